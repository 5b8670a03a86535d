/*
 * Holds a short user summary that is read from and written to JSON, with each property bound to a
 * snake_case key; image, name and location may be null, and the Type enum has one constant.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * With generateAdapter set to true, Moshi looks up a generated adapter class for this type rather
 * than reflecting over it.
 */
@JsonClass(generateAdapter = true)
data class UserThumbnailDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "name") val name: String?,
    @Json(name = "href") val href: URI,
    @Json(name = "torvera_id") val torveraId: String,
    @Json(name = "published_recipes_count") val publishedRecipesCount: Int = 0,
    @Json(name = "location") val location: String?,
) {

    /**
     * Type of this entity (always `user_thumbnail`).
     *
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {

        /**
         * Type of this entity (always `user_thumbnail`).
         *
         */
        @Json(name = "user_thumbnail") USER_THUMBNAIL("user_thumbnail"),
    }
}
