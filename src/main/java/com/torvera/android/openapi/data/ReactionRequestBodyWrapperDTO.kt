/*
 * Nests a ReactionRequestBodyDTO under the JSON key "reaction", so the body has the shape
 * {"reaction": {"emoji": ...}}.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionRequestBodyWrapperDTO(
    @Json(name = "reaction")
    val reaction: ReactionRequestBodyDTO,
)
