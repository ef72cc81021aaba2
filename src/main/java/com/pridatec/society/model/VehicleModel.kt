/*
 * Vehicle type and number; @field: places each annotation on the backing field, where Gson reads
 * it.
 */
package com.pridatec.society.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VehicleModel(
    @field:SerializedName("VehicleType") var vehicleType: String?,
    @field:SerializedName("VehicleNumber") var vehicleName: String?
) : Serializable
