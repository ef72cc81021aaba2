/*
 * Gson body naming the event to delete, sent with the session Token and UserID.
 */
package com.pridatec.society.api.request

import com.google.gson.annotations.SerializedName

class DeleteEventReq {
    @SerializedName("Token")
    var token: String? = null
    @SerializedName("UserID")
    var userid: String? = null
    @SerializedName("EventID")
    var eventId: String? = null
}
