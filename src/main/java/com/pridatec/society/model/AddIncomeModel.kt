/*
 * Serializable holder of an income's IncomeID, null until set or parsed.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddIncomeModel : Serializable {
    @SerializedName("IncomeID")
    var incomeID: String? = null
}
