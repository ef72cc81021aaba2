/*
 * Request body used in two shapes: the base society, user and token triple, or that triple plus a
 * user type and status.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * API Request Class
 */


public class GeneralReq {

    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("UserType")
    String userType;
    @SerializedName("Status")
    String Status;

    /**
     * The short form leaves userType and Status null. With Gson's default settings those keys are
     * then left out of the JSON.
     */
    public GeneralReq(String societyID, String userID, String token) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
    }

    public GeneralReq(String societyID, String userID, String token, String userType, String status) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        this.userType = userType;
        Status = status;
    }
}
