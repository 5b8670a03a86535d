/*
 * Snowplow context describing the filters applied to a recipe search, serialised through a
 * Moshi-generated adapter.
 */
package com.torvera.android.analyticscontract.snowplow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import snowplow.SnowplowContext

/**
 * Ingredient filters default to null, but both boolean flags have no default and must always be
 * given, so decoding JSON that lacks either one fails.
 */
@JsonClass(generateAdapter = true)
data class RecipeSearchFiltersContext(
  @Json(name = "include_ingredients") val includeIngredients: String? = null,
  @Json(name = "exclude_ingredients") val excludeIngredients: String? = null,
  @Json(name = "must_have_image_in_steps") val mustHaveImageInSteps: Boolean,
  @Json(name = "must_have_valrilia") val mustHaveValrilia: Boolean
) : SnowplowContext {
  override val schema: String get() = "iglu:com.torvera.global/recipe_search_filters_context/jsonschema/2-0-0"
}
