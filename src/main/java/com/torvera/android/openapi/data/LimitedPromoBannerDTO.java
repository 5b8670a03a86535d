/*
 * Holds one limited-time promotional banner as read from or written to JSON: a type tag, an
 * optional image, a title and subtitle, and dark/light pairs of colour strings for the title,
 * subtitle, background, countdown-timer border and chevron. The Moshi @Json names on the
 * constructor and copy parameters tie each field to its snake_case JSON key. The adapter class in
 * this package reads keys into locals and then builds instances through the constructor. Every
 * field except image is null-checked on construction and again in copy, so the getters for those
 * thirteen fields never return null. Instances are immutable; equals, hashCode and toString all
 * cover the fourteen fields in the same declaration order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look for the dedicated adapter class named after this type
 * instead of building one by reflection, so a renamed or moved class must keep its adapter
 * alongside.
 */
@JsonClass(
   generateAdapter = true
)
public final class LimitedPromoBannerDTO {
   /**
    * The enum below has a single constant, so every valid instance carries LIMITED_PROMO_BANNER
    * here.
    */
   private final LimitedPromoBannerDTO.LimitedPromoBannerType type;
   /**
    * This is the only nullable field: the constructor and copy never check it, and hashCode and
    * equals handle its null case explicitly.
    */
   private final ImageDTO image;
   private final String title;
   /**
    * Colours come in dark/light pairs and are stored exactly as received, with no parsing, format
    * check or fallback between the two variants.
    */
   private final String darkTitleColor;
   private final String lightTitleColor;
   private final String subtitle;
   private final String darkSubtitleColor;
   private final String lightSubtitleColor;
   private final String darkBackgroundColor;
   private final String lightBackgroundColor;
   private final String darkCountdownTimerBorderColor;
   private final String lightCountdownTimerBorderColor;
   private final String darkChevronColor;
   private final String lightChevronColor;

