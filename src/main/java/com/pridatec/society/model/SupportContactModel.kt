/*
 * Support contact read from JSON whose keys are snake_case, unlike the other models here, so each
 * annotation must match the exact key spelling.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class SupportContactModel {
    @SerializedName("supportive_id")
    var supportID: String? = null

    @SerializedName("supportive_type")
    var supportType: String? = null

    @SerializedName("supportive_name")
    var supportName: String? = null

    @SerializedName("supportive_contact")
    var supportContact: String? = null

    @SerializedName("facility_management")
    var facilityManagement: String? = null
}
