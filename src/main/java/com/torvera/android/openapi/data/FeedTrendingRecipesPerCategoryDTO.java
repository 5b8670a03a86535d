/*
 * Immutable value holding one category and its list of trending recipes, built either by
 * FeedTrendingRecipesPerCategoryDTOJsonAdapter or by copy. Both fields are non-null from
 * construction onward, so toString, hashCode and equals read them without null checks.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesPerCategoryDTO {
   private final FeedTrendingRecipesCategoryDTO category;
   private final List<TrendingRecipeDTO> recipes;

   public FeedTrendingRecipesPerCategoryDTO(@Json(name = "category") FeedTrendingRecipesCategoryDTO category, @Json(name = "recipes") List<TrendingRecipeDTO> recipes) {
      Intrinsics.checkNotNullParameter(category, "category");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      this.category = category;
      this.recipes = recipes;
   }

   public final FeedTrendingRecipesCategoryDTO getCategory() {
      return this.category;
   }

   public final List<TrendingRecipeDTO> getRecipes() {
      return this.recipes;
   }

   public final FeedTrendingRecipesPerCategoryDTO copy(@Json(name = "category") FeedTrendingRecipesCategoryDTO category, @Json(name = "recipes") List<TrendingRecipeDTO> recipes) {
      Intrinsics.checkNotNullParameter(category, "category");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      return new FeedTrendingRecipesPerCategoryDTO(category, recipes);
   }

   @Override
   public String toString() {
      return "FeedTrendingRecipesPerCategoryDTO(category=" + this.category + ", recipes=" + this.recipes + ")";
   }

   @Override
   public int hashCode() {
      // Folds the two hashes with multiplier 31; e.g. a category hash of 1 and a recipes hash of 2
      // give 1*31+2 = 33. It uses the same two fields as equals, so equal objects hash equally.
      return this.category.hashCode() * 31 + this.recipes.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeedTrendingRecipesPerCategoryDTO)) {
         return false;
      } else {
         FeedTrendingRecipesPerCategoryDTO dto = (FeedTrendingRecipesPerCategoryDTO)other;
         if (!Intrinsics.areEqual(this.category, dto.category)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.recipes, dto.recipes);
         }
      }
   }
}
