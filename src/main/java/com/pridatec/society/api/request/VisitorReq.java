/*
 * Request body keyed by visitor ID and VDID that carries a visitor's out-time along with the user
 * and token.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class VisitorReq {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userID;
    @SerializedName("VisitorID")
    String visitorID;
    /**
     * The out-time is a string supplied by the caller. Unlike AddNoticeReq, this class stamps no
     * time itself.
     */
    @SerializedName("VisitorOutTime")
    String visitorOutTime;
    @SerializedName("VDID")
    String VDID;

    public VisitorReq(String token, String userID, String visitorID, String visitorOutTime, String VDID) {
        this.token = token;
        this.userID = userID;
        this.visitorID = visitorID;
        this.visitorOutTime = visitorOutTime;
        this.VDID = VDID;
    }
}
