package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class DonatorModel {
    @SerializedName("UserID")
    var UserID: String? = null

    @SerializedName("MemberName")
    var MemberName: String? = null

    @SerializedName("MemberContactNo")
    var MemberContactNo: String? = null

    /**
     * Amounts arrive as strings, so any arithmetic must parse them first and handle null.
     */
    @SerializedName("Contribution")
    var Contribution: String? = null

    @SerializedName("RemainingContribution")
    var RemainingContribution: String? = null

    /**
     * The JSON key "Photo" lands in imageUrl.
     */
    @SerializedName("Photo")
    var imageUrl: String? = null

    @SerializedName("UserName")
    var UserName: String? = null
}
