/*
 * Holds the complaints list from ComplaintData together with the server's per-status counts and
 * total, all parsed by Gson from the same reply.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.ComplaintModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ComplaintListResponse extends BaseResponse {
  @SerializedName("ComplaintData")
  private ArrayList<ComplaintModel> data;

  /**
   * Counts arrive as Strings, not numbers, so callers parse them. For example,
   * Integer.parseInt("3") gives 3, and a missing key gives null.
   */
  @SerializedName("PendingComplaintsCount")
  private String pendingComplaintsCount;

  @SerializedName("RejectedComplaintsCount")
  private String rejectedComplaintsCount;

  @SerializedName("ResolvedComplaintsCount")
  private String resolvedComplaintsCount;

  @SerializedName("TotalComplaints")
  private String totalComplaints;

  public ArrayList<ComplaintModel> getData() {
    return data;
  }

  public String getPendingComplaintsCount() {
    return pendingComplaintsCount;
  }

  public String getRejectedComplaintsCount() {
    return rejectedComplaintsCount;
  }

  public String getResolvedComplaintsCount() {
    return resolvedComplaintsCount;
  }

  /**
   * Returned exactly as sent, not computed from the size of the data list.
   */
  public String getTotalComplaints() {
    return totalComplaints;
  }
}
