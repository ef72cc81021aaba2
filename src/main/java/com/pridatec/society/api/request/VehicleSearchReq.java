/*
 * Request body that searches by vehicle number within a society, for the given user and token.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class VehicleSearchReq {
    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("VehicleNumber")
    String vehicleNumber;

    public VehicleSearchReq(String societyID, String userID, String token, String vehicleNumber) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        this.vehicleNumber = vehicleNumber;
    }
}
