/*
 * Immutable feed item carrying a numeric id, a type string, display texts and a list of per-region
 * trending recipe groups. It implements FeedItemExtraDTO, so it can be handled through that
 * interface's getId and getType. All reference fields except regionListCtaTitle are checked
 * non-null both on construction and in copy. equals and hashCode use the same seven fields in the
 * same order, which keeps them consistent.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesPerRegionCollectionDTO implements FeedItemExtraDTO {
   /**
    * Stored as int, but the interface's getId returns long, so reads widen it; the JSON adapter
    * narrows it back to int when writing.
    */
   private final int id;
   private final String type;
   private final String title;
   private final String subtitle;
   private final String ctaTitle;
   private final String regionListCtaTitle;
   /**
    * Each element is a FeedTrendingRecipesPerRegionDTO, itself a FeedItemExtraDTO with its own id
    * and type.
    */
   private final List<FeedTrendingRecipesPerRegionDTO> trendingRecipesPerRegion;

   /**
    * regionListCtaTitle is the only reference parameter not passed to Intrinsics.checkNotNullParameter. hashCode and
    * the JSON adapter both allow it to be null.
    */
   public FeedTrendingRecipesPerRegionCollectionDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "region_list_cta_title") String regionListCtaTitle, @Json(name = "trending_recipes_per_region") List<FeedTrendingRecipesPerRegionDTO> trendingRecipesPerRegion) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
      Intrinsics.checkNotNullParameter(trendingRecipesPerRegion, "trendingRecipesPerRegion");
      this.id = id;
      this.type = type;
      this.title = title;
      this.subtitle = subtitle;
      this.ctaTitle = ctaTitle;
      this.regionListCtaTitle = regionListCtaTitle;
      this.trendingRecipesPerRegion = trendingRecipesPerRegion;
   }

   /**
    * Widening int to long never loses value, so any id read here fits back into an int.
    */
   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public String getType() {
      return this.type;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getCtaTitle() {
      return this.ctaTitle;
   }

   public final String getRegionListCtaTitle() {
      return this.regionListCtaTitle;
   }

   public final List<FeedTrendingRecipesPerRegionDTO> getTrendingRecipesPerRegion() {
      return this.trendingRecipesPerRegion;
   }

   /**
    * Builds a new instance with every field given explicitly; no argument falls back to this
    * instance's current value.
    */
   public final FeedTrendingRecipesPerRegionCollectionDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "region_list_cta_title") String regionListCtaTitle, @Json(name = "trending_recipes_per_region") List<FeedTrendingRecipesPerRegionDTO> trendingRecipesPerRegion) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
      Intrinsics.checkNotNullParameter(trendingRecipesPerRegion, "trendingRecipesPerRegion");
      return new FeedTrendingRecipesPerRegionCollectionDTO(id, type, title, subtitle, ctaTitle, regionListCtaTitle, trendingRecipesPerRegion);
   }

   @Override
   public String toString() {
      // type is read through getType rather than the field, but since the class is final, getType
      // always returns the field.
      return "FeedTrendingRecipesPerRegionCollectionDTO(id=" + this.id + ", type=" + this.getType() + ", title=" + this.title + ", subtitle=" + this.subtitle + ", ctaTitle=" + this.ctaTitle + ", regionListCtaTitle=" + this.regionListCtaTitle + ", trendingRecipesPerRegion=" + this.trendingRecipesPerRegion + ")";
   }

   @Override
   public int hashCode() {
      // Starts from id and folds in each field with multiplier 31; e.g. id 2 and a type hash of 1
      // give 2*31+1 = 63 before title is added.
      int result = this.id;
      result = result * 31 + this.getType().hashCode();
      result = result * 31 + this.title.hashCode();
      result = result * 31 + this.subtitle.hashCode();
      result = result * 31 + this.ctaTitle.hashCode();
      // A null regionListCtaTitle contributes 0 instead of throwing, which matches equals treating
      // two nulls as equal.
      result = result * 31 + (this.regionListCtaTitle == null ? 0 : this.regionListCtaTitle.hashCode());
      result = result * 31 + this.trendingRecipesPerRegion.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeedTrendingRecipesPerRegionCollectionDTO)) {
         return false;
      } else {
         FeedTrendingRecipesPerRegionCollectionDTO dto = (FeedTrendingRecipesPerRegionCollectionDTO)other;
         // The cheap primitive id comparison runs first. Each reference field is then compared
         // with Intrinsics.areEqual, which also handles the nullable regionListCtaTitle.
         if (this.id != dto.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.getType(), dto.getType())) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, dto.subtitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ctaTitle, dto.ctaTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.regionListCtaTitle, dto.regionListCtaTitle)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.trendingRecipesPerRegion, dto.trendingRecipesPerRegion);
         }
      }
   }
}
