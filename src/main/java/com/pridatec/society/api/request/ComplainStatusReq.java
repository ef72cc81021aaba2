/*
 * Request body about a complaint's status. It can carry only the identifying values or also a new
 * status and comments.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class ComplainStatusReq {
    @SerializedName("ComplaintID")
    String complaintID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("Status")
    String status;
    @SerializedName("Comments")
    String comments;

    /**
     * This form leaves status and comments null. Gson omits null fields by default, so those keys
     * are missing from the JSON rather than sent empty.
     */
    public ComplainStatusReq(String complaintID, String userID, String token) {
        this.complaintID = complaintID;
        UserID = userID;
        Token = token;
    }

    public ComplainStatusReq(String complaintID, String userID, String token, String status, String comments) {
        this.complaintID = complaintID;
        UserID = userID;
        Token = token;
        this.status = status;
        this.comments = comments;
    }
}
