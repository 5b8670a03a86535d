/*
 * Holds a cursor's type and string value, mapped to the JSON keys "type" and "value", both
 * nullable.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CursorPersistence(
    @Json(name = "type")
    val type: CursorTypePersistence?,
    @Json(name = "value")
    val value: String?,
)
