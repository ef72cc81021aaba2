/*
 * Carries one income entry as read from JSON by Gson. Each field is bound to its key by
 * @SerializedName and exposed through a getter only. Amounts, late fee and the from/to dates are
 * strings. The record also holds two AddMemberResponse.MemberDetail lists, keyed
 * PaymentNotDoneMembers and PaymentDoneMembers. Keys absent from the JSON leave their fields null.
 */
package com.pridatec.society.model;

import com.pridatec.society.api.response.AddMemberResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IncomeModel implements Serializable {

    @SerializedName("IncomeID")
    private String incomeID;
    @SerializedName("SocietyID")
    private String societyID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private String type;
    @SerializedName("Amount")
    private String amount;
    /**
     * Separate owner and tenant minimums sit beside the general amount, and this class chooses
     * among none of them.
     */
    @SerializedName("MinAmountOwner")
    private String minAmountOwner;
    @SerializedName("MinAmountTenant")
    private String minAmountTenant;
    @SerializedName("Source")
    private String source;
    /**
     * Dates stay as the JSON text, and parsing or any range check falls to callers.
     */
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    @SerializedName("LateFee")
    private String lateFee;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Status")
    private String status;
    @SerializedName("OrganisationName")
    private String organisationName;
    @SerializedName("CreatedBy")
    private String createdBy;
    /**
     * Each list is null when its key is missing, not empty, so check before iterating.
     */
    @SerializedName("PaymentNotDoneMembers")
    private ArrayList<AddMemberResponse.MemberDetail> paymentNotDoneMembers;
    /**
     * The field name starts with a capital, unlike paymentNotDoneMembers, but only the annotation
     * decides its key.
     */
    @SerializedName("PaymentDoneMembers")
    private ArrayList<AddMemberResponse.MemberDetail> PaymentDoneMembers;

    /**
     * An explicit no-arg constructor, which Gson calls to create the instance before filling its
     * fields.
     */
    public IncomeModel() {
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

    public String getMinAmountOwner() {
        return minAmountOwner;
    }

    public String getMinAmountTenant() {
        return minAmountTenant;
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

    public String getStatus() {
        return status;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public ArrayList<AddMemberResponse.MemberDetail> getPaymentNotDoneMembers() {
        return paymentNotDoneMembers;
    }

    public ArrayList<AddMemberResponse.MemberDetail> getPaymentDoneMembers() {
        return PaymentDoneMembers;
    }

    /**
     * Every field appears, including null ones printed as null, and the two lists are printed with
     * their own toString.
     */
    @Override
    public String toString() {
        return "IncomeModel{" +
                "incomeID='" + incomeID + '\'' +
                ", societyID='" + societyID + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", amount='" + amount + '\'' +
                ", minAmountOwner='" + minAmountOwner + '\'' +
                ", minAmountTenant='" + minAmountTenant + '\'' +
                ", source='" + source + '\'' +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", lateFee='" + lateFee + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", organisationName='" + organisationName + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", paymentNotDoneMembers=" + paymentNotDoneMembers +
                ", PaymentDoneMembers=" + PaymentDoneMembers +
                '}';
    }
}
