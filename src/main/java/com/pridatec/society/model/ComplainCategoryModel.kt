/*
 * Category id and name read from JSON; both stay null when absent.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class ComplainCategoryModel {
    @SerializedName("CategoryID")
    var catId: String? = null

    @SerializedName("CategoryName")
    var catName: String? = null
}
