/*
 * Holds a recipe's id, title and image from JSON; every property is nullable and defaults to null.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeBasicInfoDAO(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "image")
    val image: ImageDAO? = null
)
