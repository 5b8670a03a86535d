package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: saved,cooksnapped,authored
 */

@JsonClass(generateAdapter = false)
enum class YourSearchedRecipesItemTypeDTO(val value: String) {
    @Json(name = "saved")
    SAVED("saved"),
    @Json(name = "cooksnapped")
    COOKSNAPPED("cooksnapped"),
    @Json(name = "authored")
    AUTHORED("authored");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object
}
