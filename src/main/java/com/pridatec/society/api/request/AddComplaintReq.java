/*
 * Request body for filing a complaint, which Gson turns into JSON using the key in each
 * annotation. The keys are capitalised and do not match the Java field names. All values are
 * strings, set once through the constructor, and there are no getters or setters.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddComplaintReq {

    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("ComplaintTitle")
    String complaintTitle;
    @SerializedName("ComplaintDescription")
    String complaintDescription;
    @SerializedName("ComplaintNature")
    String complaintNature;
    @SerializedName("ComplaintType")
    String complaintType;

    /**
     * Parameters follow the field order exactly. Every one is a String, so swapping two still
     * compiles and silently sends values under the wrong keys.
     */
    public AddComplaintReq(String societyID, String userID, String token, String complaintTitle, String complaintDescription, String complaintNature
            , String complaintType) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        this.complaintTitle = complaintTitle;
        this.complaintDescription = complaintDescription;
        this.complaintNature = complaintNature;
        this.complaintType = complaintType;
    }

}
