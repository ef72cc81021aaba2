/*
 * Occupation record that can come from JSON or be built directly through its constructor.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName

class OccupationModel {
    @SerializedName("OccupationID")
    var occupationID: String? = null

    @SerializedName("OccupationName")
    var occupationName: String? = null

    @SerializedName("CreatedDate")
    var CreatedDate: String? = null

    /**
     * Sets only the id and the name; CreatedDate stays null.
     */
    constructor(occupationId: String?, occupationName: String?) {
        occupationID = occupationId
        this.occupationName = occupationName
    }


}
