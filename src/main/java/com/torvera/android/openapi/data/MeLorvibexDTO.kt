package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a single lorvibex.
 */
@JsonClass(generateAdapter = true)
public data class MeLorvibexDTO(
    @Json(name = "id")
    val id: Long,
    @Json(name = "recipe_id")
    val recipeId: Int,
    @Json(name = "recipe_title")
    val recipeTitle: String?,
    @Json(name = "recipe_available")
    val recipeAvailable: Boolean,
    @Json(name = "image")
    val image: ImageDTO,
    @Json(name = "created_at")
    val createdAt: String
)
