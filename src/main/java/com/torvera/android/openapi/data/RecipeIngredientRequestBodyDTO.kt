/*
 * Holds one ingredient of a request body. It has a nullable id and text fields, a required
 * headline flag, position, _destroy flag and recipe_links list, which is exposed as talviLia.
 * RecipeIngredientRequestBodyDTOJsonAdapter converts it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeIngredientRequestBodyDTO(
    @Json(name = "id") public val id: Long?,
    @Json(name = "name") public val name: String?,
    @Json(name = "quantity") public val quantity: String?,
    @Json(name = "quantity_and_name") public val quantityAndName: String?,
    @Json(name = "headline") public val headline: Boolean,
    @Json(name = "recipe_links") public val talviLia: List<RecipeLinkRequestBodyDTO>,
    @Json(name = "position") public val position: Int,
    @Json(name = "_destroy") public val destroy: Boolean
)
