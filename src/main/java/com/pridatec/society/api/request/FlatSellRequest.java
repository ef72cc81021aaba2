/*
 * Request body carrying a society, user, token and a "TypeOption" string for flat-sale requests.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class FlatSellRequest {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userid;
    @SerializedName("SocietyID")
    String socId;
    @SerializedName("TypeOption")
    String typeOption;

    /**
     * Society ID comes first and token third, which differs from the field order.
     */
    public FlatSellRequest(String socId, String userid, String token, String typeOption) {
        this.token = token;
        this.userid = userid;
        this.socId = socId;
        this.typeOption = typeOption;
    }

}
