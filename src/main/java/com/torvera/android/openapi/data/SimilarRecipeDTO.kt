/*
 * One similar recipe: the id, ingredient list and user thumbnail are required, while the title and
 * image may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimilarRecipeDTO(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String?,

    @Json(name = "ingredients")
    val ingredients: List<IngredientDTO>,

    @Json(name = "user")
    val user: UserThumbnailDTO,

    @Json(name = "image")
    val image: ImageDTO?,
)
