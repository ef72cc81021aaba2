/*
 * Holds property entries from the JSON key PropertyDetails as FlatModel items, and
 * getPropertyDetails returns them, or null when the key is missing.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.FlatModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PropertyDetailResponse extends BaseResponse{
    @SerializedName("PropertyDetails")
    private ArrayList<FlatModel> propertyDetails;

    public ArrayList<FlatModel> getPropertyDetails() {
        return propertyDetails;
    }
}
