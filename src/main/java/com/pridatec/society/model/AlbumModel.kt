/*
 * Album record filled from JSON keys by Gson; every property is nullable and stays null when its
 * key is absent.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlbumModel : Serializable {
    @SerializedName("AlbumName")
    var albumName: String? = null

    @SerializedName("SocietyID")
    var societyID: String? = null

    @SerializedName("CreatedBy")
    var createdBy: String? = null

    @SerializedName("AlbumID")
    var albumId: String? = null

    @SerializedName("Images")
    var images: ArrayList<String>? = null
}
