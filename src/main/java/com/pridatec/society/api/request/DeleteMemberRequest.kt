/*
 * Gson body carrying the session Token and UserID with the MemberID to remove; every field starts
 * null.
 */
package com.pridatec.society.api.request

import com.google.gson.annotations.SerializedName

class DeleteMemberRequest {
    @SerializedName("Token")
    var token: String? = null
    @SerializedName("UserID")
    var userid: String? = null
    /** The member to delete. */
    @SerializedName("MemberID")
    var deleteId: String? = null
}
