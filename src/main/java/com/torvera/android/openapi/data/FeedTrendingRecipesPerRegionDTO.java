/*
 * Immutable feed item pairing a region with its list of trending recipes, with an int id and a
 * type string exposed through FeedItemExtraDTO. Every reference field is checked non-null in the
 * constructor and in copy, so toString, hashCode and equals dereference them directly.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesPerRegionDTO implements FeedItemExtraDTO {
   /**
    * getId widens this to long to meet the interface's return type.
    */
   private final int id;
   private final String type;
   private final List<FeedTrendingRecipeDTO> recipes;
   private final FeedTrendingRecipesRegionDTO region;

   /**
    * The null checks run before any assignment; id is a primitive and needs no check.
    */
   public FeedTrendingRecipesPerRegionDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipes") List<FeedTrendingRecipeDTO> recipes, @Json(name = "region") FeedTrendingRecipesRegionDTO region) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      Intrinsics.checkNotNullParameter(region, "region");
      this.id = id;
      this.type = type;
      this.recipes = recipes;
      this.region = region;
   }

   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public String getType() {
      return this.type;
   }

   public final List<FeedTrendingRecipeDTO> getRecipes() {
      return this.recipes;
   }

   public final FeedTrendingRecipesRegionDTO getRegion() {
      return this.region;
   }

   public final FeedTrendingRecipesPerRegionDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipes") List<FeedTrendingRecipeDTO> recipes, @Json(name = "region") FeedTrendingRecipesRegionDTO region) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      Intrinsics.checkNotNullParameter(region, "region");
      return new FeedTrendingRecipesPerRegionDTO(id, type, recipes, region);
   }

   @Override
   public String toString() {
      // id is copied to a local int before concatenation, which gives the same output as reading
      // the field directly.
      int id = this.id;
      return "FeedTrendingRecipesPerRegionDTO(id=" + id + ", type=" + this.getType() + ", recipes=" + this.recipes + ", region=" + this.region + ")";
   }

   @Override
   public int hashCode() {
      // Folds id, type, recipes and region with multiplier 31; e.g. id 1 and a type hash of 0 give
      // 31 before recipes is added.
      int result = this.id;
      result = result * 31 + this.getType().hashCode();
      result = result * 31 + this.recipes.hashCode();
      result = result * 31 + this.region.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeedTrendingRecipesPerRegionDTO)) {
         return false;
      } else {
         FeedTrendingRecipesPerRegionDTO dto = (FeedTrendingRecipesPerRegionDTO)other;
         // Compares fields in the same order hashCode folds them, starting with the primitive id,
         // so equal objects hash equally.
         if (this.id != dto.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.getType(), dto.getType())) {
            return false;
         } else if (!Intrinsics.areEqual(this.recipes, dto.recipes)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.region, dto.region);
         }
      }
   }
}
