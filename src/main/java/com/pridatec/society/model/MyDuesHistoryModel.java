/*
 * Carries one payment record joined with the income it was made against, as read from JSON by
 * Gson. The income side holds title, amounts, period and late fee. The payment side holds payment
 * id, mode, signature, payer remark, proof and member. Each field is bound to its key by
 * @SerializedName and read through a getter only; all values are strings, and missing keys leave
 * fields null.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyDuesHistoryModel implements Serializable {

    /**
     * Fields have no modifier, so classes in this package can read and set them directly, not only
     * through the getters.
     */
    @SerializedName("PaymentID")
    String paymentID;
    @SerializedName("IncomeID")
    String incomeID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("Title")
    String title;
    @SerializedName("Type")
    String type;
    @SerializedName("Amount")
    String amount;
    @SerializedName("MinAmountOwner")
    String minAmountOwner;
    @SerializedName("MinAmountTenant")
    String minAmountTenant;
    @SerializedName("Source")
    String source;
    @SerializedName("FromDate")
    String fromDate;
    @SerializedName("ToDate")
    String toDate;
    @SerializedName("LateFee")
    String lateFee;
    @SerializedName("Remark")
    String remark;
    @SerializedName("Status")
    String status;
    @SerializedName("OrganisationName")
    String organisationName;
    @SerializedName("UserID")
    String userID;
    @SerializedName("MemberName")
    String memberName;
    /**
     * PaymentMode is free text from the JSON, and no set of values is checked here.
     */
    @SerializedName("PaymentMode")
    String paymentMode;
    @SerializedName("Signature")
    String signature;
    @SerializedName("PayerRemark")
    String payerRemark;
    @SerializedName("Proof")
    String proof;
    /**
     * CreatedBy and CreatedDate are text as sent. Parse the date before sorting entries, because
     * string order may differ from date order.
     */
    @SerializedName("CreatedBy")
    String createdBy;
    @SerializedName("CreatedDate")
    String createdDate;

    /**
     * Gson can create the object through this no-arg constructor before filling its fields.
     */
    public MyDuesHistoryModel() {
    }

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

    public String getPaymentMode() {
        return paymentMode;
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

    public String getPayerRemark() {
        return payerRemark;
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
