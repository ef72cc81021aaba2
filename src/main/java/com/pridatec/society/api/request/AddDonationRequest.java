/*
 * Request body recording a donation against an event, with all six values passed as strings to the
 * constructor and serialised by Gson under the annotated keys.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddDonationRequest {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userid;
    @SerializedName("SocietyID")
    String socId;
    @SerializedName("EventID")
    String EventID;
    @SerializedName("DonarID")
    String donarID;
    @SerializedName("Contribution")
    String contribution;

    /**
     * Parameter order differs from field order, with socId first and token third. Callers must
     * follow this signature, not the field layout.
     */
    public AddDonationRequest(String socId, String userid, String token, String EventID, String donarID,String contribution) {
        this.token = token;
        this.userid = userid;
        this.socId = socId;
        this.EventID = EventID;
        this.donarID = donarID;
        this.contribution = contribution;
    }

}
