/*
 * Holds complaint categories read from the JSON key complaintsCategory.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.ComplainCategoryModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplainCategoryResponse extends BaseResponse implements Serializable{
    @SerializedName("complaintsCategory")
    ArrayList<ComplainCategoryModel> eventLists;

    /**
     * Returns the parsed category list, or null when complaintsCategory is absent from the reply.
     */
    public ArrayList<ComplainCategoryModel> getEventLists() {
        return eventLists;
    }

}
