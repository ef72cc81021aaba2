/*
 * Holds dues entries read from the JSON key DuesDetails, and getMyDuesModels returns that list as
 * parsed, or null if it is missing.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.MyDuesModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyDuesDetailsResponse extends BaseResponse {
    @SerializedName("DuesDetails")
    ArrayList<MyDuesModel> myDuesModels;

    public ArrayList<MyDuesModel> getMyDuesModels() {
        return myDuesModels;
    }

}
