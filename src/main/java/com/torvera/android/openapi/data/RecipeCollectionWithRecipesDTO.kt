package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A response containing a collection of recipes and essential information about the collection
 *
 * @param entriesCount - The count of entries in the recipe collection.
 * @param recipes - An array of recipes in the recipe collection.
 */
@JsonClass(generateAdapter = true)
public data class RecipeCollectionWithRecipesDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "name")
  public val name: String,
  @Json(name = "entries_count")
  public val entriesCount: Int,
  @Json(name = "collection_type")
  public val collectionType: String,
  @Json(name = "recipes")
  public val recipes: List<RecipePreviewDTO>,
) {
  public enum class Type(
    private val `value`: String,
  ) {
    /**
     * The serialized form comes from this annotation, not from the constructor argument.
     */
    @Json(name = "recipe_collection_with_recipes")
    RECIPE_COLLECTION_WITH_RECIPES("recipe_collection_with_recipes"),
  }
}
