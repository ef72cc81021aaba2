/*
 * Request body for creating an income entry, serialised by Gson under the annotated keys. Every
 * value, including amounts, dates and the late fee, travels as a string. Nothing here parses or
 * checks formats, so the server receives exactly the text the caller supplies.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class AddIncomeReq {

    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("Title")
    String title;
    @SerializedName("Type")
    String type;
    @SerializedName("Source")
    String source;
    @SerializedName("FromDate")
    String fromDate;
    @SerializedName("ToDate")
    String toDate;
    @SerializedName("Status")
    String status;
    @SerializedName("Amount")
    String amount;
    @SerializedName("LateFee")
    String lateFee;
    @SerializedName("Remark")
    String remark;
    @SerializedName("OrganisationName")
    String organisationName;
    @SerializedName("MinAmountOwner")
    String minAmountOwner;
    @SerializedName("MinAmountTenant")
    String minAmountTenant;
    /**
     * A single string rather than an array. Any set of members must already be joined into text
     * before it reaches this constructor.
     */
    @SerializedName("MemberList")
    String memberList;

    /**
     * Takes sixteen positional String parameters in field order. Because they share one type, a
     * misplaced argument still compiles and is only noticed when the server receives, for example,
     * the amount under "LateFee".
     */
    public AddIncomeReq(String token, String userID, String societyID, String title, String type, String source, String fromDate, String toDate, String status, String amount
            , String lateFee, String remark, String organisationName, String minAmountOwner, String minAmountTenant, String memberList) {
        this.token = token;
        this.userID = userID;
        this.societyID = societyID;
        this.title = title;
        this.type = type;
        this.source = source;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.amount = amount;
        this.lateFee = lateFee;
        this.remark = remark;
        this.organisationName = organisationName;
        this.minAmountOwner = minAmountOwner;
        this.minAmountTenant = minAmountTenant;
        this.memberList = memberList;
    }
}
