/*
 * Gson body for the event list: SocietyID, Token and UserID, each a nullable string the caller
 * sets.
 */
package com.pridatec.society.api.request

import com.google.gson.annotations.SerializedName

class EventListRequest {
    @SerializedName("SocietyID")
    var socId: String? = null
    @SerializedName("Token")
    var token: String? = null
    @SerializedName("UserID")
    var userid: String? = null
}
