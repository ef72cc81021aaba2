/*
 * Holds the support contacts sent under supportiveContactsList, and getData returns that list as
 * parsed, or null if the key is missing.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.SupportContactModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactSupportListResponse extends BaseResponse {
  @SerializedName("supportiveContactsList")
  private ArrayList<SupportContactModel> data;

  public ArrayList<SupportContactModel> getData() {
    return data;
  }
}
