/*
 * Holds the entries read from the JSON key UserHistory, and getMyDuesHistoryModels returns the
 * parsed list, or null when the key is absent.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.MyDuesHistoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyDuesHistoryResponse extends BaseResponse {
    @SerializedName("UserHistory")
    ArrayList<MyDuesHistoryModel> myDuesHistoryModels;

    public ArrayList<MyDuesHistoryModel> getMyDuesHistoryModels() {
        return myDuesHistoryModels;
    }

}
