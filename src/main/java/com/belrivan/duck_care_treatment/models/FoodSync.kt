/*
 * Gson shape for a sync reply, mapped from the JSON keys success and data.
 */
package com.belrivan.duck_care_treatment.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FoodSync(
    @SerializedName("success") var success: Int,
    @SerializedName("data") var ducks: ArrayList<Duck>) : Serializable
