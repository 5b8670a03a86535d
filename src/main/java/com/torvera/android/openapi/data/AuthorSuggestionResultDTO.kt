/*
 * Pairs a list of author suggestions with their extra data; both properties are required, under
 * the JSON keys result and extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorSuggestionResultDTO(
    @Json(name = "result")
    public val result: List<AuthorSuggestionDTO>,
    @Json(name = "extra")
    public val extra: AuthorSuggestionResultExtraDTO
)
