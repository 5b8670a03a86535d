/*
 * Immutable value object for one trending recipe entry: a type tag, an int id, an image, a title
 * and a user thumbnail, all required. Its constructor and copy reject nulls, and equals and
 * hashCode compare all five fields. @JsonClass(generateAdapter = true) has Moshi use
 * TrendingRecipeDTOJsonAdapter, which maps the fields to the JSON keys named in the @Json
 * annotations.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingRecipeDTO {
   private final TrendingRecipeDTO.TrendingRecipeType type;
   private final int id;
   private final ImageDTO image;
   private final String title;
   private final UserThumbnailDTO user;

   /**
    * The four reference fields are null-checked here. id is a primitive, so it always has a value,
    * zero included.
    */
   public TrendingRecipeDTO(@Json(name = "type") TrendingRecipeDTO.TrendingRecipeType type, @Json(name = "id") int id, @Json(name = "image") ImageDTO image, @Json(name = "title") String title, @Json(name = "user") UserThumbnailDTO user) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(image, "image");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(user, "user");
      this.type = type;
      this.id = id;
      this.image = image;
      this.title = title;
      this.user = user;
   }

   /**
    * Builds a fresh instance from the given values, with the same null checks as the constructor.
    */
   public final TrendingRecipeDTO copy(@Json(name = "type") TrendingRecipeDTO.TrendingRecipeType type, @Json(name = "id") int id, @Json(name = "image") ImageDTO image, @Json(name = "title") String title, @Json(name = "user") UserThumbnailDTO user) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(image, "image");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(user, "user");
      return new TrendingRecipeDTO(type, id, image, title, user);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingRecipeDTO)) {
         return false;
      } else {
         TrendingRecipeDTO dto = (TrendingRecipeDTO)other;
         // Enum constants are singletons, so comparing type by reference is enough.
         if (this.type != dto.type) {
            return false;
         } else if (this.id != dto.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.image, dto.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.user, dto.user);
         }
      }
   }

   public final int getId() {
      return this.id;
   }

   public final ImageDTO getImage() {
      return this.image;
   }

   public final String getTitle() {
      return this.title;
   }

   public final TrendingRecipeDTO.TrendingRecipeType getType() {
      return this.type;
   }

   public final UserThumbnailDTO getUser() {
      return this.user;
   }

   @Override
   public int hashCode() {
      // Folds the fields left to right with multiplier 31 in int arithmetic, wrapping on overflow.
      // The id is multiplied by 31^3 = 29791, so two entries that differ only by id 1 versus 2
      // have hashes 29791 apart before wrapping.
      return (((this.type.hashCode() * 31 + this.id) * 31 + this.image.hashCode()) * 31 + this.title.hashCode()) * 31 + this.user.hashCode();
   }

   @Override
   public String toString() {
      TrendingRecipeDTO.TrendingRecipeType type = this.type;
      int id = this.id;
      ImageDTO image = this.image;
      String title = this.title;
      UserThumbnailDTO user = this.user;
      return "TrendingRecipeDTO(type=" + type + ", id=" + id + ", image=" + image + ", title=" + title + ", user=" + user + ')';
   }

   /**
    * There is one constant, so the enum adapter accepts only "trending_recipe" for the type key,
    * and any other string fails parsing.
    */
   public static enum TrendingRecipeType {
      @Json(
         name = "trending_recipe"
      )
      TRENDING_RECIPE("trending_recipe");

      private final String value;

      private TrendingRecipeType(String value) {
         this.value = value;
      }
   }
}
