/*
 * Request body that adds a support contact for a society. It is serialised by Gson with the
 * annotated keys, and every value comes in through the single constructor.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddContactSupportReq {

    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("ContactNumber")
    String contactNumber;
    @SerializedName("ContactDesignation")
    String contactDesignation;
    @SerializedName("ContactName")
    String contactName;
    /**
     * The Java name differs from the JSON key. Whatever is passed as contractPerson is sent under
     * "FacilityManagement".
     */
    @SerializedName("FacilityManagement")
    String contractPerson;

    public AddContactSupportReq(String societyID, String userID, String token, String contactNumber, String contactDesignation, String contactName, String contractPerson
    ) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        this.contactNumber = contactNumber;
        this.contactDesignation = contactDesignation;
        this.contactName = contactName;
        this.contractPerson = contractPerson;
    }
}
