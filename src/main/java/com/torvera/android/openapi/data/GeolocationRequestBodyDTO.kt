/*
 * Request body with a name, an external ID and a Boolean sent under the key "_destroy".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationRequestBodyDTO(
    @Json(name = "name") val name: String,
    @Json(name = "external_id") val externalId: String,
    @Json(name = "_destroy") val destroy: Boolean
)
