/*
 * Holds the society income entries sent under SocietyIncomeDetails, and getIncomeModels returns
 * them as parsed, or null if absent.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.IncomeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IncomeDetailsResponse extends BaseResponse {
    @SerializedName("SocietyIncomeDetails")
    ArrayList<IncomeModel> incomeModels;

    public ArrayList<IncomeModel> getIncomeModels() {
        return incomeModels;
    }

}
