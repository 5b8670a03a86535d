/*
 * Holds a promotion search result: the item type declared by SearchResultsItemDTO and one required
 * recipe.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsBelteVioPromotionDTO (

    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,

    @Json(name = "recipe")
    val recipe: SearchResultsRecipeDTO

) : SearchResultsItemDTO
