/*
 * Gson reads a single "VisitorDetails" object into one VisitorModel beside the BaseResponse
 * fields.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.VisitorModel;
import com.google.gson.annotations.SerializedName;

public class VisitorOutTimeResponse extends BaseResponse{

    @SerializedName("VisitorDetails")
    VisitorModel visitorModel;

    public VisitorModel getVisitorModel() {
        return visitorModel;
    }
}
