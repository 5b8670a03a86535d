package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param totalCount Total number of items in the collection.
 * @param translatedRecipes A map of preview data for recipes on the page. The keys are the recipe
 * IDs.
 * @param translatedMetadataDictionary Extra metadata required for front-end clients to display
 * the translated recipes.
 * @param bookmarkedRecipeIds The list of recipe IDs that are bookmarked by the viewer.
 * @param gotoRecipeIds The list of recipe IDs that are marked as goto by the viewer.
 */
@JsonClass(generateAdapter = true)
data class LibraryRecipesExtraDTO(
  @Json(name = "total_count") val totalCount: Int,
  @Json(name = "links") val links: OffsetPaginationLinksDTO,
  @Json(name = "translated_recipes") val translatedRecipes: Map<String, TranslatedRecipePreviewDTO>,
  @Json(name = "translated_metadata_dictionary") val translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>?,
  @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>,
  @Json(name = "goto_recipe_ids") val gotoRecipeIds: List<Int>,
)
