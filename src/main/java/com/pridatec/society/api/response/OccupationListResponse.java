/*
 * Holds the occupation entries sent under the JSON key Occupations, and getOccupations returns the
 * parsed list, or null when absent.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.OccupationModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OccupationListResponse extends BaseResponse {
  @SerializedName("Occupations")
  private ArrayList<OccupationModel> occupations;

  public ArrayList<OccupationModel> getOccupations() {
    return occupations;
  }


}
