/*
 * Moshi-mapped data class holding a cooking tip's basic info. The snake_case JSON keys map to
 * properties, with "main_description" mapping to description and "images" to stepImages. Only id
 * is required, every other field defaults to null, and stepImages is the only mutable one.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookingTipBasicInfoDAO(
    @param:Json(name = "id")
    val id: Long,
    @param:Json(name = "title")
    val title: String? = null,
    @param:Json(name = "main_description")
    val description: String? = null,
    @param:Json(name = "tags")
    val tags: List<String>? = null,
    @param:Json(name = "sections")
    val sections: List<SectionDAO>? = null,
    @param:Json(name = "created_at")
    val createdAt: String? = null,
    @param:Json(name = "updated_at")
    val updatedAt: String? = null,
    @param:Json(name = "edited_at")
    val editedAt: String? = null,
    @param:Json(name = "published_at")
    val publishedAt: String? = null,
    @param:Json(name = "images")
    var stepImages: List<ImageDAO>? = null
)
