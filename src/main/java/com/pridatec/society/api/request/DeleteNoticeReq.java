/*
 * Request body naming the notice to delete, plus the acting user ID and token, serialised by Gson.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class DeleteNoticeReq {

    @SerializedName("NoticeID")
    String noticeID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;

    public DeleteNoticeReq(String noticeID, String userID, String token) {
        this.noticeID = noticeID;
        UserID = userID;
        Token = token;
    }
}
