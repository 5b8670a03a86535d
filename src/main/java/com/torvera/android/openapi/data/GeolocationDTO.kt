/*
 * Holds a location's type, name and external ID, all required, with type limited to two JSON
 * string values.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "name") val name: String,
    @Json(name = "external_id") val externalId: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "geolocation")
        GEOLOCATION("geolocation"),

        @Json(name = "location_search/autocomplete")
        LOCATION_SEARCH_SLASH_AUTOCOMPLETE("location_search/autocomplete");
    }
}
