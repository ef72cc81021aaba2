/*
 * Request body linking a device identifier to a user ID and token, serialised by Gson under
 * "DeviceID", "UserID" and "Token".
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddToken {

    @SerializedName("DeviceID")
    String deviceId;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;

    public AddToken(String deviceId,String userID,String token) {
        this.deviceId = deviceId;

        this.Token = token;
        this.UserID = userID;
    }

}
