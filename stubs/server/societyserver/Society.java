/* Part of the replacement society server (see SocietyServer): the records and every path of the app's API. */
package societyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Society {

    /** The Token is not the one issued to the UserID: answered with HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    private final SocietyServer server;
    private final JsonObject society;
    private final JsonArray occupations, categories, cms, sliders, places;
    private final List<JsonObject> users = new ArrayList<>(), notices = new ArrayList<>(), events = new ArrayList<>(),
            donations = new ArrayList<>(), albums = new ArrayList<>(), complaints = new ArrayList<>(), contacts = new ArrayList<>(),
            visits = new ArrayList<>(), incomes = new ArrayList<>(), payments = new ArrayList<>(), expenses = new ArrayList<>(),
            listings = new ArrayList<>(), requests = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int lastId = 100;

    Society(SocietyServer server, JsonObject seed) {
        this.server = server;
        society = seed.getAsJsonObject("society");
        occupations = seed.getAsJsonArray("occupations");
        categories = seed.getAsJsonArray("complaintCategories");
        cms = seed.getAsJsonArray("helpPages");
        sliders = seed.getAsJsonArray("sliderImages");
        places = seed.getAsJsonArray("places");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("SocietyID", s(society, "SocietyID"));
            u.addProperty("active", true);
            users.add(u);
        }
    }

    // ---- helpers ----

    static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else o.addProperty((String) keyValues[i], v == null ? "" : v.toString());
        }
        return o;
    }

    /** Copies the request's fields of these names into the record. */
    private static JsonObject copy(JsonObject record, Request r, String... keys) {
        for (String key : keys) record.addProperty(key, r.get(key));
        return record;
    }

    private static JsonObject ok(String message) {
        return obj("status", 1, "message", message, "systemCode", "");
    }

    private static JsonObject fail(String message) {
        return obj("status", 0, "message", message, "systemCode", "");
    }

    private static JsonObject with(JsonObject answer, String key, JsonElement value) {
        answer.add(key, value);
        return answer;
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String today() {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    static double number(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        return list.stream().filter(o -> s(o, key).equals(value) && !value.isEmpty()).findFirst().orElse(null);
    }

    private Stream<JsonObject> mine(List<JsonObject> list) {
        return list.stream().filter(o -> s(o, "SocietyID").equals(s(society, "SocietyID")));
    }

    private static Stream<JsonObject> newestFirst(Stream<JsonObject> items, String idKey) {
        return items.sorted(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(s(o, idKey))).reversed());
    }

    private Stream<JsonObject> members() {
        return users.stream().filter(u -> u.get("active").getAsBoolean());
    }

    /** Residents: every active member but the security staff. */
    private Stream<JsonObject> residents() {
        return members().filter(u -> !s(u, "UserType").equalsIgnoreCase("security"));
    }

    private JsonObject user(String id) {
        return members().filter(u -> s(u, "UserID").equals(id)).findFirst().orElse(null);
    }

    /** The signed-in caller: its Token must be the one issued to its UserID. */
    private JsonObject me(Request r) {
        String token = tokens.get(r.get("UserID"));
        JsonObject user = user(r.get("UserID"));
        if (token == null || user == null || !token.equals(r.get("Token"))) throw new Unauthorized();
        return user;
    }

    private static boolean is(JsonObject user, String type) {
        return s(user, "UserType").equalsIgnoreCase(type);
    }

    private static String occupant(JsonObject user) {
        return s(user, "LandLord").equalsIgnoreCase("tenant") ? "tenant" : "self";
    }

    // ---- the API ----

    JsonObject call(String path, Request r) {
        switch (path) {
            case "login": return login(r);
            case "forgotPassword": return forgotPassword(r);
            case "requestForUser": return requestForUser(r);
            case "getCMSList": return with(ok(""), "cmsData", cms);
            case "sliderImage": return with(ok(""), "Images", sliders);
            case "complaintsCategory": return with(ok(""), "complaintsCategory", categories);
            case "Occupations": return with(ok(""), "Occupations", occupations);
            default: break;
        }
        JsonObject me = me(r);
        switch (path) {
            case "logout": tokens.remove(s(me, "UserID")); return ok("Logged out successfully");
            case "changePassword": return changePassword(me, r);
            case "societyDetails": return with(ok(""), "SocietyDetails", societyDetails());
            case "societyImage": return societyImage(r);
            case "addSocietyMember": return addMember(me, r);
            case "editSocietyMember": return editMember(me, r);
            case "getUserProfile": return with(ok(""), "userDetails", profile(me));
            case "societyMemberDetails": return with(ok(""), "SocietyMembersDetails", array(members().map(this::memberRow)));
            case "tenantList": return tenants(r);
            case "deleteMember": return deleteMember(me, r);
            case "searchVehicle": return searchVehicle(r);
            case "addNotice": return addNotice(me, r);
            case "noticeDetails": return with(ok(""), "NoticeData", array(newestFirst(mine(notices), "NoticeID")));
            case "deleteNotice": return remove(notices, "NoticeID", r.get("NoticeID"), "Notice");
            case "latestNews": return with(ok(""), "LatestNews", latestNews());
            case "addEvent": return addEvent(me, r);
            case "eventDetails": return with(ok(""), "EventDetails", array(newestFirst(mine(events), "EventID")));
            case "deleteEvent": return remove(events, "EventID", r.get("EventID"), "Event");
            case "memberDonations": return memberDonations(r);
            case "addDonations": return addDonation(me, r);
            case "addAlbum": return addAlbum(me, r);
            case "albumDetails": return with(ok(""), "AlbumDetails", array(newestFirst(mine(albums), "AlbumID")));
            case "deleteAlbum": return remove(albums, "AlbumID", r.get("AlbumID"), "Album");
            case "addComplaints": return addComplaint(me, r);
            case "ComplaintsList": return complaintList(me, r);
            case "ComplaintStatus": return complaintStatus(me, r);
            case "deleteComplaint": return is(me, "user") ? fail("Not allowed") : remove(complaints, "ComplaintID", r.get("ComplaintID"), "Complaint");
            case "addSupportiveContact": return addContact(me, r);
            case "supportiveContactsList": return with(ok(""), "supportiveContactsList", array(mine(contacts)));
            case "deleteSupportiveContact": return remove(contacts, "supportive_id", r.get("ContactID"), "Contact");
            case "addVisitor": return addVisitor(me, r);
            case "visitorHistory": return with(ok(""), "VisitorsHistory", array(newestFirst(mine(visits), "VDID").filter(v -> s(v, "VisitorOutTime").isEmpty())));
            case "visitorOutTime": return visitorOut(me, r);
            case "addIncome": return addIncome(me, r);
            case "societyIncomeDetails": return with(ok(""), "SocietyIncomeDetails", array(newestFirst(mine(incomes), "IncomeID").map(this::incomeRow)));
            case "getMembers": return membersToPay(r);
            case "takePayment": return takePayment(me, r);
            case "myDues": return with(ok(""), "DuesDetails", array(dues(me)));
            case "userHistory": return with(ok(""), "UserHistory", array(history(me)));
            case "societyBillingInfo": return with(ok(""), "SocietyBillingDetails", billing(me));
            case "addExpense": return addExpense(me, r);
            case "expenseDetails": return with(ok(""), "SocietyExpenseDetails", array(newestFirst(mine(expenses), "ExpenseID")));
            case "expenseStatus": return expenseStatus(me, r);
            case "sellOrRent": return addListing(me, r);
            case "sellOrRentListing": return with(ok(""), "PropertyDetails", array(newestFirst(mine(listings), "SRID")
                    .filter(l -> s(l, "Status").equals("Active") && s(l, "TypeOption").equalsIgnoreCase(r.get("TypeOption"))).map(this::listingRow)));
            case "propertyStatus": return propertyStatus(me, r);
            case "reportsDetails": return with(ok(""), "ReportDetails", report());
            default: return null;
        }
    }

    private JsonObject remove(List<JsonObject> list, String key, String id, String what) {
        JsonObject record = find(list, key, id);
        if (record == null) return fail(what + " not found");
        list.remove(record);
        return ok(what + " deleted successfully");
    }

    // account

    private JsonObject login(Request r) {
        JsonObject user = members().filter(u -> s(u, "UserName").equalsIgnoreCase(r.get("UserName"))
                && s(u, "Password").equals(r.get("Password"))
                && (r.get("Phone").isEmpty() || s(u, "MemberContactNo").equals(r.get("Phone")))).findFirst().orElse(null);
        if (user == null) return fail("Invalid username or password");
        String token = UUID.randomUUID().toString();
        tokens.put(s(user, "UserID"), token);
        user.addProperty("DeviceID", r.get("DeviceID"));
        JsonObject login = obj("UserID", s(user, "UserID"), "UserName", s(user, "UserName"), "Email", s(user, "Email"),
                "UserType", s(user, "UserType"), "UserImage", s(user, "Photo"), "Status", 1, "SocietyID", s(society, "SocietyID"),
                "SocietyName", s(society, "SocietyName"), "FirstName", s(user, "MemberName"), "Address", s(society, "Address"),
                "City", s(society, "City"), "Pincode", s(society, "Pincode"), "Image", s(society, "Image"), "optionsRadios", occupant(user));
        return with(with(ok("Login successfully"), "Token", new com.google.gson.JsonPrimitive(token)), "login", login);
    }

    private JsonObject forgotPassword(Request r) {
        boolean known = members().anyMatch(u -> s(u, "UserName").equalsIgnoreCase(r.get("UserName")) && s(u, "MemberContactNo").equals(r.get("Phone")));
        return known ? ok("Your society admin has been asked to reset your password") : fail("No member with this username and phone");
    }

    private JsonObject requestForUser(Request r) {
        requests.add(copy(obj("CreatedDate", today()), r, "SocietyName", "Address", "Latitude", "Longitude", "ContactPerson", "Phone"));
        return ok("Your request has been sent");
    }

    private JsonObject changePassword(JsonObject me, Request r) {
        if (!s(me, "Password").equals(r.get("OldPassword"))) return fail("Old password is wrong");
        if (r.get("NewPassword").isEmpty() || !r.get("NewPassword").equals(r.get("ConfirmPassword"))) return fail("New password and confirm password should be same");
        me.addProperty("Password", r.get("NewPassword"));
        return ok("Password changed successfully");
    }

    // society

    private JsonObject societyDetails() {
        JsonObject d = society.deepCopy();
        d.addProperty("TotalFlatsOnRent", String.valueOf(activeListings("rent")));
        d.addProperty("TotalFlatsOnSell", String.valueOf(activeListings("sell")));
        return d;
    }

    private long activeListings(String type) {
        return mine(listings).filter(l -> s(l, "Status").equals("Active") && s(l, "TypeOption").equalsIgnoreCase(type)).count();
    }

    private JsonObject societyImage(Request r) {
        if (r.file("SocietyImage").isEmpty()) return fail("Please select an image");
        society.addProperty("Image", r.file("SocietyImage"));
        return with(ok("Society image updated"), "Image", society.get("Image"));
    }

    // members

    private JsonObject addMember(JsonObject me, Request r) {
        if (!is(me, "Admin")) return fail("Only an admin can add members");
        if (members().anyMatch(u -> s(u, "UserName").equalsIgnoreCase(r.get("UserName")))) return fail("This house no is already registered");
        JsonObject u = copy(obj("UserID", newId(), "SocietyID", s(society, "SocietyID"), "CreatedBy", s(me, "UserID"),
                "TotalFamilyMembers", r.get("FamilyMember"), "Photo", r.file("UserImage"), "Email", ""), r,
                "UserName", "MemberName", "MemberContactNo", "LandLord", "Designation", "PrimaryContactName", "PrimaryContactNumber",
                "MemberSince", "Password", "OccupationID");
        u.add("active", new com.google.gson.JsonPrimitive(true));
        boolean admin = r.get("MemberType").equalsIgnoreCase("Admin");
        u.addProperty("UserType", admin ? "Admin" : r.get("Designation").equalsIgnoreCase("Security Guard") ? "security" : "user");
        u.addProperty("isMemberAdmin", admin ? "yes" : "no");
        u.add("VehicleList", jsonArray(r.get("VehicleList")));
        users.add(u);
        return with(ok("Member added successfully"), "MemberDetails", memberDetail(u));
    }

    private static JsonArray jsonArray(String json) {
        try {
            return json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private JsonObject editMember(JsonObject me, Request r) {
        copy(me, r, "MemberName", "MemberContactNo", "OccupationID");
        me.addProperty("TotalFamilyMembers", r.get("FamilyMember"));
        me.add("VehicleList", jsonArray(r.get("VehicleList")));
        if (!r.file("UserImage").isEmpty()) me.addProperty("Photo", r.file("UserImage"));
        return ok("Profile updated successfully");
    }

    private String occupationName(String id) {
        for (JsonElement o : occupations) if (s(o.getAsJsonObject(), "OccupationID").equals(id)) return s(o.getAsJsonObject(), "OccupationName");
        return "";
    }

    private JsonObject profile(JsonObject u) {
        JsonObject p = memberRow(u);
        p.addProperty("SocietyID", s(u, "SocietyID"));
        p.addProperty("Occupation", occupationName(s(u, "OccupationID")));
        return p;
    }

    private JsonObject memberRow(JsonObject u) {
        JsonObject row = obj("MemberType", s(u, "UserType"));
        for (String key : new String[]{"UserID", "UserName", "MemberName", "Photo", "MemberContactNo", "Designation", "TotalFamilyMembers",
                "LandLord", "isMemberAdmin", "CreatedBy", "PrimaryContactName", "PrimaryContactNumber", "MemberSince"}) {
            row.addProperty(key, s(u, key));
        }
        row.add("VehicleList", u.has("VehicleList") ? u.get("VehicleList") : new JsonArray());
        return row;
    }

    /** A member as the add-member answer and the income lists give it: no password, no token. */
    private JsonObject memberDetail(JsonObject u) {
        return obj("UserID", s(u, "UserID"), "UserName", s(u, "UserName"), "FirstName", s(u, "MemberName"), "Email", s(u, "Email"),
                "Phone", s(u, "MemberContactNo"), "Address", "", "UserType", s(u, "UserType"), "UserImage", s(u, "Photo"),
                "SocietyID", s(u, "SocietyID"), "Designation", s(u, "Designation"), "MemberSince", s(u, "MemberSince"),
                "optionsRadios", occupant(u), "FamilyMember", s(u, "TotalFamilyMembers"), "PrimaryContactName", s(u, "PrimaryContactName"),
                "PrimaryContactNumber", s(u, "PrimaryContactNumber"), "Status", "1");
    }

    private JsonObject tenants(Request r) {
        int start = (int) number(r.get("Start"));
        int limit = r.get("Limit").isEmpty() ? Integer.MAX_VALUE : (int) number(r.get("Limit"));
        return with(ok(""), "SocietyMembersDetails", array(members().filter(u -> occupant(u).equals("tenant")).skip(start).limit(limit).map(this::memberRow)));
    }

    private JsonObject deleteMember(JsonObject me, Request r) {
        if (r.get("MemberID").isEmpty() && r.fields.has("DeviceID")) {
            me.addProperty("DeviceID", r.get("DeviceID"));
            return ok("");
        }
        JsonObject member = user(r.get("MemberID"));
        if (member == null) return fail("Member not found");
        if (!is(me, "Admin")) return fail("Only an admin can delete members");
        member.addProperty("active", false);
        tokens.remove(s(member, "UserID"));
        return ok("Member deleted successfully");
    }

    private JsonObject searchVehicle(Request r) {
        String wanted = r.get("VehicleNumber").replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        members().forEach(u -> {
            for (JsonElement v : u.getAsJsonArray("VehicleList")) {
                JsonObject vehicle = v.getAsJsonObject();
                if (!wanted.isEmpty() && s(vehicle, "VehicleNumber").replaceAll("\\s", "").toUpperCase(Locale.ROOT).contains(wanted)) {
                    rows.add(obj("UserID", s(u, "UserID"), "UserName", s(u, "UserName"), "MemberName", s(u, "MemberName"),
                            "Designation", s(u, "Designation"), "LandLord", s(u, "LandLord"), "VehicleType", s(vehicle, "VehicleType"),
                            "VehicleNumber", s(vehicle, "VehicleNumber"), "MemberContactNo", s(u, "MemberContactNo")));
                }
            }
        });
        return rows.isEmpty() ? fail("No vehicle found with this number") : with(ok(""), "MemberDetails", array(rows.stream()));
    }

    // notices and events

    private JsonObject addNotice(JsonObject me, Request r) {
        if (r.get("NoticeTitle").isEmpty() || r.get("NoticeDetail").isEmpty()) return fail("Please enter notice title and notice");
        notices.add(obj("NoticeID", newId(), "SocietyID", s(society, "SocietyID"), "NoticeTitle", r.get("NoticeTitle"),
                "NoticeDescription", r.get("NoticeDetail"), "NoticeDate", r.get("NoticeDate"), "CreatedBy", s(me, "UserID")));
        return ok("Notice added successfully");
    }

    private JsonArray latestNews() {
        List<JsonObject> news = new ArrayList<>();
        mine(notices).forEach(n -> news.add(obj("id", Integer.parseInt(s(n, "NoticeID")), "title", s(n, "NoticeTitle"), "description", s(n, "NoticeDescription"),
                "date", s(n, "NoticeDate"), "SocietyID", s(n, "SocietyID"), "Image", "", "Type", "Notice", "eventEndDate", "")));
        mine(events).forEach(e -> news.add(obj("id", Integer.parseInt(s(e, "EventID")), "title", s(e, "EventTitle"), "description", s(e, "EventDescription"),
                "date", s(e, "EventDate"), "SocietyID", s(e, "SocietyID"), "Image", s(e, "Image"), "Type", "Event", "eventEndDate", s(e, "EventEndDate"))));
        return array(news.stream().sorted(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed()).limit(10)
                .peek(o -> o.remove("id")));
    }

    /** "05-Mar-2024 9:5" as the app sends it, "05-Mar-2024 09:05:00" as the event list parses it. */
    static String eventDate(String sent) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("dd-MMM-yyyy H:m", Locale.ENGLISH);
            return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(in.parse(sent));
        } catch (ParseException e) {
            return sent;
        }
    }

    private JsonObject addEvent(JsonObject me, Request r) {
        if (!is(me, "Admin")) return fail("Only an admin can create events");
        if (r.get("EventTitle").isEmpty()) return fail("Please enter event title");
        JsonObject e = copy(obj("EventID", newId(), "SocietyID", s(society, "SocietyID"), "CreatedBy", s(me, "UserID"), "Image", r.file("Image"),
                "EventDate", eventDate(r.get("EventDate")), "EventEndDate", eventDate(r.get("EventEndDate"))), r,
                "EventTitle", "EventDescription", "Venue", "Latitude", "Longitude", "Donation");
        events.add(e);
        return ok("Event created successfully");
    }

    private JsonObject memberDonations(Request r) {
        JsonObject event = find(events, "EventID", r.get("EventID"));
        if (event == null) return fail("Event not found");
        double minimum = number(s(event, "Donation"));
        double[] total = {0};
        JsonArray rows = array(residents().map(u -> {
            double given = donations.stream().filter(d -> s(d, "EventID").equals(s(event, "EventID")) && s(d, "DonarID").equals(s(u, "UserID")))
                    .mapToDouble(d -> number(s(d, "Contribution"))).sum();
            total[0] += given;
            return obj("UserID", s(u, "UserID"), "MemberName", s(u, "MemberName"), "MemberContactNo", s(u, "MemberContactNo"),
                    "Contribution", amount(given), "RemainingContribution", amount(Math.max(0, minimum - given)), "Photo", s(u, "Photo"),
                    "UserName", s(u, "UserName"));
        }));
        JsonObject answer = with(ok(""), "MembersContributionDetails", rows);
        answer.addProperty("TotalContribution", amount(total[0]));
        return answer;
    }

    private JsonObject addDonation(JsonObject me, Request r) {
        if (find(events, "EventID", r.get("EventID")) == null) return fail("Event not found");
        if (user(r.get("DonarID")) == null) return fail("Member not found");
        if (number(r.get("Contribution")) <= 0) return fail("Please enter amount");
        donations.add(copy(obj("RecordedBy", s(me, "UserID"), "CreatedDate", today()), r, "EventID", "DonarID", "Contribution"));
        return ok("Donation added successfully");
    }

    // gallery

    private JsonObject addAlbum(JsonObject me, Request r) {
        if (!is(me, "Admin")) return fail("Only an admin can add albums");
        if (r.get("AlbumName").isEmpty() || r.fileList("Images[]").isEmpty()) return fail("Please enter title and add photos");
        JsonArray images = new JsonArray();
        r.fileList("Images[]").forEach(images::add);
        albums.add(obj("AlbumID", newId(), "AlbumName", r.get("AlbumName"), "SocietyID", s(society, "SocietyID"), "CreatedBy", s(me, "UserID"), "Images", images));
        return ok("Album added successfully");
    }

    // complaints

    private JsonObject addComplaint(JsonObject me, Request r) {
        if (r.get("ComplaintTitle").isEmpty()) return fail("Please enter title");
        complaints.add(copy(obj("ComplaintID", newId(), "SocietyID", s(society, "SocietyID"), "CreatedBy", s(me, "UserID"),
                "CategoryID", r.get("ComplaintCategory"), "Image", r.file("ComplaintImage"), "ComplaintStatus", "Pending", "Comments", "",
                "ComplaintDate", today()), r, "ComplaintTitle", "ComplaintDescription", "ComplaintNature", "ComplaintType"));
        return ok("Complaint added successfully");
    }

    private JsonObject complaintList(JsonObject me, Request r) {
        Predicate<JsonObject> scope = c -> !is(me, "user") || s(c, "CreatedBy").equals(s(me, "UserID"));
        List<JsonObject> all = newestFirst(mine(complaints).filter(scope), "ComplaintID").collect(Collectors.toList());
        JsonObject answer = with(ok(""), "ComplaintData", array(all.stream().filter(c -> r.get("Status").isEmpty()
                || s(c, "ComplaintStatus").equalsIgnoreCase(r.get("Status"))).map(this::complaintRow)));
        for (String status : new String[]{"Pending", "Rejected", "Resolved"}) {
            answer.addProperty(status + "ComplaintsCount", String.valueOf(all.stream().filter(c -> s(c, "ComplaintStatus").equals(status)).count()));
        }
        answer.addProperty("TotalComplaints", String.valueOf(all.size()));
        return answer;
    }

    private JsonObject complaintRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        JsonObject by = users.stream().filter(u -> s(u, "UserID").equals(s(c, "CreatedBy"))).findFirst().orElse(new JsonObject());
        row.addProperty("ComplainerName", s(by, "MemberName"));
        String category = "";
        for (JsonElement k : categories) if (s(k.getAsJsonObject(), "CategoryID").equals(s(c, "CategoryID"))) category = s(k.getAsJsonObject(), "CategoryName");
        row.addProperty("CategoryName", category);
        return row;
    }

    private JsonObject complaintStatus(JsonObject me, Request r) {
        if (is(me, "user")) return fail("Not allowed");
        JsonObject c = find(complaints, "ComplaintID", r.get("ComplaintID"));
        if (c == null) return fail("Complaint not found");
        if (!s(c, "ComplaintStatus").equals("Pending")) return fail("Complaint is already " + s(c, "ComplaintStatus"));
        c.addProperty("ComplaintStatus", r.get("Status"));
        c.addProperty("Comments", r.get("Comments"));
        return ok("Complaint " + r.get("Status"));
    }

    // support contacts

    private JsonObject addContact(JsonObject me, Request r) {
        if (is(me, "user")) return fail("Not allowed");
        if (r.get("ContactName").isEmpty() || r.get("ContactNumber").isEmpty()) return fail("Please enter name and phone");
        contacts.add(obj("supportive_id", newId(), "SocietyID", s(society, "SocietyID"), "supportive_type", r.get("ContactDesignation"),
                "supportive_name", r.get("ContactName"), "supportive_contact", r.get("ContactNumber"), "facility_management", r.get("FacilityManagement")));
        return ok("Contact added successfully");
    }

    // visitors

    private JsonObject addVisitor(JsonObject me, Request r) {
        JsonObject before = find(visits, "ContactNo", r.get("ContactNo"));
        visits.add(copy(obj("VDID", newId(), "VisitorID", before == null ? String.valueOf(lastId) : s(before, "VisitorID"),
                "SocietyID", s(society, "SocietyID"), "VehiclePhoto", r.file("VehiclePhoto"), "Signature", r.file("Signature"),
                "VisitorOutTime", "", "CreatedBy", s(me, "UserID"), "CreatedDate", today(), "UpdatedBy", "", "UpdatedDate", ""), r,
                "Name", "ContactNo", "PersonToMeet", "FlatNo", "VehicleNo", "VisitorsNo", "VisitPurpose", "VisitorEntryTime"));
        return ok("Visitor added successfully");
    }

    private JsonObject visitorOut(JsonObject me, Request r) {
        JsonObject visit = find(visits, "VDID", r.get("VDID"));
        if (visit == null || !s(visit, "VisitorID").equals(r.get("VisitorID"))) return fail("Visit not found");
        if (!s(visit, "VisitorOutTime").isEmpty()) return fail("Visitor has already checked out");
        visit.addProperty("VisitorOutTime", r.get("VisitorOutTime"));
        visit.addProperty("UpdatedBy", s(me, "UserID"));
        visit.addProperty("UpdatedDate", today());
        return with(ok("Visitor checked out"), "VisitorDetails", visit);
    }

    // incomes, dues and payments

    private JsonObject addIncome(JsonObject me, Request r) {
        if (r.get("Title").isEmpty()) return fail("Please enter title");
        JsonArray targets = new JsonArray();
        for (JsonElement m : jsonArray(r.get("MemberList"))) targets.add(s(m.getAsJsonObject(), "UserID"));
        JsonObject income = copy(obj("IncomeID", newId(), "SocietyID", s(society, "SocietyID"), "CreatedBy", s(me, "UserID"), "Members", targets), r,
                "Title", "Type", "Source", "FromDate", "ToDate", "Status", "Amount", "LateFee", "Remark", "OrganisationName", "MinAmountOwner", "MinAmountTenant");
        incomes.add(income);
        return with(ok("Income added successfully"), "IncomeDetails", array(Stream.of(obj("IncomeID", s(income, "IncomeID")))));
    }

    /** The members an income is collected from: all residents, the chosen ones, or none (a third party pays). */
    private Stream<JsonObject> payers(JsonObject income) {
        String source = s(income, "Source");
        if (source.equalsIgnoreCase("All Members")) return residents();
        List<String> ids = new ArrayList<>();
        income.getAsJsonArray("Members").forEach(id -> ids.add(id.getAsString()));
        return source.equalsIgnoreCase("Particular Members") ? residents().filter(u -> ids.contains(s(u, "UserID"))) : Stream.empty();
    }

    private boolean paid(JsonObject income, JsonObject user) {
        return payments.stream().anyMatch(p -> s(p, "IncomeID").equals(s(income, "IncomeID")) && s(p, "MemberID").equals(s(user, "UserID"))
                && s(p, "Status").equalsIgnoreCase("Paid"));
    }

    /** What one member owes for an income: the owner's or the tenant's minimum, else the income's amount. */
    private String share(JsonObject income, JsonObject user) {
        String minimum = s(income, occupant(user).equals("tenant") ? "MinAmountTenant" : "MinAmountOwner");
        return minimum.isEmpty() ? s(income, "Amount") : minimum;
    }

    private JsonObject incomeRow(JsonObject income) {
        JsonObject row = income.deepCopy();
        row.remove("Members");
        row.add("PaymentNotDoneMembers", array(payers(income).filter(u -> !paid(income, u)).map(this::memberDetail)));
        row.add("PaymentDoneMembers", array(payers(income).filter(u -> paid(income, u)).map(this::memberDetail)));
        return row;
    }

    private JsonObject membersToPay(Request r) {
        JsonObject income = find(incomes, "IncomeID", r.get("IncomeID"));
        if (income == null) return fail("Income not found");
        return with(ok(""), "MemberList", array(payers(income).filter(u -> !paid(income, u)).map(u -> obj("UserID", s(u, "UserID"),
                "UserName", s(u, "UserName"), "FirstName", s(u, "MemberName"), "Amount", share(income, u)))));
    }

    private JsonObject takePayment(JsonObject me, Request r) {
        JsonObject income = find(incomes, "IncomeID", r.get("IncomeID"));
        JsonObject payer = user(r.get("MemberID"));
        if (income == null || payer == null) return fail("Income or member not found");
        boolean own = s(me, "UserID").equals(s(payer, "UserID"));
        if (!own && is(me, "user")) return fail("Not allowed");
        if (payers(income).noneMatch(u -> u == payer)) return fail("This income is not collected from this member");
        if (paid(income, payer)) return fail("Already paid");
        payments.add(copy(obj("PaymentID", newId(), "SocietyID", s(society, "SocietyID"), "RecordedBy", s(me, "UserID"),
                "Title", s(income, "Title"), "Type", s(income, "Type"), "Amount", share(income, payer),
                "Proof", r.file("Proof"), "Signature", r.file("Signature"), "CreatedDate", today()), r,
                "IncomeID", "MemberID", "BlockStatus", "PaidOn", "Status", "PaymentMode", "LateFee", "Remark", "PayerRemark"));
        return ok("Payment saved successfully");
    }

    private Stream<JsonObject> dues(JsonObject me) {
        return newestFirst(mine(incomes), "IncomeID").filter(i -> !s(i, "Status").equalsIgnoreCase("Cancel")
                && payers(i).anyMatch(u -> u == me) && !paid(i, me)).map(i -> {
            JsonObject row = i.deepCopy();
            row.remove("Members");
            row.addProperty("Status", "Pending");
            row.addProperty("PaymentID", "");
            row.addProperty("UserID", s(me, "UserID"));
            row.addProperty("MemberName", s(me, "MemberName"));
            row.addProperty("Signature", "");
            row.addProperty("Proof", "");
            row.addProperty("CreatedDate", "");
            return row;
        });
    }

    private Stream<JsonObject> history(JsonObject me) {
        return newestFirst(payments.stream().filter(p -> s(p, "MemberID").equals(s(me, "UserID"))), "PaymentID").map(p -> {
            JsonObject row = find(incomes, "IncomeID", s(p, "IncomeID")).deepCopy();
            row.remove("Members");
            for (String key : new String[]{"PaymentID", "Amount", "Status", "PaymentMode", "Signature", "PayerRemark", "Proof", "CreatedDate", "LateFee"}) {
                row.addProperty(key, s(p, key));
            }
            row.addProperty("UserID", s(me, "UserID"));
            row.addProperty("MemberName", s(me, "MemberName"));
            return row;
        });
    }

    private JsonObject billing(JsonObject me) {
        double expense = mine(expenses).filter(e -> s(e, "Status").equalsIgnoreCase("Paid")).mapToDouble(e -> number(s(e, "Amount"))).sum();
        double income = mine(payments).filter(p -> s(p, "Status").equalsIgnoreCase("Paid")).mapToDouble(p -> number(s(p, "Amount"))).sum()
                + mine(incomes).filter(i -> s(i, "Source").isEmpty() && s(i, "Status").equalsIgnoreCase("Received")).mapToDouble(i -> number(s(i, "Amount"))).sum();
        double due = dues(me).mapToDouble(d -> number(share(d, me))).sum();
        double paid = payments.stream().filter(p -> s(p, "MemberID").equals(s(me, "UserID")) && s(p, "Status").equalsIgnoreCase("Paid"))
                .mapToDouble(p -> number(s(p, "Amount"))).sum();
        return obj("DuesAmount", amount(due), "TotalExpense", amount(expense), "TotalIncome", amount(income), "IncomeHistory", amount(paid));
    }

    // expenses

    private JsonObject addExpense(JsonObject me, Request r) {
        if (r.get("Title").isEmpty() || number(r.get("Amount")) <= 0) return fail("Please enter title and amount");
        expenses.add(copy(obj("ExpenseID", newId(), "SocietyID", s(society, "SocietyID"), "UserID", s(me, "UserID"), "CreatedBy", s(me, "UserID"),
                "Signature", r.file("Signature"), "Proof", r.file("Proof"), "AdminRemark", ""), r,
                "Title", "Type", "Amount", "PayVia", "PaidBy", "PaidOn", "Remark", "Status"));
        return ok("Expense added successfully");
    }

    private JsonObject expenseStatus(JsonObject me, Request r) {
        if (!is(me, "Admin")) return fail("Only an admin can change the status");
        JsonObject e = find(expenses, "ExpenseID", r.get("ExpenseID"));
        if (e == null) return fail("Expense not found");
        if (!s(e, "Status").equals("Pending")) return fail("Only a pending expense can change");
        e.addProperty("Status", r.get("Status"));
        e.addProperty("AdminRemark", r.get("AdminRemark"));
        return ok("Status changed successfully");
    }

    // flats for sale or rent

    private JsonObject addListing(JsonObject me, Request r) {
        JsonArray images = new JsonArray();
        r.fileList("Images[]").forEach(images::add);
        listings.add(copy(obj("SRID", newId(), "SocietyID", s(society, "SocietyID"), "UserID", s(me, "UserID"), "Status", "Active",
                "CreatedDate", today(), "Images", images), r, "TypeOption", "PropertyType", "CoveredArea", "CarpetArea", "Bedroom", "Bathroom",
                "Balcony", "Furnishing", "DirectionalFacing", "OwnershipType", "AvailabilityStatus", "TotalPrice", "TokenAmount", "SecurityDeposit",
                "Maintainance", "CarParking", "TotalFloors", "FloorNo", "AdditionalRooms", "PropertyAge", "MonthlyRent"));
        return ok("Property added successfully");
    }

    private JsonObject listingRow(JsonObject l) {
        JsonObject row = l.deepCopy();
        JsonObject owner = users.stream().filter(u -> s(u, "UserID").equals(s(l, "UserID"))).findFirst().orElse(new JsonObject());
        row.addProperty("UserName", s(owner, "UserName"));
        row.addProperty("MemberName", s(owner, "MemberName"));
        row.addProperty("MemberType", s(owner, "UserType"));
        row.addProperty("MemberContactNo", s(owner, "MemberContactNo"));
        return row;
    }

    private JsonObject propertyStatus(JsonObject me, Request r) {
        JsonObject l = find(listings, "SRID", r.get("SRID"));
        if (l == null) return fail("Property not found");
        if (!s(l, "UserID").equals(s(me, "UserID"))) return fail("Only who posted it can change it");
        l.addProperty("Status", r.get("Status"));
        return ok("Property marked " + r.get("Status"));
    }

    private JsonObject report() {
        return obj("TotalAdmins", String.valueOf(members().filter(u -> is(u, "Admin")).count()),
                "TotalComplaints", String.valueOf(mine(complaints).count()),
                "TotalFamilyMembers", amount(residents().mapToDouble(u -> number(s(u, "TotalFamilyMembers"))).sum()),
                "TotalEvents", String.valueOf(mine(events).count()), "TotalNotices", String.valueOf(mine(notices).count()),
                "TotalTenants", String.valueOf(residents().filter(u -> occupant(u).equals("tenant")).count()),
                "TotalFamilies", String.valueOf(residents().count()));
    }

    // ---- geocoding and places, answered from the seed's places ----

    JsonObject maps(String path, Map<String, String> q) {
        // No key or other credential is checked here, whereas Google's web services answer
        // REQUEST_DENIED when the key is missing or invalid.
        List<JsonObject> all = new ArrayList<>();
        places.forEach(p -> all.add(p.getAsJsonObject()));
        switch (path) {
            case "geocode/json": {
                Stream<JsonObject> found;
                if (q.containsKey("latlng")) {
                    String[] ll = q.get("latlng").split(",");
                    // A latlng that is not two comma-separated numbers throws here rather than
                    // giving a status, while Google's geocoder answers INVALID_REQUEST.
                    double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
                    // Reverse geocoding yields at most the single nearest seeded place, by squared
                    // difference in degrees, whereas Google's reverse geocoding answers with
                    // several results at different levels of detail.
                    found = all.stream().min(Comparator.comparingDouble(p -> Math.pow(p.get("lat").getAsDouble() - lat, 2)
                            + Math.pow(p.get("lng").getAsDouble() - lng, 2))).stream();
                } else if (q.containsKey("place_id")) {
                    found = all.stream().filter(p -> s(p, "place_id").equals(q.get("place_id")));
                } else {
                    // An address matches only as a case-insensitive substring of a seeded
                    // formatted_address, so a misspelt or reordered address finds nothing, unlike
                    // Google's geocoder, which interprets free text.
                    String text = q.getOrDefault("address", "").toLowerCase(Locale.ROOT);
                    found = all.stream().filter(p -> !text.isEmpty() && s(p, "formatted_address").toLowerCase(Locale.ROOT).contains(text));
                }
                JsonArray results = array(found.map(p -> obj("place_id", s(p, "place_id"), "formatted_address", s(p, "formatted_address"),
                        "address_components", p.get("address_components"), "geometry", obj("location", obj("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble())))));
                return obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
            }
            case "place/autocomplete/json": {
                String text = q.getOrDefault("input", "").toLowerCase(Locale.ROOT);
                // Every seeded place whose address contains the input is returned, with no cap and
                // no ranking, while Google's autocomplete returns at most five predictions.
                JsonArray predictions = array(all.stream().filter(p -> !text.isEmpty() && s(p, "formatted_address").toLowerCase(Locale.ROOT).contains(text))
                        .map(p -> obj("place_id", s(p, "place_id"), "description", s(p, "formatted_address"),
                                "structured_formatting", obj("main_text", s(p, "name"), "secondary_text", s(p, "formatted_address")))));
                return obj("predictions", predictions, "status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            }
            case "place/details/json": {
                // Only the placeid parameter is read, so a request sending place_id finds nothing
                // and gets NOT_FOUND here, though Google's Place Details accepts place_id.
                JsonObject p = find(all, "place_id", q.getOrDefault("placeid", ""));
                if (p == null) return obj("status", "NOT_FOUND");
                return obj("result", obj("place_id", s(p, "place_id"), "name", s(p, "name"), "formatted_address", s(p, "formatted_address"),
                        "geometry", obj("location", obj("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble()))), "status", "OK");
            }
            default:
                return null;
        }
    }
}
