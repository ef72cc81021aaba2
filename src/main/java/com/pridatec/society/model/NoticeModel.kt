package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class NoticeModel {
    @SerializedName("NoticeTitle")
    var NoticeTitle: String? = null

    @SerializedName("NoticeDescription")
    var NoticeDescription: String? = null

    /**
     * The date stays as the raw server string; nothing here parses it.
     */
    @SerializedName("NoticeDate")
    var NoticeDate: String? = null

    @SerializedName("NoticeID")
    var NoticeID: String? = null
}
