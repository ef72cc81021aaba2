/*
 * Request body for posting a notice. The caller supplies the society, user, token, title and
 * detail, and the constructor adds the date itself; Gson serialises the result under the annotated
 * keys.
 */
package com.pridatec.society.api.request;

import com.pridatec.society.utils.APPUtils;
import com.google.gson.annotations.SerializedName;

public class AddNoticeReq {

    @SerializedName("SocietyID")
    String SocietyID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;
    @SerializedName("NoticeTitle")
    String NoticeTitle;
    @SerializedName("NoticeDetail")
    String NoticeDetail;
    @SerializedName("NoticeDate")
    String NoticeDate;

    public AddNoticeReq(String societyID, String userID, String token, String noticeTitle, String noticeDetail) {
        SocietyID = societyID;
        UserID = userID;
        Token = token;
        NoticeTitle = noticeTitle;
        NoticeDetail = noticeDetail;
        // The date is not a parameter. It is taken from APPUtils.getCurrentDate() when the object
        // is constructed, so a request built early and sent later carries the construction date.
        NoticeDate = APPUtils.getCurrentDate();
    }

}
