/*
 * Maps the reply to a member request. Gson reads the JSON object MemberDetails into the nested
 * MemberDetail, whose fields each bind to one key of that object by the name given in
 * @SerializedName. Every value, including identifiers and dates, is kept as a String exactly as
 * sent, so callers parse or compare values themselves. The nested class has only getters, so once
 * parsed its values are read-only to callers.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddMemberResponse extends BaseResponse {
    /**
     * A missing or null MemberDetails key leaves this null, so check it before reading any member
     * field.
     */
    @SerializedName("MemberDetails")
    MemberDetail memberDetail;


    public MemberDetail getMemberDetail() {
        return memberDetail;
    }


    /**
     * Implements Serializable so it can be written by Java serialization, and all its fields are
     * Strings.
     */
    public class MemberDetail implements Serializable {
        @SerializedName("UserID")
        private String userID;
        @SerializedName("UserName")
        private String userName;
        @SerializedName("FirstName")
        private String firstName;
        @SerializedName("Email")
        private String email;
        @SerializedName("Phone")
        private String phone;
        @SerializedName("Address")
        private String address;
        @SerializedName("Password")
        private String password;
        @SerializedName("UserType")
        private String userType;
        @SerializedName("UserImage")
        private String userImage;
        @SerializedName("SocietyID")
        private String societyID;
        @SerializedName("Designation")
        private String designation;
        @SerializedName("MemberSince")
        private String memberSince;
        /**
         * This JSON key is spelled optionsRadios, unlike the capitalised keys around it, and the
         * spelling must match exactly or Gson leaves the field null.
         */
        @SerializedName("optionsRadios")
        private String optionsRadios;
        @SerializedName("FamilyMember")
        private String familyMember;
        @SerializedName("PrimaryContactName")
        private String primaryContactName;
        @SerializedName("PrimaryContactNumber")
        private String primaryContactNumber;
        @SerializedName("Status")
        private String status;
        @SerializedName("Token")
        private String token;

        /**
         * DeviceID and EmailVerificationCode follow the same one-key-per-field mapping, and an
         * absent key gives null.
         */
        @SerializedName("DeviceID")
        private String deviceID;
        @SerializedName("EmailVerificationCode")
        private String emailVerificationCode;

        /**
         * Each getter returns its field as parsed, or null if the key was missing or null in the
         * JSON.
         */
        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getPassword() {
            return password;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getSocietyID() {
            return societyID;
        }

        public String getDesignation() {
            return designation;
        }

        public String getMemberSince() {
            return memberSince;
        }

        public String getOptionsRadios() {
            return optionsRadios;
        }

        public String getFamilyMember() {
            return familyMember;
        }

        public String getPrimaryContactName() {
            return primaryContactName;
        }

        public String getPrimaryContactNumber() {
            return primaryContactNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getEmailVerificationCode() {
            return emailVerificationCode;
        }
    }
}
