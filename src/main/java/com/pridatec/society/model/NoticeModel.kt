/*
 * Notice record mapped from JSON by Gson; the date stays a raw string, with no parsing or
 * validation here.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class NoticeModel {
    @SerializedName("NoticeTitle")
    var noticeTitle: String? = null

    @SerializedName("NoticeDescription")
    var noticeDescription: String? = null

    @SerializedName("NoticeDate")
    var noticeDate: String? = null

    @SerializedName("NoticeID")
    var noticeID: String? = null
}
