/*
 * Describes a planned recipe's content with a required id, title and premium flag, plus image and
 * published_at that may be null, for Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlannedRecipeRecipeAllOfContentDTO(
    @Json(name = "id")
    public val id: Int,
    @Json(name = "title")
    public val title: String,
    @Json(name = "image")
    public val image: ImageDTO?,
    @Json(name = "published_at")
    public val publishedAt: String?,
    @Json(name = "premium")
    public val premium: Boolean,
)
