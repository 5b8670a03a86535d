package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are non-null, so each key is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class MeRecipeCollectionsResultExtraDTO(
  /** Total count of RecipeCollection */
  @Json(name = "total_count")
  val totalCount: Int,
  @Json(name = "links")
  val links: LinkDTO,
  /** Total count of RecipeCollection containing the recipe */
  @Json(name = "total_collections_containing_recipe")
  val totalCollectionsContainingRecipe: Int
)
