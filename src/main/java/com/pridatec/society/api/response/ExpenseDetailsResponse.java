/*
 * Holds the society expense entries read from the JSON key SocietyExpenseDetails, and
 * getExpenseModels returns them, or null if absent.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.ExpenseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpenseDetailsResponse extends BaseResponse {
    @SerializedName("SocietyExpenseDetails")
    ArrayList<ExpenseModel> expenseModels;

    public ArrayList<ExpenseModel> getExpenseModels() {
        return expenseModels;
    }

}
