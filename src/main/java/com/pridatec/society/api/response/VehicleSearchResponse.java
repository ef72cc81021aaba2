/*
 * Gson maps the result of a vehicle search into a list of member records, and the outcome fields
 * come from BaseResponse. Each record pairs a member's identity and role with one vehicle's type
 * and number and a contact number.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleSearchResponse extends BaseResponse implements Serializable {

    /**
     * Null when the reply has no "MemberDetails" key, so callers should check before iterating.
     */
    @SerializedName("MemberDetails")
    ArrayList<MemberDetails> memberList;

    public ArrayList<MemberDetails> getMemberList() {
        return memberList;
    }

    /**
     * This is a non-static inner class, so each record holds a hidden reference to its enclosing
     * response. Java serialization of a single record therefore writes the whole response along
     * with it.
     */
    public class MemberDetails implements Serializable{
        @SerializedName("UserID")
        String userId;
        @SerializedName("UserName")
        String userName;
        @SerializedName("MemberName")
        String memberName;
        @SerializedName("Designation")
        String designation;
        @SerializedName("LandLord")
        String landlord;
        @SerializedName("VehicleType")
        String vehicleType;
        @SerializedName("VehicleNumber")
        String vehicleNumber;
        @SerializedName("MemberContactNo")
        String memberContactNo;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getDesignation() {
            return designation;
        }

        public String getLandlord() {
            return landlord;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getMemberContactNo() {
            return memberContactNo;
        }
    }

}
