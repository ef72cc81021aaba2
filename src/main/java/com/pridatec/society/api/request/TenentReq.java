/*
 * Request body carrying a society, user and token, plus "Start" and "Limit" values, all as
 * strings.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class TenentReq {

    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    /**
     * Start and Limit are strings, so any numbers must be converted to text by the caller before
     * construction.
     */
    @SerializedName("Start")
    String Start;
    @SerializedName("Limit")
    String limit;

    public TenentReq(String societyID, String userID, String token, String start, String limit) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        Start = start;
        this.limit = limit;
    }
}
