/*
 * Holds the decoded content of an onboarding paywall: a kind tag, four required text fields and
 * two lists of preview items, each bound to a snake_case JSON name by the @Json annotations. Every
 * constructor and copy argument is checked for null before it is stored, so a built instance never
 * holds a null field, and hashCode and equals depend on that. Instances are immutable, and copy
 * builds a fresh instance from seven explicit values instead of changing one in place. The nested
 * PaywallType enum fixes which kinds the JSON type field may carry.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * generateAdapter = true makes Moshi pair this class with OnboardingPaywallDTOJsonAdapter, which
 * calls the public constructor once every key has been read.
 */
@JsonClass(
   generateAdapter = true
)
public final class OnboardingPaywallDTO {
   /**
    * ONBOARDING_PAYWALL is the only constant, so it is the only value this field can hold; a
    * different string in the JSON fails in the enum adapter and never reaches the constructor.
    */
   private final OnboardingPaywallDTO.PaywallType type;
   private final String subtitle;
   private final String title;
   private final String query;
   private final String previewTitle;
   private final List<ImageDTO> recipePreviewImages;
   private final List<PremiumSearchPreviewDTO> premiumSearchPreviews;

   /**
    * Each check rejects a null argument with an exception that names the parameter, so hand-built
    * instances get the same guarantee the adapter enforces. The two lists are stored as passed and
    * are not copied, so a caller that later mutates its list also changes this object.
    */
   public OnboardingPaywallDTO(@Json(name = "type") OnboardingPaywallDTO.PaywallType type, @Json(name = "subtitle") String subtitle, @Json(name = "title") String title, @Json(name = "query") String query, @Json(name = "preview_title") String previewTitle, @Json(name = "recipe_preview_images") List<ImageDTO> recipePreviewImages, @Json(name = "premium_search_previews") List<PremiumSearchPreviewDTO> premiumSearchPreviews) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(previewTitle, "previewTitle");
      Intrinsics.checkNotNullParameter(recipePreviewImages, "recipePreviewImages");
      Intrinsics.checkNotNullParameter(premiumSearchPreviews, "premiumSearchPreviews");
      this.type = type;
      this.subtitle = subtitle;
      this.title = title;
      this.query = query;
      this.previewTitle = previewTitle;
      this.recipePreviewImages = recipePreviewImages;
      this.premiumSearchPreviews = premiumSearchPreviews;
   }

   public final OnboardingPaywallDTO.PaywallType getType() {
      return this.type;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getQuery() {
      return this.query;
   }

   public final String getPreviewTitle() {
      return this.previewTitle;
   }

   public final List<ImageDTO> getRecipePreviewImages() {
      return this.recipePreviewImages;
   }

   public final List<PremiumSearchPreviewDTO> getPremiumSearchPreviews() {
      return this.premiumSearchPreviews;
   }

   /**
    * Every argument is required. To change one field, pass the current values of the other six
    * from the getters.
    */
   public final OnboardingPaywallDTO copy(@Json(name = "type") OnboardingPaywallDTO.PaywallType type, @Json(name = "subtitle") String subtitle, @Json(name = "title") String title, @Json(name = "query") String query, @Json(name = "preview_title") String previewTitle, @Json(name = "recipe_preview_images") List<ImageDTO> recipePreviewImages, @Json(name = "premium_search_previews") List<PremiumSearchPreviewDTO> premiumSearchPreviews) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(previewTitle, "previewTitle");
      Intrinsics.checkNotNullParameter(recipePreviewImages, "recipePreviewImages");
      Intrinsics.checkNotNullParameter(premiumSearchPreviews, "premiumSearchPreviews");
      return new OnboardingPaywallDTO(type, subtitle, title, query, previewTitle, recipePreviewImages, premiumSearchPreviews);
   }

   @Override
   public String toString() {
      OnboardingPaywallDTO.PaywallType type = this.type;
      String subtitle = this.subtitle;
      String title = this.title;
      String query = this.query;
      String previewTitle = this.previewTitle;
      List recipePreviewImages = this.recipePreviewImages;
      List premiumSearchPreviews = this.premiumSearchPreviews;
      StringBuilder builder = new StringBuilder();
      builder.append("OnboardingPaywallDTO(type=");
      builder.append(type);
      builder.append(", subtitle=");
      builder.append(subtitle);
      builder.append(", title=");
      builder.append(title);
      builder.append(", query=");
      builder.append(query);
      builder.append(", previewTitle=");
      builder.append(previewTitle);
      builder.append(", recipePreviewImages=");
      builder.append(recipePreviewImages);
      builder.append(", premiumSearchPreviews=");
      builder.append(premiumSearchPreviews);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Folds the seven field hashes in declaration order with multiplier 31, and int overflow
      // simply wraps. This must stay in step with equals, which compares the same seven fields. No
      // null guards are needed because the constructor forbids nulls.
      int typeHash = this.type.hashCode();
      int subtitleHash = this.subtitle.hashCode();
      int titleHash = this.title.hashCode();
      int queryHash = this.query.hashCode();
      int previewTitleHash = this.previewTitle.hashCode();
      int recipePreviewImagesHash = this.recipePreviewImages.hashCode();
      return (((((typeHash * 31 + subtitleHash) * 31 + titleHash) * 31 + queryHash) * 31 + previewTitleHash) * 31 + recipePreviewImagesHash) * 31 + this.premiumSearchPreviews.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingPaywallDTO)) {
         return false;
      } else {
         OnboardingPaywallDTO dto = (OnboardingPaywallDTO)other;
         // Identity comparison is enough here because each enum constant exists as a single
         // instance.
         if (this.type != dto.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, dto.subtitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.query, dto.query)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previewTitle, dto.previewTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.recipePreviewImages, dto.recipePreviewImages)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.premiumSearchPreviews, dto.premiumSearchPreviews);
         }
      }
   }

   public static enum PaywallType {
      @Json(
         name = "onboarding_paywall"
      )
      ONBOARDING_PAYWALL("onboarding_paywall");

      private final String value;

      private PaywallType(String value) {
         this.value = value;
      }
   }
}
