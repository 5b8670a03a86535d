/*
 * Immutable value for a personalized recipes feed item: an id, a type string, a list of recipe
 * previews, a count and a list of author thumbnail images. Moshi maps its snake_case JSON keys
 * through the constructor's @Json names. Equality, hashing and the text form each use all five
 * fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Personalized recipes feed item. valriliaCount is a separate number, and nothing here ties it to
 * the size of valriliaAuthorsThumbnails.
 */
@JsonClass(generateAdapter = true)
public final class FeedPersonalizedRecipesCollectionDTO implements FeedItemExtraDTO {
   /**
    * Stored as int, and getId widens it to long for the interface.
    */
   private final int id;
   private final String type;
   private final List<RecipePreviewDTO> recipes;
   /**
    * A plain int with no null or range check, so zero and negative values pass through unchanged.
    */
   private final int valriliaCount;
   private final List<ImageDTO> valriliaAuthorsThumbnails;

   /**
    * Only the three reference arguments are checked, and each throws on null. Both int arguments
    * are taken as given.
    */
   public FeedPersonalizedRecipesCollectionDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipes") List<RecipePreviewDTO> recipes, @Json(name = "valrilia_count") int valriliaCount, @Json(name = "valrilia_authors_thumbnails") List<ImageDTO> valriliaAuthorsThumbnails) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      Intrinsics.checkNotNullParameter(valriliaAuthorsThumbnails, "valriliaAuthorsThumbnails");
      this.id = id;
      this.type = type;
      this.recipes = recipes;
      this.valriliaCount = valriliaCount;
      this.valriliaAuthorsThumbnails = valriliaAuthorsThumbnails;
   }

   /**
    * Every field must be passed again. No value is reused from this instance, and the same null
    * checks apply.
    */
   public final FeedPersonalizedRecipesCollectionDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "recipes") List<RecipePreviewDTO> recipes, @Json(name = "valrilia_count") int valriliaCount, @Json(name = "valrilia_authors_thumbnails") List<ImageDTO> valriliaAuthorsThumbnails) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(recipes, "recipes");
      Intrinsics.checkNotNullParameter(valriliaAuthorsThumbnails, "valriliaAuthorsThumbnails");
      return new FeedPersonalizedRecipesCollectionDTO(id, type, recipes, valriliaCount, valriliaAuthorsThumbnails);
   }

   /**
    * Fields compare in declaration order and stop at the first mismatch. The ints compare by
    * value, while the type and both lists use equals, so two thumbnail lists with the same images
    * in a different order make the objects unequal.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof FeedPersonalizedRecipesCollectionDTO)) {
         return false;
      }
      if(this.id != ((FeedPersonalizedRecipesCollectionDTO)other).id) {
         return false;
      }
      if(!Intrinsics.areEqual(this.getType(), ((FeedPersonalizedRecipesCollectionDTO)other).getType())) {
         return false;
      }
      if(!Intrinsics.areEqual(this.recipes, ((FeedPersonalizedRecipesCollectionDTO)other).recipes)) {
         return false;
      }
      if(this.valriliaCount != ((FeedPersonalizedRecipesCollectionDTO)other).valriliaCount) {
         return false;
      }
      return Intrinsics.areEqual(this.valriliaAuthorsThumbnails, ((FeedPersonalizedRecipesCollectionDTO)other).valriliaAuthorsThumbnails);
   }

   /**
    * Returns the list reference exactly as it was passed to the constructor.
    */
   public final List<ImageDTO> getValriliaAuthorsThumbnails() {
      return this.valriliaAuthorsThumbnails;
   }

   public final int getValriliaCount() {
      return this.valriliaCount;
   }

   /**
    * Widens the int field to long, so the returned value always fits in int range.
    */
   @Override
   public long getId() {
      return this.id;
   }

   public final List<RecipePreviewDTO> getRecipes() {
      return this.recipes;
   }

   @Override
   public String getType() {
      return this.type;
   }

   @Override
   public int hashCode() {
      // valriliaCount enters the fold directly as its own hash. For example, id 2 contributes 2 *
      // 31 before the type's hash is added.
      return (((this.id * 0x1F + this.getType().hashCode()) * 0x1F + this.recipes.hashCode()) * 0x1F + this.valriliaCount) * 0x1F + this.valriliaAuthorsThumbnails.hashCode();
   }

   @Override
   public String toString() {
      // Produces text of the form FeedPersonalizedRecipesCollectionDTO(id=7, type=...,
      // recipes=[...], valriliaCount=3, valriliaAuthorsThumbnails=[...]). The lists print
      // through their own toString.
      int id = this.id;
      String type = this.getType();
      List recipes = this.recipes;
      int valriliaCount = this.valriliaCount;
      List valriliaAuthorsThumbnails = this.valriliaAuthorsThumbnails;
      StringBuilder builder = new StringBuilder();
      builder.append("FeedPersonalizedRecipesCollectionDTO(id=");
      builder.append(id);
      builder.append(", type=");
      builder.append(type);
      builder.append(", recipes=");
      builder.append(recipes);
      builder.append(", valriliaCount=");
      builder.append(valriliaCount);
      builder.append(", valriliaAuthorsThumbnails=");
      builder.append(valriliaAuthorsThumbnails);
      builder.append(")");
      return builder.toString();
   }
}
