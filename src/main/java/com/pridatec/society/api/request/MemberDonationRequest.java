/*
 * Request body naming a society, user, token and event, serialised by Gson under the annotated
 * keys.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class MemberDonationRequest {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userid;
    @SerializedName("SocietyID")
    String socId;
    @SerializedName("EventID")
    String EventID;

    /**
     * Society ID comes first and token third, which differs from the field order.
     */
    public MemberDonationRequest(String socId, String userid, String token, String EventID) {
        this.token = token;
        this.userid = userid;
        this.socId = socId;
        this.EventID = EventID;
    }

}
