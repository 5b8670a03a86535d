package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps a [RecipeCommentRequestBodyDTO] under the "comment" key.
 */
@JsonClass(generateAdapter = true)
data class RecipeCommentRequestBodyWrapperDTO (
    @Json(name = "comment")
    val comment: RecipeCommentRequestBodyDTO
)
