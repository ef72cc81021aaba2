/*
 * Maps a single member's details from the JSON object userDetails into the nested MemberDetail,
 * including the member's vehicles as VehicleModel items. Most fields have setters, so a parsed
 * record can be changed in place. Designation has a setter, while occupation and vehList are
 * read-only. All scalar values are Strings as the server sends them, so flags and counts need
 * parsing by callers.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.VehicleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMemberResponse extends BaseResponse {
    /**
     * Null when the reply has no userDetails object. This key is lower-camel case, unlike the
     * capitalised keys inside it.
     */
    @SerializedName("userDetails")
    MemberDetail memberDetail;

    public MemberDetail getMemberDetail() {
        return memberDetail;
    }


    /**
     * A plain inner class that does not implement Serializable, unlike the MemberDetail in
     * AddMemberResponse, so Java serialization of it throws NotSerializableException.
     */
    public class MemberDetail {
        @SerializedName("UserID")
        private String UserID;
        @SerializedName("UserName")
        private String UserName;
        @SerializedName("SocietyID")
        private String SocietyID;
        @SerializedName("Photo")
        private String Photo;
        @SerializedName("MemberSince")
        private String MemberSince;
        /**
         * The family-member count is kept as text. Integer.parseInt("4") gives 4, but a null or
         * non-numeric value throws NumberFormatException, so check it first.
         */
        @SerializedName("TotalFamilyMembers")
        private String TotalFamilyMembers;
        @SerializedName("MemberType")
        private String MemberType;
        @SerializedName("PrimaryContactName")
        private String PrimaryContactName;
        @SerializedName("CreatedBy")
        private String CreatedBy;
        @SerializedName("PrimaryContactNumber")
        private String PrimaryContactNumber;
        @SerializedName("MemberName")
        private String MemberName;
        /**
         * The admin flag is held as a String, not a boolean, so compare it against the exact
         * values the server sends.
         */
        @SerializedName("isMemberAdmin")
        private String isMemberAdmin;
        @SerializedName("Designation")
        private String Designation;
        @SerializedName("MemberContactNo")
        private String MemberContactNo;
        @SerializedName("LandLord")
        private String LandLord;
        /**
         * Lower-case field name, unlike its neighbours. It has a getter but no setter.
         */
        @SerializedName("Occupation")
        private String occupation;
        /**
         * Package-private, like vehList in MemberListResponse. A missing VehicleList key leaves it
         * null rather than empty, so null-check it before iterating.
         */
        @SerializedName("VehicleList")
        ArrayList<VehicleModel> vehList;

        public String getMemberContactNo() {
            return MemberContactNo;
        }

        /**
         * Each setter assigns its field directly with no validation, so null or empty values are
         * stored as given.
         */
        public void setMemberContactNo(String memberContactNo) {
            MemberContactNo = memberContactNo;
        }

        public String getLandLord() {
            return LandLord;
        }

        public void setLandLord(String landLord) {
            LandLord = landLord;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getSocietyID() {
            return SocietyID;
        }

        public void setSocietyID(String societyID) {
            SocietyID = societyID;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public String getMemberSince() {
            return MemberSince;
        }

        public void setMemberSince(String memberSince) {
            MemberSince = memberSince;
        }

        public String getTotalFamilyMembers() {
            return TotalFamilyMembers;
        }

        public void setTotalFamilyMembers(String totalFamilyMembers) {
            TotalFamilyMembers = totalFamilyMembers;
        }

        public String getMemberType() {
            return MemberType;
        }

        public void setMemberType(String memberType) {
            MemberType = memberType;
        }

        public String getPrimaryContactName() {
            return PrimaryContactName;
        }

        public void setPrimaryContactName(String primaryContactName) {
            PrimaryContactName = primaryContactName;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getPrimaryContactNumber() {
            return PrimaryContactNumber;
        }

        public void setPrimaryContactNumber(String primaryContactNumber) {
            PrimaryContactNumber = primaryContactNumber;
        }

        public String getIsMemberAdmin() {
            return isMemberAdmin;
        }

        public void setIsMemberAdmin(String isMemberAdmin) {
            this.isMemberAdmin = isMemberAdmin;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setDesignation(String designation) {
            Designation = designation;
        }

        /**
         * Returns the list object itself, so changes made to it change this record.
         */
        public ArrayList<VehicleModel> getVehList() {
            return vehList;
        }
    }
}
