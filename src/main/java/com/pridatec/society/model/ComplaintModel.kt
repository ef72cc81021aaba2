/*
 * Holds one complaint record deserialized by Gson, with every value, the date included, kept as a
 * nullable string; it implements Serializable so it can be written whole with Java serialization.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ComplaintModel : Serializable {
    @SerializedName("ComplaintID")
    var complaintID: String? = null

    @SerializedName("ComplainerName")
    var complainerName: String? = null

    @SerializedName("ComplaintTitle")
    var complaintTitle: String? = null

    @SerializedName("ComplaintNature")
    var complaintNature: String? = null

    @SerializedName("ComplaintStatus")
    var complaintStatus: String? = null

    /**
     * The JSON key is "Comments", which does not match the property name.
     */
    @SerializedName("Comments")
    var complaintComment: String? = null

    @SerializedName("ComplaintDescription")
    var complaintDescription: String? = null

    @SerializedName("ComplaintDate")
    var complaintDate: String? = null

    @SerializedName("ComplaintType")
    var complaintType: String? = null

    @SerializedName("CreatedBy")
    var createdBy: String? = null

    /**
     * Filled from "CategoryName", the same key that ComplainCategoryModel reads into catName.
     */
    @SerializedName("CategoryName")
    var complainCategory: String? = null

    @SerializedName("Image")
    var image: String? = null
}
