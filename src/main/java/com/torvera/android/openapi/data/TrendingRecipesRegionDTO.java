/*
 * Immutable value object describing a trending-recipes region: a type tag, locale, country code,
 * path, country name and image, all required. The constructor and copy throw on any null argument,
 * so every getter returns non-null. equals and hashCode compare all six fields in declaration
 * order. @JsonClass(generateAdapter = true) has Moshi look up TrendingRecipesRegionDTOJsonAdapter,
 * which maps the fields to the JSON keys given in @Json, including country_code and country_name
 * for the two camel-case fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingRecipesRegionDTO {
   private final TrendingRecipesRegionDTO.TrendingRecipesRegionType type;
   private final String locale;
   private final String countryCode;
   private final String path;
   private final String countryName;
   private final ImageDTO image;

   /**
    * Every reference argument is checked before any field is set, so a failing check throws before
    * the object is filled in.
    */
   public TrendingRecipesRegionDTO(@Json(name = "type") TrendingRecipesRegionDTO.TrendingRecipesRegionType type, @Json(name = "locale") String locale, @Json(name = "country_code") String countryCode, @Json(name = "path") String path, @Json(name = "country_name") String countryName, @Json(name = "image") ImageDTO image) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(locale, "locale");
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(countryName, "countryName");
      Intrinsics.checkNotNullParameter(image, "image");
      this.type = type;
      this.locale = locale;
      this.countryCode = countryCode;
      this.path = path;
      this.countryName = countryName;
      this.image = image;
   }

   /**
    * Returns a new object; the current one never changes, because all fields are final.
    */
   public final TrendingRecipesRegionDTO copy(@Json(name = "type") TrendingRecipesRegionDTO.TrendingRecipesRegionType type, @Json(name = "locale") String locale, @Json(name = "country_code") String countryCode, @Json(name = "path") String path, @Json(name = "country_name") String countryName, @Json(name = "image") ImageDTO image) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(locale, "locale");
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(countryName, "countryName");
      Intrinsics.checkNotNullParameter(image, "image");
      return new TrendingRecipesRegionDTO(type, locale, countryCode, path, countryName, image);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingRecipesRegionDTO)) {
         return false;
      } else {
         TrendingRecipesRegionDTO dto = (TrendingRecipesRegionDTO)other;
         // type is compared by reference, which is enough for enum constants. The strings and
         // image go through Intrinsics.areEqual, which compares them with equals.
         if (this.type != dto.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.locale, dto.locale)) {
            return false;
         } else if (!Intrinsics.areEqual(this.countryCode, dto.countryCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.path, dto.path)) {
            return false;
         } else if (!Intrinsics.areEqual(this.countryName, dto.countryName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.image, dto.image);
         }
      }
   }

   public final String getCountryCode() {
      return this.countryCode;
   }

   public final String getCountryName() {
      return this.countryName;
   }

   public final ImageDTO getImage() {
      return this.image;
   }

   public final String getLocale() {
      return this.locale;
   }

   public final String getPath() {
      return this.path;
   }

   public final TrendingRecipesRegionDTO.TrendingRecipesRegionType getType() {
      return this.type;
   }

   @Override
   public int hashCode() {
      // A left-to-right fold with multiplier 31 that wraps on int overflow. type is multiplied by
      // 31^5 = 28629151 and image by 1. Equal objects get equal hashes, because the same six
      // fields feed equals.
      return ((((this.type.hashCode() * 31 + this.locale.hashCode()) * 31 + this.countryCode.hashCode()) * 31 + this.path.hashCode()) * 31 + this.countryName.hashCode()) * 31 + this.image.hashCode();
   }

   @Override
   public String toString() {
      // Copies the fields to locals and concatenates them; the nested image contributes its own
      // toString.
      TrendingRecipesRegionDTO.TrendingRecipesRegionType type = this.type;
      String locale = this.locale;
      String countryCode = this.countryCode;
      String path = this.path;
      String countryName = this.countryName;
      ImageDTO image = this.image;
      return "TrendingRecipesRegionDTO(type=" + type + ", locale=" + locale + ", countryCode=" + countryCode + ", path=" + path + ", countryName=" + countryName + ", image=" + image + ')';
   }

   /**
    * There is one constant, so the enum adapter accepts only "trending_recipes_region" for the
    * type key, and any other string fails parsing.
    */
   public static enum TrendingRecipesRegionType {
      @Json(
         name = "trending_recipes_region"
      )
      TRENDING_RECIPES_REGION("trending_recipes_region");

      private final String value;

      private TrendingRecipesRegionType(String value) {
         this.value = value;
      }
   }
}
