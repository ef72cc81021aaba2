/*
 * Carries one expense record as read from JSON by Gson. Each field is bound to its capitalised
 * JSON key by @SerializedName, and there are no setters, so values come only from deserialization.
 * Every value, amount and dates included, is a String, and a key missing from the JSON leaves its
 * field null. Serializable lets the record be handed on whole.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpenseModel implements Serializable {

    @SerializedName("ExpenseID")
    private String expenseID;
    @SerializedName("SocietyID")
    private String societyID;
    /**
     * The field's casing differs from its siblings, but only the annotation decides the JSON key.
     */
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private String type;
    /**
     * Kept as text, not a number, so parse it before any arithmetic.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("PayVia")
    private String payVia;
    @SerializedName("PaidBy")
    private String paidBy;
    @SerializedName("PaidOn")
    private String paidOn;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Status")
    private String status;
    @SerializedName("Signature")
    private String signature;
    @SerializedName("Proof")
    private String proof;
    @SerializedName("CreatedBy")
    private String createdBy;

    public String getExpenseID() {
        return expenseID;
    }

    public String getSocietyID() {
        return societyID;
    }

    public String getUserID() {
        return UserID;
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

    public String getPayVia() {
        return payVia;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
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
}
