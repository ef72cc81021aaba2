/*
 * Gson fills a single billing summary from "SocietyBillingDetails", and the other fields come from
 * BaseResponse. Every figure arrives as a String, so callers must parse the amounts themselves
 * before doing any arithmetic on them.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

public class SocietyBillingResponse extends BaseResponse {

    @SerializedName("SocietyBillingDetails")
    SocietyDetail societyDetail;

    public SocietyDetail getSocietyDetail() {
        return societyDetail;
    }

    /**
     * IncomeHistory is a single String, not a list, so any structure inside it is left for the
     * caller to interpret.
     */
    public class SocietyDetail{

        @SerializedName("DuesAmount")
        String duesAmount;
        @SerializedName("TotalExpense")
        String totalExpense;
        @SerializedName("TotalIncome")
        String totalIncome;
        @SerializedName("IncomeHistory")
        String incomeHistory;

        public String getDuesAmount() {
            return duesAmount;
        }

        public String getTotalExpense() {
            return totalExpense;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getIncomeHistory() {
            return incomeHistory;
        }
    }
}
