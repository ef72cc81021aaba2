/*
 * Declares the client's HTTP endpoints as a Retrofit service, so a Retrofit instance can generate
 * an implementation in which each method builds exactly one request. Plain calls send one request
 * object marked @Body, which the Retrofit instance's converter serializes. Upload calls are
 * @Multipart: every form field is a named RequestBody part, and files go as MultipartBody.Part
 * values that carry their own part headers. Each method returns an unstarted Call that runs once
 * through execute() or enqueue(). Paths are relative and resolve against the base URL the Retrofit
 * instance is built with.
 */
package com.pridatec.society.api;

import com.pridatec.society.api.request.AddComplaintReq;
import com.pridatec.society.api.request.AddContactSupportReq;
import com.pridatec.society.api.request.AddDonationRequest;
import com.pridatec.society.api.request.AddIncomeReq;
import com.pridatec.society.api.request.AddNoticeReq;
import com.pridatec.society.api.request.AddSocietyReq;
import com.pridatec.society.api.request.AddToken;
import com.pridatec.society.api.request.AllMemberReq;
import com.pridatec.society.api.request.ChangePwdReq;
import com.pridatec.society.api.request.ComplainStatusReq;
import com.pridatec.society.api.request.DeleteAlbumReq;
import com.pridatec.society.api.request.DeleteContactSupportReq;
import com.pridatec.society.api.request.DeleteEventReq;
import com.pridatec.society.api.request.DeleteMemberRequest;
import com.pridatec.society.api.request.DeleteNoticeReq;
import com.pridatec.society.api.request.EventListRequest;
import com.pridatec.society.api.request.ExpenseStatusReq;
import com.pridatec.society.api.request.FlatSellRequest;
import com.pridatec.society.api.request.GeneralReq;
import com.pridatec.society.api.request.LoginUser;
import com.pridatec.society.api.request.MemberDonationRequest;
import com.pridatec.society.api.request.MyDuesReq;
import com.pridatec.society.api.request.PropertyStatusReq;
import com.pridatec.society.api.request.SocietyRequest;
import com.pridatec.society.api.request.TenentReq;
import com.pridatec.society.api.request.VehicleSearchReq;
import com.pridatec.society.api.request.VisitorReq;
import com.pridatec.society.api.response.AddIncomeResponse;
import com.pridatec.society.api.response.AddMemberResponse;
import com.pridatec.society.api.response.AlbumListResponse;
import com.pridatec.society.api.response.AllMemberResponse;
import com.pridatec.society.api.response.BaseResponse;
import com.pridatec.society.api.response.CMSResponse;
import com.pridatec.society.api.response.ComplainCategoryResponse;
import com.pridatec.society.api.response.ComplaintListResponse;
import com.pridatec.society.api.response.ContactSupportListResponse;
import com.pridatec.society.api.response.DonatorListResponse;
import com.pridatec.society.api.response.EventListResponse;
import com.pridatec.society.api.response.ExpenseDetailsResponse;
import com.pridatec.society.api.response.GetMemberResponse;
import com.pridatec.society.api.response.IncomeDetailsResponse;
import com.pridatec.society.api.response.LatestNewsResponse;
import com.pridatec.society.api.response.LoginResponse;
import com.pridatec.society.api.response.MemberListResponse;
import com.pridatec.society.api.response.MyDuesDetailsResponse;
import com.pridatec.society.api.response.MyDuesHistoryResponse;
import com.pridatec.society.api.response.NoticeListResponse;
import com.pridatec.society.api.response.OccupationListResponse;
import com.pridatec.society.api.response.PropertyDetailResponse;
import com.pridatec.society.api.response.ReportResponse;
import com.pridatec.society.api.response.SliderResponse;
import com.pridatec.society.api.response.SocietyBillingResponse;
import com.pridatec.society.api.response.SocietyDetailResponse;
import com.pridatec.society.api.response.SocietyImageResponse;
import com.pridatec.society.api.response.VehicleSearchResponse;
import com.pridatec.society.api.response.VisitorHistoryResponse;
import com.pridatec.society.api.response.VisitorOutTimeResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    /**
     * The two leading file parts have no name in the annotation, so each MultipartBody.Part must
     * already carry its form-data name and filename. Retrofit skips a null part, which lets a
     * payment be sent without a screenshot or attachment. Every other field travels as its own
     * text part, and the server receives exactly the names given in the annotations.
     */
    @Multipart
    @POST("takePayment")
    Call<BaseResponse> takePayment(@Part MultipartBody.Part paymentScreen,@Part MultipartBody.Part paymentAttachment
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("MemberID")  RequestBody memberId
    ,@Part("IncomeID")  RequestBody incomeId
    ,@Part("SocietyID")  RequestBody societyId
    ,@Part("Remark")  RequestBody remark
    ,@Part("BlockStatus")  RequestBody blockStatus
    ,@Part("PaidOn")  RequestBody paidOn
    ,@Part("Status")  RequestBody status
    ,@Part("PaymentMode")  RequestBody paymentMode
    ,@Part("LateFee")  RequestBody lateFee
    ,@Part("Type")  RequestBody type
    ,@Part("Amount")  RequestBody amount);

    /**
     * Posts to the same path as takePayment but with a different field set. It sends Title and
     * PayerRemark instead of Remark, Type and Amount, so the server has to tell the two forms
     * apart by which parts arrive. Any change to the field names must match what that single
     * endpoint accepts.
     */
    @Multipart
    @POST("takePayment")
    Call<BaseResponse> makePayment(@Part MultipartBody.Part paymentScreen,@Part MultipartBody.Part paymentAttachment
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("MemberID")  RequestBody memberId
    ,@Part("IncomeID")  RequestBody incomeId
    ,@Part("SocietyID")  RequestBody societyId
    ,@Part("Title")  RequestBody title
    ,@Part("BlockStatus")  RequestBody blockStatus
    ,@Part("PaidOn")  RequestBody paidOn
    ,@Part("Status")  RequestBody status
    ,@Part("PaymentMode")  RequestBody paymentMode
    ,@Part("LateFee")  RequestBody lateFee
    ,@Part("PayerRemark")  RequestBody payerRemark);

    /**
     * Visitor history and visitor exit both take typed request objects, so the JSON field names
     * come from those classes, not from this interface.
     */
    @POST("visitorHistory")
    Call<VisitorHistoryResponse> getVisitorHistory(@Body SocietyRequest request);
    @POST("visitorOutTime")
    Call<VisitorOutTimeResponse> visitorOutTime(@Body VisitorReq request);
    /**
     * Login and password recovery share the LoginUser request type. A caller fills only the fields
     * a given endpoint reads, and the converter decides how unset fields are written.
     */
    @POST("login")
    Call<LoginResponse> getLogin(@Body LoginUser request);

    @POST("forgotPassword")
    Call<BaseResponse> forgotPassword(@Body LoginUser request);

    /**
     * Both images are optional unnamed parts, and a null part is left out of the form.
     * VisitorEntryTime is sent as text, so the caller chooses its format and the server must parse
     * it.
     */
    @Multipart
    @POST("addVisitor")
    Call<BaseResponse> addVisitor(@Part MultipartBody.Part visitorImage, @Part MultipartBody.Part vehicleImage
    ,@Part("Token") RequestBody token
    ,@Part("UserID") RequestBody userId
    ,@Part("SocietyID") RequestBody societyId
    ,@Part("Name") RequestBody name
    ,@Part("ContactNo") RequestBody contactNo
    ,@Part("PersonToMeet") RequestBody personToMeet
    ,@Part("FlatNo") RequestBody flatNo
    ,@Part("VehicleNo") RequestBody vehicleNo
    ,@Part("VisitorsNo") RequestBody visitorsNo
    ,@Part("VisitPurpose") RequestBody visitPurpose
    ,@Part("VisitorEntryTime") RequestBody visitorEntryTime);

    /**
     * These parameterless GET calls, along with sliderImage, complaintsCategory and Occupations,
     * send no token or user id. They can therefore be made before login, for example to fill
     * pickers.
     */
    @GET("getCMSList")
    Call<CMSResponse> getCMSList();

    @POST("societyDetails")
    Call<SocietyDetailResponse> getSocDetail(@Body SocietyRequest request);


    @GET("sliderImage")
    Call<SliderResponse> getSliderImages();

    /**
     * Logout reuses GeneralReq, the same request type as most list endpoints. The fields it
     * carries are defined by that class.
     */
    @POST("logout")
    Call<BaseResponse> logOut(@Body GeneralReq req);

    @POST("deleteMember")
    Call<BaseResponse> deleteMember(@Body DeleteMemberRequest request);
    @POST("deleteMember")
    Call<BaseResponse> updateFirebase(@Body AddToken request);
    @POST("changePassword")
    Call<BaseResponse> changePassword(@Body ChangePwdReq request);


    @POST("getMembers")
    Call<AllMemberResponse> getMembers(@Body AllMemberReq request);
    @POST("getUserProfile")
    Call<GetMemberResponse> getUserProfile(@Body GeneralReq request);

    /**
     * Creating a member sends a Password part and returns AddMemberResponse, while editMember
     * omits the password and returns only BaseResponse. VehicleList is one text part, so a list of
     * vehicles must be encoded into a single string by the caller before it is wrapped.
     */
    @Multipart
    @POST("addSocietyMember")
    Call<AddMemberResponse> addMember(@Part MultipartBody.Part photo
    ,@Part("SocietyID") RequestBody societyId
    ,@Part("MemberContactNo") RequestBody memberContactNo
    ,@Part("UserName") RequestBody userName
    ,@Part("MemberName") RequestBody memberName
    ,@Part("LandLord") RequestBody landLord
    ,@Part("MemberType") RequestBody memberType
    ,@Part("Designation") RequestBody designation
    ,@Part("FamilyMember") RequestBody familyMember
    ,@Part("PrimaryContactName") RequestBody primaryContactName
    ,@Part("PrimaryContactNumber") RequestBody primaryContactNumber
    ,@Part("MemberSince") RequestBody memberSince
    ,@Part("Token") RequestBody token
    ,@Part("UserID") RequestBody userId
    ,@Part("Password") RequestBody password
    ,@Part("VehicleList") RequestBody vehicleList
    ,@Part("OccupationID") RequestBody occupationId);
    /**
     * Shares the add-member field layout except Password. Callers building both forms from one
     * helper must drop that part here, or the request will not match this signature.
     */
    @Multipart
    @POST("editSocietyMember")
    Call<BaseResponse> editMember(@Part MultipartBody.Part photo
    ,@Part("SocietyID") RequestBody societyId
    ,@Part("MemberContactNo") RequestBody memberContactNo
    ,@Part("UserName") RequestBody userName
    ,@Part("MemberName") RequestBody memberName
    ,@Part("LandLord") RequestBody landLord
    ,@Part("MemberType") RequestBody memberType
    ,@Part("Designation") RequestBody designation
    ,@Part("FamilyMember") RequestBody familyMember
    ,@Part("PrimaryContactName") RequestBody primaryContactName
    ,@Part("PrimaryContactNumber") RequestBody primaryContactNumber
    ,@Part("MemberSince") RequestBody memberSince
    ,@Part("Token") RequestBody token
    ,@Part("UserID") RequestBody userId
    ,@Part("VehicleList") RequestBody vehicleList
    ,@Part("OccupationID") RequestBody occupationId);

    @POST("societyMemberDetails")
    Call<MemberListResponse> memberList(@Body GeneralReq request);


    @POST("latestNews")
    Call<LatestNewsResponse> getLatestNews(@Body GeneralReq request);


    @POST("supportiveContactsList")
    Call<ContactSupportListResponse> getSupport(@Body GeneralReq request);

    @POST("requestForUser")
    Call<BaseResponse> requestForSociety(@Body AddSocietyReq request);

    @POST("myDues")
    Call<MyDuesDetailsResponse> getMyDuesDetails(@Body MyDuesReq request);
    @POST("userHistory")
    Call<MyDuesHistoryResponse> getMyDuesHistory(@Body MyDuesReq request);

    @POST("ComplaintsList")
    Call<ComplaintListResponse> getComplaintsList(@Body GeneralReq request);

    @POST("noticeDetails")
    Call<NoticeListResponse> getNotice(@Body GeneralReq request);

    @POST("eventDetails")
    Call<EventListResponse> eventList(@Body EventListRequest request);

    @POST("albumDetails")
    Call<AlbumListResponse> getAlbum(@Body GeneralReq request);
    @POST("expenseDetails")
    Call<ExpenseDetailsResponse> getExpenseDetails(@Body GeneralReq request);
    @POST("societyIncomeDetails")
    Call<IncomeDetailsResponse> getIncomeDetails(@Body GeneralReq request);
    @POST("reportsDetails")
    Call<ReportResponse> getReport(@Body GeneralReq request);
    /**
     * The for-sale or for-rent listing is fetched with FlatSellRequest. Adding a listing uses the
     * separate multipart sellOrRent endpoint below, and changing its status uses propertyStatus.
     */
    @POST("sellOrRentListing")
    Call<PropertyDetailResponse> getPropertyDetails(@Body FlatSellRequest request);
    /**
     * Complaint categories load without a request body. Their values feed the ComplaintCategory
     * field sent by either addComplaints variant.
     */
    @GET("complaintsCategory")
    Call<ComplainCategoryResponse> getCompCatList();

    @POST("searchVehicle")
    Call<VehicleSearchResponse> getVehicleSearch(@Body VehicleSearchReq request);
    @POST("tenantList")
    Call<com.pridatec.society.api.response.MemberListResponse> tenantList(@Body TenentReq request);
    @POST("addSupportiveContact")
    Call<BaseResponse> addSupportContact(@Body AddContactSupportReq request);
    @POST("deleteSupportiveContact")
    Call<BaseResponse> deletesupportContact(@Body DeleteContactSupportReq request);

    /**
     * Uploads one society image. It returns SocietyImageResponse rather than BaseResponse, so
     * callers read the result from that type.
     */
    @Multipart
    @POST("societyImage")
    Call<SocietyImageResponse> addSocietyImage(@Part MultipartBody.Part image,@Part("SocietyID") RequestBody societyId
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId);
    /**
     * The multipart form of addComplaints, used when a document is attached. Its text field names
     * must stay in step with the JSON fields of AddComplaintReq, because both variants target the
     * same path.
     */
    @Multipart
    @POST("addComplaints")
    Call<BaseResponse> addComplaintMultipart(@Part MultipartBody.Part complaintDocument
    ,@Part("SocietyID") RequestBody societyId
    ,@Part("Token") RequestBody token
    ,@Part("UserID") RequestBody userId
    ,@Part("ComplaintTitle") RequestBody complaintTitle
    ,@Part("ComplaintDescription") RequestBody complaintDescription
    ,@Part("ComplaintNature") RequestBody complaintNature
    ,@Part("ComplaintType") RequestBody complaintType
    ,@Part("ComplaintCategory") RequestBody complaintCategory);
    /**
     * The JSON variant of complaint submission for requests with no file. It shares its path with
     * addComplaintMultipart, so the server must accept both content types.
     */
    @POST("addComplaints")
    Call<BaseResponse> addComplaints(@Body AddComplaintReq request);
    @POST("addDonations")
    Call<BaseResponse> addDonation(@Body AddDonationRequest request);

    @POST("deleteComplaint")
    Call<BaseResponse> deleteComplaint(@Body ComplainStatusReq request);

    @POST("ComplaintStatus")
    Call<BaseResponse> changeComplaintStatus(@Body ComplainStatusReq request);
    @POST("expenseStatus")
    Call<BaseResponse> changeExpenseStatus(@Body ExpenseStatusReq request);


    @POST("addNotice")
    Call<BaseResponse> addNotice(@Body AddNoticeReq request);
    @POST("addIncome")
    Call<AddIncomeResponse> addIncome(@Body AddIncomeReq request);
    @POST("deleteNotice")
    Call<BaseResponse> deleteNotice(@Body DeleteNoticeReq request);
    @POST("deleteAlbum")
    Call<BaseResponse> deleteAlbum(@Body DeleteAlbumReq request);
    @POST("deleteEvent")
    Call<BaseResponse> deleteEvent(@Body DeleteEventReq request);
    /**
     * Event dates, coordinates and the Donation flag all go as text parts. The server therefore
     * parses Latitude and Longitude from strings, and the caller controls the number format, for
     * example "28.61".
     */
    @Multipart
    @POST("addEvent")
    Call<BaseResponse> addEvent(@Part MultipartBody.Part eventImage
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("SocietyID")  RequestBody societyId
    ,@Part("EventTitle")  RequestBody eventTitle
    ,@Part("EventDate") RequestBody eventDate
    ,@Part("EventEndDate") RequestBody eventEndDate
    ,@Part("EventDescription") RequestBody eventDescription
    ,@Part("Venue")  RequestBody venue
    ,@Part("Latitude") RequestBody latitude
    ,@Part("Longitude") RequestBody longitude
    ,@Part("Donation") RequestBody donation);
    /**
     * Takes an array of parts, and Retrofit adds each element as a separate part of the form.
     * Three photos produce three file parts next to the text fields, and an empty array sends only
     * the text fields.
     */
    @Multipart
    @POST("addAlbum")
    Call<BaseResponse> addAlbum(@Part MultipartBody.Part[] albumImage
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("SocietyID")  RequestBody societyId
    ,@Part("AlbumName")  RequestBody albumName);
    /**
     * Two optional file parts come first, and a null one is left out of the form. Amount, PaidOn
     * and Status are sent as text, so numeric and date formatting is the caller's job.
     */
    @Multipart
    @POST("addExpense")
    Call<BaseResponse> addExpense(@Part MultipartBody.Part expenseDocument
            , @Part MultipartBody.Part expenseAttachment
            ,@Part("SocietyID")  RequestBody societyId
            ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("Title")  RequestBody title
    ,@Part("Type")  RequestBody type
    ,@Part("Amount")  RequestBody amount
    ,@Part("PayVia")  RequestBody payVia
    ,@Part("PaidBy")  RequestBody paidBy
    ,@Part("PaidOn")  RequestBody paidOn
    ,@Part("Remark")  RequestBody remark
    ,@Part("Status")  RequestBody status);
    @POST("memberDonations")
    Call<DonatorListResponse> getMemberDonators(@Body MemberDonationRequest request);

    /**
     * The occupation list is fetched by GET. Its ids supply the OccupationID part of addMember and
     * editMember.
     */
    @GET("Occupations")
    Call<OccupationListResponse> getOccupation();


    @POST("propertyStatus")
    Call<BaseResponse> changePropertyStatus(@Body PropertyStatusReq request);

    @POST("societyBillingInfo")
    Call<SocietyBillingResponse> getSocietyBillingInfo(@Body GeneralReq request);


    /**
     * Sends every property field as a text part plus an array of images. Fields that do not apply
     * to the chosen TypeOption, such as MonthlyRent on a sale, still need a RequestBody argument
     * or null. Null text parts are skipped, so the server sees such fields as absent rather than
     * empty. Part names, including the spelling of Maintainance, must match the server's form
     * exactly.
     */
    @Multipart
    @POST("sellOrRent")
    Call<BaseResponse> addFlatForSellRent(@Part MultipartBody.Part[] propertyImage
    ,@Part("SocietyID")  RequestBody societyId
    ,@Part("Token")  RequestBody token
    ,@Part("UserID")  RequestBody userId
    ,@Part("TypeOption")  RequestBody typeOption
    ,@Part("PropertyType")  RequestBody propertyType
    ,@Part("CoveredArea")  RequestBody coveredArea
    ,@Part("CarpetArea")  RequestBody carpetArea
    ,@Part("Bedroom")  RequestBody bedroom
    ,@Part("Bathroom")  RequestBody bathroom
    ,@Part("Balcony")  RequestBody balcony
    ,@Part("Furnishing")  RequestBody furnishing
    ,@Part("DirectionalFacing")  RequestBody directionalFacing
    ,@Part("OwnershipType")  RequestBody ownershipType
    ,@Part("AvailabilityStatus")  RequestBody availabilityStatus
    ,@Part("TotalPrice")  RequestBody totalPrice
    ,@Part("TokenAmount")  RequestBody tokenAmount
    ,@Part("SecurityDeposit")  RequestBody securityDeposit
    ,@Part("Maintainance")  RequestBody maintainance
    ,@Part("CarParking")  RequestBody carParking
    ,@Part("TotalFloors")  RequestBody totalFloors
    ,@Part("FloorNo")  RequestBody floorNo
    ,@Part("AdditionalRooms")  RequestBody additionalRooms
    ,@Part("PropertyAge")  RequestBody propertyAge
    ,@Part("MonthlyRent")  RequestBody monthlyRent);
}
