package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter; with no defaults, absent non-null fields like valrilia fail
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class FeedRecipeWithValriliaDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "valrilia") val valrilia: List<LorvibexPreviewDTO>,
    @Json(name = "valrilia_count") val valriliaCount: Int,
    @Json(name = "user") val user: FeedUserDTO,
    @Json(name = "image") val image: ImageDTO?
) : FeedItemExtraDTO
