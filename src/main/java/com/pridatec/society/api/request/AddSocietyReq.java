/*
 * Request body registering a society with its address, coordinates and contact details. It is
 * serialised by Gson under the annotated keys.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddSocietyReq {

    @SerializedName("Address")
    String address;
    @SerializedName("SocietyName")
    String societyName;
    /**
     * The coordinates are strings, so any numeric latitude or longitude must be formatted by the
     * caller first.
     */
    @SerializedName("Latitude")
    String lat;
    @SerializedName("Longitude")
    String longitude;
    /**
     * Here contactName is sent as "ContactPerson", and contactNo (below) as "Phone".
     */
    @SerializedName("ContactPerson")
    String contactName;
    @SerializedName("Phone")
    String contactNo;


    public AddSocietyReq(String societyName, String address, String lat, String longitude, String contactName, String contactNo) {
        this.address = address;
        this.societyName = societyName;
        this.lat = lat;
        this.longitude = longitude;
        this.contactName = contactName;
        this.contactNo = contactNo;
    }
}
