/*
 * Holds notices read from the JSON array NoticeData, and getData returns the parsed list, or null
 * if the reply lacks that key.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.NoticeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeListResponse extends BaseResponse {
  @SerializedName("NoticeData")
  private ArrayList<NoticeModel> data;

  public ArrayList<NoticeModel> getData() {
    return data;
  }
}
