/*
 * Moshi-serializable record of a geolocation: optional external id and name, plus a deletion flag.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationPersistence(
    val externalId: String? = "",
    val name: String? = null,
    val isDeleted: Boolean = false
)
