/*
 * Request body asking for a user's dues. It carries the token, user, society and user type as
 * strings under the annotated keys.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class MyDuesReq {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("UserType")
    String userType;

    public MyDuesReq(String token, String userID, String societyID, String userType) {
        this.token = token;
        this.userID = userID;
        this.societyID = societyID;
        this.userType = userType;
    }
}
