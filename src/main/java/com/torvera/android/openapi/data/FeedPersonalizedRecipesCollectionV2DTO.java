/*
 * Immutable value class for the second version of the personalized-recipes feed item, holding an
 * int id, a type string and a list of recipe-and-author previews. The @JsonClass annotation with
 * generateAdapter lets Moshi use a generated adapter. The @Json names map the constructor
 * parameters to the keys "id", "type" and "recipes", and equality, hashing and toString all cover
 * the same three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(
    generateAdapter = true
)
public final class FeedPersonalizedRecipesCollectionV2DTO implements FeedItemExtraDTO {
  private final int id;

  private final String type;

  private final List<RecipeAndAuthorPreviewDTO> recipes;

  /**
   * type and recipes are checked with Intrinsics, which throws on null before any field is set; id
   * is primitive and has no null case. The list is stored by reference, not copied.
   */
  public FeedPersonalizedRecipesCollectionV2DTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(recipes, "recipes");
    this.id = id;
    this.type = type;
    this.recipes = recipes;
  }

  @Override
  public long getId() {
    return this.id;
  }

  @Override
  public String getType() {
    return this.type;
  }

  public final List<RecipeAndAuthorPreviewDTO> getRecipes() {
    return this.recipes;
  }

  /**
   * Builds a fresh instance from the arguments alone, with the same null checks as the
   * constructor; it does not fall back to the current field values.
   */
  public final FeedPersonalizedRecipesCollectionV2DTO copy(@Json(name = "id") int id, @Json(name = "type") String type,
      @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(recipes, "recipes");
    return new FeedPersonalizedRecipesCollectionV2DTO(id, type, recipes);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FeedPersonalizedRecipesCollectionV2DTO)) {
      return false;
    } else {
      FeedPersonalizedRecipesCollectionV2DTO feedPersonalizedRecipesCollectionV2DTO = (FeedPersonalizedRecipesCollectionV2DTO) other;
      if (this.id != feedPersonalizedRecipesCollectionV2DTO.id) {
        return false;
      } else if (!Intrinsics.areEqual(getType(), feedPersonalizedRecipesCollectionV2DTO.getType())) {
        return false;
      } else if (!Intrinsics.areEqual(this.recipes, feedPersonalizedRecipesCollectionV2DTO.recipes)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Example: with id 1, type hash t and recipes hash r, the result is (31 + t) * 31 + r; it uses
    // the same three fields as equals, keeping the two consistent.
    return (((this.id * 31) + getType().hashCode()) * 31) + this.recipes.hashCode();
  }

  @Override
  public String toString() {
    return "FeedPersonalizedRecipesCollectionV2DTO(id=" + this.id + ", type=" + getType() + ", recipes=" + this.recipes + ')';
  }
}
