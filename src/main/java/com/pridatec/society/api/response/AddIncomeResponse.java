/*
 * Response body for an income request, where Gson fills the list from the JSON array
 * IncomeDetails.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.AddIncomeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddIncomeResponse extends BaseResponse {
    @SerializedName("IncomeDetails")
    ArrayList<AddIncomeModel> addIncomeModels;

    /**
     * Returns null when the IncomeDetails key is absent.
     */
    public ArrayList<AddIncomeModel> getAddIncomeModels() {
        return addIncomeModels;
    }
}
