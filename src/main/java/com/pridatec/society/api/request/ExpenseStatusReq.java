/*
 * Request body that sets an expense's status, together with an admin remark, for a given society.
 * Every value is a string supplied through the constructor.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class ExpenseStatusReq {
    @SerializedName("Token")
    String token;
    @SerializedName("UserID")
    String userID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("ExpenseID")
    String expenseID;
    @SerializedName("Status")
    String status;
    /**
     * Sent under "AdminRemark"; a null here is dropped from the JSON by Gson's default null
     * handling.
     */
    @SerializedName("AdminRemark")
    String adminRemark;

    public ExpenseStatusReq(String token, String userID, String societyID, String expenseID, String status, String adminRemark) {
        this.token = token;
        this.userID = userID;
        this.societyID = societyID;
        this.expenseID = expenseID;
        this.status = status;
        this.adminRemark = adminRemark;
    }
}
