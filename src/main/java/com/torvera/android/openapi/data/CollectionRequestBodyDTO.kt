/*
 * Holds a single non-null name, read and written under the JSON key name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CollectionRequestBodyDTO(
  @Json(name = "name") public val name: String
)
