/*
 * Request body naming a support contact to delete, together with the user, token and society ID,
 * each sent under its annotated key.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class DeleteContactSupportReq {

    @SerializedName("ContactID")
    String contactID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("SocietyID")
    String societyID;

    public DeleteContactSupportReq(String contactID, String userID, String token, String societyID) {
        this.contactID = contactID;
        UserID = userID;
        Token = token;
        this.societyID = societyID;
    }
}
