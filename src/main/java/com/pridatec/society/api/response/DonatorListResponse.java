/*
 * Holds per-member contribution entries from MembersContributionDetails and the overall figure
 * from TotalContribution.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.DonatorModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DonatorListResponse extends BaseResponse {
  @SerializedName("MembersContributionDetails")
  private ArrayList<DonatorModel> memberDonations;

  /**
   * Kept as the String the server sends, not summed here from the member list.
   */
  @SerializedName("TotalContribution")
  private String totalContrib;

  public ArrayList<DonatorModel> getMemberDonations() {
    return memberDonations;
  }

  public String getTotalContrib() {
    return totalContrib;
  }
}
