/*
 * Immutable value pairing a recommendation collection with its extra metadata, mapped from the
 * JSON keys "result" and "extra". Because of @JsonClass(generateAdapter = true), Moshi uses the
 * generated RecipeRecommendationCollectionResultDTOJsonAdapter for it. Both parts are required:
 * the constructor and copy reject null, so the getters never return null and equals, hashCode and
 * toString use both fields without null checks.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeRecommendationCollectionResultDTO {

   private final RecipeRecommendationCollectionDTO result;

   private final RecipeRecommendationCollectionExtraMetadataDTO extra;

   public RecipeRecommendationCollectionResultDTO(@Json(name = "result") RecipeRecommendationCollectionDTO result, @Json(name = "extra") RecipeRecommendationCollectionExtraMetadataDTO extra) {
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      this.result = result;
      this.extra = extra;
   }

   public final RecipeRecommendationCollectionDTO getResult() {
      return this.result;
   }

   public final RecipeRecommendationCollectionExtraMetadataDTO getExtra() {
      return this.extra;
   }

   /**
    * Returns a new instance and leaves this one unchanged. Both arguments must be passed and be
    * non-null.
    */
   public final RecipeRecommendationCollectionResultDTO copy(@Json(name = "result") RecipeRecommendationCollectionDTO result, @Json(name = "extra") RecipeRecommendationCollectionExtraMetadataDTO extra) {
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      return new RecipeRecommendationCollectionResultDTO(result, extra);
   }

   @Override
   public String toString() {
      RecipeRecommendationCollectionDTO recipeRecommendationCollectionDTO = this.result;
      RecipeRecommendationCollectionExtraMetadataDTO recipeRecommendationCollectionExtraMetadataDTO = this.extra;
      return "RecipeRecommendationCollectionResultDTO(result=" + recipeRecommendationCollectionDTO + ", extra=" + recipeRecommendationCollectionExtraMetadataDTO + ")";
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as 31 * result + extra in wrapping int arithmetic, so hashes 2 and
      // 5 give 67. Instances that are equal under equals therefore hash equally.
      return (this.result.hashCode() * 31) + this.extra.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RecipeRecommendationCollectionResultDTO)) {
         return false;
      }
      RecipeRecommendationCollectionResultDTO recipeRecommendationCollectionResultDTO = (RecipeRecommendationCollectionResultDTO) obj;
      if (!Intrinsics.areEqual(this.result, recipeRecommendationCollectionResultDTO.result)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.extra, recipeRecommendationCollectionResultDTO.extra)) {
         return false;
      }
      return true;
   }
}
