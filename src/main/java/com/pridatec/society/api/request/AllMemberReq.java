/*
 * Request body naming a society, a user and token, and an income ID. It is sent as JSON with the
 * annotated keys.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AllMemberReq {
    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("IncomeID")
    String incomeID;

    public AllMemberReq(String token, String userID, String societyID, String incomeID) {
        this.token = token;
        this.userID = userID;
        this.societyID = societyID;
        this.incomeID = incomeID;
    }
}
