/*
 * Holds one dues record as Gson reads it from JSON, with each field bound to the key named in its
 * @SerializedName annotation. Every value is kept as a String and exposed only through getters, so
 * code outside this package can read a record but cannot change it. Keys missing from the JSON
 * leave their fields null, and each getter then returns null.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets Java serialization write the record out as a whole, and since every field is a
 * String no field needs special handling.
 */
public class MyDuesModel implements Serializable{

    @SerializedName("IncomeID")
    String incomeID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("Title")
    String title;
    @SerializedName("Type")
    String type;
    /**
     * Amount stays text, so callers must parse it before any arithmetic and must handle null when
     * the JSON lacks this key.
     */
    @SerializedName("Amount")
    String amount;
    @SerializedName("Source")
    String source;
    /**
     * Dates are kept as the raw strings from the JSON, and nothing here parses them or checks
     * their format.
     */
    @SerializedName("FromDate")
    String fromDate;
    @SerializedName("ToDate")
    String toDate;
    @SerializedName("LateFee")
    String lateFee;
    @SerializedName("Remark")
    String remark;
    @SerializedName("OrganisationName")
    String organisationName;
    @SerializedName("Status")
    String status;
    @SerializedName("PaymentID")
    String paymentID;
    @SerializedName("UserID")
    String userID;
    @SerializedName("MemberName")
    String memberName;
    @SerializedName("MinAmountOwner")
    String minAmountOwner;
    @SerializedName("MinAmountTenant")
    String minAmountTenant;
    @SerializedName("Signature")
    String signature;
    @SerializedName("Proof")
    String proof;
    @SerializedName("CreatedBy")
    String createdBy;
    @SerializedName("CreatedDate")
    String createdDate;

    public String getIncomeID() {
        return incomeID;
    }

    public String getSocietyID() {
        return societyID;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getSource() {
        return source;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getLateFee() {
        return lateFee;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getUserID() {
        return userID;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMinAmountOwner() {
        return minAmountOwner;
    }

    public String getMinAmountTenant() {
        return minAmountTenant;
    }

    public String getSignature() {
        return signature;
    }

    public String getProof() {
        return proof;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
