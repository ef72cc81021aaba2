/*
 * Request body that sets a status for the record identified by SRID, within a society, for the
 * given user and token.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class PropertyStatusReq {
    @SerializedName("Status")
    String status;
    @SerializedName("SRID")
    String SRID;
    @SerializedName("UserID")
    String userID;
    @SerializedName("Token")
    String token;
    @SerializedName("SocietyID")
    String societyID;

    /**
     * Status is the first parameter here, followed by SRID, user ID, token and society ID.
     */
    public PropertyStatusReq(String status, String SRID, String userID, String token, String societyID) {
        this.status = status;
        this.SRID = SRID;
        this.userID = userID;
        this.token = token;
        this.societyID = societyID;
    }
}
