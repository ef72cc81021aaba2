/*
 * Gson reads the "VisitorsHistory" array into VisitorModel entries, and the status fields come
 * from BaseResponse.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.VisitorModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VisitorHistoryResponse extends BaseResponse{

    @SerializedName("VisitorsHistory")
    ArrayList<VisitorModel> visitorList;

    public ArrayList<VisitorModel> getVisitorList() {
        return visitorList;
    }
}
