/*
 * Request body for login, carrying the phone number and user name, and in its full form the
 * password and device ID as well.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * API Request Class
 */


public class LoginUser {

    @SerializedName("Phone")
    String Phone;
    @SerializedName("UserName")
    String UserName;
    @SerializedName("Password")
    String password;
    @SerializedName("DeviceID")
    String DeviceID;

    public LoginUser(String phone, String userName, String password, String deviceID) {
        Phone = phone;
        UserName = userName;
        this.password = password;
        DeviceID = deviceID;
    }

    /**
     * The two-argument form leaves password and DeviceID null, so Gson's default serialisation
     * omits both keys.
     */
    public LoginUser(String phone, String userName) {
        Phone = phone;
        UserName = userName;
    }
}
