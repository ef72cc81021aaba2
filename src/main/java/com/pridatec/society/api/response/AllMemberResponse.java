/*
 * Carries the member list read from the JSON key MemberList and adds a setter for the list.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.MemberListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllMemberResponse extends BaseResponse {
    @SerializedName("MemberList")
    ArrayList<MemberListModel> memberListModel;

    public ArrayList<MemberListModel> getMemberListModel() {
        return memberListModel;
    }

    /**
     * Replaces the stored list reference and does not copy the given list.
     */
    public void setMemberListModel(ArrayList<MemberListModel> memberListModel) {
        this.memberListModel = memberListModel;
    }
}
