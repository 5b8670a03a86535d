/*
 * Holds a feed user whose name and image may be null. The two published counts default to 0 when
 * their keys are absent, and @Json maps each property to its snake_case key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class FeedUserDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "url") val url: URI,
    @Json(name = "torvera_id") val torveraId: String,
    @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0,
    @Json(name = "published_recipes_count") val publishedRecipesCount: Int = 0,
) : FeedItemExtraDTO