   /**
    * Checks the thirteen non-null parameters in declaration order and throws on the first null,
    * naming that parameter; image is not checked. All checks run before any field is assigned, so
    * a null never reaches a field that hashCode later dereferences.
    */
   public LimitedPromoBannerDTO(@Json(name = "type") LimitedPromoBannerDTO.LimitedPromoBannerType type, @Json(name = "image") ImageDTO image, @Json(name = "title") String title, @Json(name = "dark_title_color") String darkTitleColor, @Json(name = "light_title_color") String lightTitleColor, @Json(name = "subtitle") String subtitle, @Json(name = "dark_subtitle_color") String darkSubtitleColor, @Json(name = "light_subtitle_color") String lightSubtitleColor, @Json(name = "dark_background_color") String darkBackgroundColor, @Json(name = "light_background_color") String lightBackgroundColor, @Json(name = "dark_countdown_timer_border_color") String darkCountdownTimerBorderColor, @Json(name = "light_countdown_timer_border_color") String lightCountdownTimerBorderColor, @Json(name = "dark_chevron_color") String darkChevronColor, @Json(name = "light_chevron_color") String lightChevronColor) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(darkTitleColor, "darkTitleColor");
      Intrinsics.checkNotNullParameter(lightTitleColor, "lightTitleColor");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(darkSubtitleColor, "darkSubtitleColor");
      Intrinsics.checkNotNullParameter(lightSubtitleColor, "lightSubtitleColor");
      Intrinsics.checkNotNullParameter(darkBackgroundColor, "darkBackgroundColor");
      Intrinsics.checkNotNullParameter(lightBackgroundColor, "lightBackgroundColor");
      Intrinsics.checkNotNullParameter(darkCountdownTimerBorderColor, "darkCountdownTimerBorderColor");
      Intrinsics.checkNotNullParameter(lightCountdownTimerBorderColor, "lightCountdownTimerBorderColor");
      Intrinsics.checkNotNullParameter(darkChevronColor, "darkChevronColor");
      Intrinsics.checkNotNullParameter(lightChevronColor, "lightChevronColor");
      this.type = type;
      this.image = image;
      this.title = title;
      this.darkTitleColor = darkTitleColor;
      this.lightTitleColor = lightTitleColor;
      this.subtitle = subtitle;
      this.darkSubtitleColor = darkSubtitleColor;
      this.lightSubtitleColor = lightSubtitleColor;
      this.darkBackgroundColor = darkBackgroundColor;
      this.lightBackgroundColor = lightBackgroundColor;
      this.darkCountdownTimerBorderColor = darkCountdownTimerBorderColor;
      this.lightCountdownTimerBorderColor = lightCountdownTimerBorderColor;
      this.darkChevronColor = darkChevronColor;
      this.lightChevronColor = lightChevronColor;
   }

   public final LimitedPromoBannerDTO.LimitedPromoBannerType getType() {
      return this.type;
   }

   /**
    * This can return null when the JSON had no image key or an explicit null, so callers must
    * handle an image-less banner.
    */
   public final ImageDTO getImage() {
      return this.image;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getDarkTitleColor() {
      return this.darkTitleColor;
   }

   public final String getLightTitleColor() {
      return this.lightTitleColor;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final String getDarkSubtitleColor() {
      return this.darkSubtitleColor;
   }

   public final String getLightSubtitleColor() {
      return this.lightSubtitleColor;
   }

   public final String getDarkBackgroundColor() {
      return this.darkBackgroundColor;
   }

   public final String getLightBackgroundColor() {
      return this.lightBackgroundColor;
   }

   public final String getDarkCountdownTimerBorderColor() {
      return this.darkCountdownTimerBorderColor;
   }

   public final String getLightCountdownTimerBorderColor() {
      return this.lightCountdownTimerBorderColor;
   }

   public final String getDarkChevronColor() {
      return this.darkChevronColor;
   }

   public final String getLightChevronColor() {
      return this.lightChevronColor;
   }

   /**
    * This takes every field explicitly, with no defaults, so changing one field means passing the
    * other thirteen from this instance's getters. It repeats the constructor's null checks before
    * delegating to it, and the result is a new, independent instance.
    */
   public final LimitedPromoBannerDTO copy(@Json(name = "type") LimitedPromoBannerDTO.LimitedPromoBannerType type, @Json(name = "image") ImageDTO image, @Json(name = "title") String title, @Json(name = "dark_title_color") String darkTitleColor, @Json(name = "light_title_color") String lightTitleColor, @Json(name = "subtitle") String subtitle, @Json(name = "dark_subtitle_color") String darkSubtitleColor, @Json(name = "light_subtitle_color") String lightSubtitleColor, @Json(name = "dark_background_color") String darkBackgroundColor, @Json(name = "light_background_color") String lightBackgroundColor, @Json(name = "dark_countdown_timer_border_color") String darkCountdownTimerBorderColor, @Json(name = "light_countdown_timer_border_color") String lightCountdownTimerBorderColor, @Json(name = "dark_chevron_color") String darkChevronColor, @Json(name = "light_chevron_color") String lightChevronColor) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(darkTitleColor, "darkTitleColor");
      Intrinsics.checkNotNullParameter(lightTitleColor, "lightTitleColor");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(darkSubtitleColor, "darkSubtitleColor");
      Intrinsics.checkNotNullParameter(lightSubtitleColor, "lightSubtitleColor");
      Intrinsics.checkNotNullParameter(darkBackgroundColor, "darkBackgroundColor");
      Intrinsics.checkNotNullParameter(lightBackgroundColor, "lightBackgroundColor");
      Intrinsics.checkNotNullParameter(darkCountdownTimerBorderColor, "darkCountdownTimerBorderColor");
      Intrinsics.checkNotNullParameter(lightCountdownTimerBorderColor, "lightCountdownTimerBorderColor");
      Intrinsics.checkNotNullParameter(darkChevronColor, "darkChevronColor");
      Intrinsics.checkNotNullParameter(lightChevronColor, "lightChevronColor");
      return new LimitedPromoBannerDTO(type, image, title, darkTitleColor, lightTitleColor, subtitle, darkSubtitleColor, lightSubtitleColor, darkBackgroundColor, lightBackgroundColor, darkCountdownTimerBorderColor, lightCountdownTimerBorderColor, darkChevronColor, lightChevronColor);
   }

   /**
    * Lists all fields under their Java names rather than their JSON keys; a null image prints as
    * the text null.
    */
   public String toString() {
      return "LimitedPromoBannerDTO(type=" + this.type + ", image=" + this.image + ", title=" + this.title + ", darkTitleColor=" + this.darkTitleColor + ", lightTitleColor=" + this.lightTitleColor + ", subtitle=" + this.subtitle + ", darkSubtitleColor=" + this.darkSubtitleColor + ", lightSubtitleColor=" + this.lightSubtitleColor + ", darkBackgroundColor=" + this.darkBackgroundColor + ", lightBackgroundColor=" + this.lightBackgroundColor + ", darkCountdownTimerBorderColor=" + this.darkCountdownTimerBorderColor + ", lightCountdownTimerBorderColor=" + this.lightCountdownTimerBorderColor + ", darkChevronColor=" + this.darkChevronColor + ", lightChevronColor=" + this.lightChevronColor + ")";
   }

   /**
    * Folds the fields in declaration order with the multiply-by-31 scheme; int arithmetic wraps
    * silently on overflow. A null image contributes 0: with a type hash h and no image, the
    * running value after two fields is h*31 + 0. The other fields are dereferenced directly, which
    * relies on the constructor's null checks.
    */
   public int hashCode() {
      int result = this.type.hashCode();
      result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
      result = result * 31 + this.title.hashCode();
      result = result * 31 + this.darkTitleColor.hashCode();
      result = result * 31 + this.lightTitleColor.hashCode();
      result = result * 31 + this.subtitle.hashCode();
      result = result * 31 + this.darkSubtitleColor.hashCode();
      result = result * 31 + this.lightSubtitleColor.hashCode();
      result = result * 31 + this.darkBackgroundColor.hashCode();
      result = result * 31 + this.lightBackgroundColor.hashCode();
      result = result * 31 + this.darkCountdownTimerBorderColor.hashCode();
      result = result * 31 + this.lightCountdownTimerBorderColor.hashCode();
      result = result * 31 + this.darkChevronColor.hashCode();
      result = result * 31 + this.lightChevronColor.hashCode();
      return result;
   }

   /**
    * Compares the fields in the same order as hashCode and returns at the first difference, so two
    * equal banners always produce equal hash codes.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LimitedPromoBannerDTO)) {
         return false;
      } else {
         LimitedPromoBannerDTO otherBanner = (LimitedPromoBannerDTO)other;
         // Reference comparison is exact here because each enum constant is a single instance.
         if (this.type != otherBanner.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.image, otherBanner.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, otherBanner.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.darkTitleColor, otherBanner.darkTitleColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lightTitleColor, otherBanner.lightTitleColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, otherBanner.subtitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.darkSubtitleColor, otherBanner.darkSubtitleColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lightSubtitleColor, otherBanner.lightSubtitleColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.darkBackgroundColor, otherBanner.darkBackgroundColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lightBackgroundColor, otherBanner.lightBackgroundColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.darkCountdownTimerBorderColor, otherBanner.darkCountdownTimerBorderColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lightCountdownTimerBorderColor, otherBanner.lightCountdownTimerBorderColor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.darkChevronColor, otherBanner.darkChevronColor)) {
            return false;
         } else {
            // The last comparison's result is returned directly, since every earlier field has
            // already matched.
            return Intrinsics.areEqual(this.lightChevronColor, otherBanner.lightChevronColor);
         }
      }
   }

   public static enum LimitedPromoBannerType {
      @Json(
         name = "limited_promo_banner"
      )
      LIMITED_PROMO_BANNER("limited_promo_banner");

      private final String value;

      private LimitedPromoBannerType(String value) {
         this.value = value;
      }
   }
}
