/*
 * Plain Gson holder written under the keys SocietyID, Token and UserID; callers fill it through
 * the setters.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of societyDetails and visitorHistory. The user id is kept as a number.
 */
public class SocietyRequest {

    @SerializedName("SocietyID")
    String socId;
    @SerializedName("Token")
    String token;
    /**
     * As a primitive int, an unset id is sent as 0, and the string id from AppPrefrence has to be
     * converted before setUserid.
     */
    @SerializedName("UserID")
    int userid;

    public String getSocId() {
        return socId;
    }

    public void setSocId(String socId) {
        this.socId = socId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
