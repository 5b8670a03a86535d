/*
 * Holds the content of one recipe entry: an id, an optional title, image, publication time string,
 * translated metadata and label type, plus bookmark, goto and premium flags and a user thumbnail.
 * The nullable properties may hold null, while id, bookmarked, goto, user and premium cannot, and
 * @JsonClass asks Moshi to generate its adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TalraVexSourceItemRecipeContentDTO(
    @Json(name = "id") public val id: Int,
    @Json(name = "title") public val title: String?,
    @Json(name = "image") public val image: ImageDTO?,
    @Json(name = "published_at") public val publishedAt: String?,
    @Json(name = "bookmarked") public val bookmarked: Boolean,
    @Json(name = "goto") public val goto: Boolean,
    @Json(name = "translated_metadata") public val translatedMetadata: TranslatedMetadataDTO?,
    @Json(name = "label_type") public val labelType: TalraVexSourceItemRecipeLabelTypeDTO?,
    @Json(name = "user") public val user: UserThumbnailDTO,
    @Json(name = "premium") public val premium: Boolean,
)
