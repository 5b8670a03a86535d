/*
 * Wraps the request body under a single "comment" key for serialization.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalneLinRequestBodyWrapperDTO(@Json(name = "comment") val comment: TalneLinRequestBodyDTO)
