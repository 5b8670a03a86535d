/*
 * Declares a feature toggle entry with a fixed type tag and a required, non-null name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureToggleDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "name")
    val name: String,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String,
    ) {
        /**
         * Only the string "feature_toggle" decodes; any other "type" value makes Moshi's enum
         * adapter throw.
         */
        @Json(name = "feature_toggle")
        FEATURE_TOGGLE("feature_toggle")
    }
}
