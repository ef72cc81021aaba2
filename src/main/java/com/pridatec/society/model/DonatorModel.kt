/*
 * Member contribution record read from JSON, with every field a nullable string.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class DonatorModel {
    @SerializedName("UserID")
    var userID: String? = null

    @SerializedName("MemberName")
    var memberName: String? = null

    @SerializedName("MemberContactNo")
    var memberContactNo: String? = null

    /**
     * Amounts arrive as strings, so any sum or comparison needs parsing first.
     */
    @SerializedName("Contribution")
    var contribution: String? = null

    @SerializedName("RemainingContribution")
    var remainingContribution: String? = null

    /**
     * Filled from the "Photo" key.
     */
    @SerializedName("Photo")
    var imageUrl: String? = null

    @SerializedName("UserName")
    var userName: String? = null
}
