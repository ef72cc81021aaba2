/*
 * Gson maps the "SocietyDetails" object into one nested record of a housing society's profile:
 * identity, address, location, type, size, facilities, flat counts and registration number. The
 * outer response only exposes that record, and the status fields come from BaseResponse. Every
 * value except the coordinates is kept as a String and returned as received.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

public class SocietyDetailResponse extends BaseResponse {

    @SerializedName("SocietyDetails")
    SocietyDetail societyDetail;

    public SocietyDetail getSocietyDetail() {
        return societyDetail;
    }

    public class SocietyDetail{
        @SerializedName("SocietyID")
        String societyId;

        @SerializedName("SocietyName")
        String socName;

        @SerializedName("Description")
        String socDescription;

        @SerializedName("Address")
        String address;

        @SerializedName("City")
        String city;

        @SerializedName("Pincode")
        String pinCode;

        /**
         * Latitude and longitude use boxed Double, so a missing or null key leaves them null.
         * Unboxing them into a double (for a map position, say) then throws a
         * NullPointerException.
         */
        @SerializedName("Latitude")
        Double latitude;

        @SerializedName("Longitude")
        Double lonitude;

        @SerializedName("SocietyType")
        String socType;

        /**
         * House and flat counts are Strings. Comparing or summing them needs Integer.parseInt
         * first, for example "12" becomes 12.
         */
        @SerializedName("NoOfHouse")
        String noOfHouse;

        @SerializedName("CarpetArea")
        String carpetArea;

        @SerializedName("Facilities")
        String facilities;

        @SerializedName("TotalFlatsOnRent")
        String flatOnRent;

        @SerializedName("TotalFlatsOnSell")
        String flatOnSell;

        @SerializedName("RegistrationNo")
        String socRegNo;

        public String getSocietyId() {
            return societyId;
        }

        public String getSocName() {
            return socName;
        }

        public String getSocDescription() {
            return socDescription;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getPinCode() {
            return pinCode;
        }

        public String getSocRegNo() {
            return socRegNo;
        }

        public Double getLatitude() {
            return latitude;
        }

        /**
         * The getter keeps the field's spelling, so callers must use getLonitude.
         */
        public Double getLonitude() {
            return lonitude;
        }

        public String getSocType() {
            return socType;
        }

        public String getNoOfHouse() {
            return noOfHouse;
        }

        public String getCarpetArea() {
            return carpetArea;
        }

        public String getFacilities() {
            return facilities;
        }

        public String getFlatOnRent() {
            return flatOnRent;
        }

        public String getFlatOnSell() {
            return flatOnSell;
        }
    }
}
