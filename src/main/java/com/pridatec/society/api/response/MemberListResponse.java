/*
 * Parses a list of members into nested MemberData records. Each record holds identity, contact,
 * role, family count, landlord, admin flag, creator, primary contact, join date and vehicles. The
 * list may come under either of two JSON keys, so one class serves replies that name the array
 * differently. All scalar fields are package-private Strings, and both classes are Serializable.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.VehicleModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberListResponse extends BaseResponse implements Serializable{
    /**
     * Gson reads either SocietyMembersDetails or MemberDetails into this field, and serialization
     * writes the SocietyMembersDetails name. If a reply holds both keys, the one parsed last wins.
     */
    @SerializedName(value = "SocietyMembersDetails", alternate = "MemberDetails")
    ArrayList<MemberData> memberList;

    public ArrayList<MemberData> getMemberList() {
        return memberList;
    }

    public class MemberData implements Serializable {
        @SerializedName("UserID")
        String userId;
        @SerializedName("UserName")
        String userName;
        @SerializedName("MemberName")
        String memberName;
        /**
         * The JSON key Photo lands in imageUrl and is read through getImageUrl.
         */
        @SerializedName("Photo")
        String imageUrl;
        @SerializedName("MemberType")
        String memberType;
        @SerializedName("MemberContactNo")
        String memberContact;
        @SerializedName("Designation")
        String designation;
        @SerializedName("TotalFamilyMembers")
        String totalFamilyMember;
        @SerializedName("LandLord")
        String landlord;
        @SerializedName("isMemberAdmin")
        String isMemberAdmin;
        @SerializedName("CreatedBy")
        String createdBy;
        @SerializedName("PrimaryContactName")
        String primaryContactName;
        @SerializedName("PrimaryContactNumber")
        String primaryContactNo;
        /**
         * The field and its getter use the spelling memebrSince, while the JSON key is
         * MemberSince.
         */
        @SerializedName("MemberSince")
        String memebrSince;
        /**
         * Null when VehicleList is absent. getVehList returns the list itself, not a copy.
         */
        @SerializedName("VehicleList")
        ArrayList<VehicleModel> vehList;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMemberContact() {
            return memberContact;
        }

        public String getDesignation() {
            return designation;
        }

        public String getLandlord() {
            return landlord;
        }

        public String getTotalFamilyMember() {
            return totalFamilyMember;
        }

        public String getIsMemberAdmin() {
            return isMemberAdmin;
        }

        public String getMemebrSince() {
            return memebrSince;
        }

        public String getPrimaryContactName() {
            return primaryContactName;
        }

        public String getPrimaryContactNo() {
            return primaryContactNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public ArrayList<VehicleModel> getVehList() {
            return vehList;
        }
    }
}
