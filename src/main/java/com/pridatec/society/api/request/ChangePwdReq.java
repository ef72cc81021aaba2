/*
 * Request body for a password change that carries the old password, the new one and its
 * confirmation, alongside the user ID and token.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * API Request Class
 */


public class ChangePwdReq {

    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("OldPassword")
    String oldPassword;
    @SerializedName("NewPassword")
    String newPassword;
    /**
     * Both the new and confirmation values are sent as given. Nothing in this class compares them.
     */
    @SerializedName("ConfirmPassword")
    String confirmPassword;

    public ChangePwdReq(String userID, String token, String oldPassword, String newPassword, String confirmPassword) {
        UserID = userID;
        Token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
