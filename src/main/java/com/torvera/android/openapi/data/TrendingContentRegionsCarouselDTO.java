/*
 * Immutable value holding one trending-content carousel entry: a type tag, a title and a list of
 * regions, each required non-null in both the constructor and copy. It implements
 * TrendingContentItemDTO, so it can sit in a mixed list of content items such as the one
 * TrendingContentResultDTO holds. Moshi is asked to generate its adapter, which maps the JSON keys
 * type, title and regions onto the constructor parameters.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


@JsonClass(generateAdapter = true)
public final class TrendingContentRegionsCarouselDTO implements TrendingContentItemDTO {
   private final TrendingContentItemTypeDTO type;
   private final String title;
   private final List<TrendingRecipesRegionDTO> regions;

   /**
    * Kotlin null checks run before any field is set, so a null argument fails the call and no
    * half-built object is created.
    */
   public TrendingContentRegionsCarouselDTO(@Json(name = "type") TrendingContentItemTypeDTO type, @Json(name = "title") String title, @Json(name = "regions") List<TrendingRecipesRegionDTO> regions) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(regions, "regions");
      this.type = type;
      this.title = title;
      this.regions = regions;
   }

   public final List<TrendingRecipesRegionDTO> getRegions() {
      return this.regions;
   }

   public TrendingContentItemTypeDTO getType() {
      return this.type;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Builds a new instance from the given values and leaves this one unchanged; the same null
    * checks apply.
    */
   public final TrendingContentRegionsCarouselDTO copy(@Json(name = "type") TrendingContentItemTypeDTO type, @Json(name = "title") String title, @Json(name = "regions") List<TrendingRecipesRegionDTO> regions) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(regions, "regions");
      return new TrendingContentRegionsCarouselDTO(type, title, regions);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingContentRegionsCarouselDTO)) {
         return false;
      } else {
         TrendingContentRegionsCarouselDTO dto = (TrendingContentRegionsCarouselDTO)other;
         // The type is compared by reference, while title and regions use null-aware equals, so
         // two region lists with equal elements in the same order count as equal.
         if (this.getType() != dto.getType()) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.regions, dto.regions)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Combines the three field hashes with the multiplier 31; with hashes 1, 2 and 3 the result
      // is (1*31 + 2)*31 + 3 = 1026, and large values wrap on int overflow.
      int typeHash = this.getType().hashCode();
      int titleHash = this.title.hashCode();
      return (typeHash * 31 + titleHash) * 31 + this.regions.hashCode();
   }

   @Override
   public String toString() {
      TrendingContentItemTypeDTO type = this.getType();
      String title = this.title;
      List regions = this.regions;
      StringBuilder builder = new StringBuilder();
      builder.append("TrendingContentRegionsCarouselDTO(type=");
      builder.append(type);
      builder.append(", title=");
      builder.append(title);
      builder.append(", regions=");
      builder.append(regions);
      builder.append(')');
      return builder.toString();
   }
}
