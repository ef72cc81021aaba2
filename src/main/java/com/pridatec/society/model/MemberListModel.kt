/*
 * Serializable member row read by Gson; userID starts as "", so a missing UserID key leaves it
 * empty rather than null.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MemberListModel : Serializable {
    @SerializedName("UserID")
    var userID: String = ""
    @SerializedName("UserName")
    var userName: String? = null
    @SerializedName("FirstName")
    var firstName: String? = null
    @SerializedName("Amount")
    var amount: String? = null
}
