/*
 * Pairs an id with a recipe id, both required strings read from the JSON keys "id" and
 * "recipe_id". Moshi serializes it through CheckBookmarksDtoJsonAdapter because of
 * @JsonClass(generateAdapter = true). Equality and hashing take both strings into account.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class CheckBookmarksDto {
   private final String id;
   private final String recipeId;

   /**
    * Both arguments must be non-null; a null in either one throws before any field is assigned.
    */
   public CheckBookmarksDto(@Json(name = "id") String id, @Json(name = "recipe_id") String recipeId) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(recipeId, "recipeId");
      this.id = id;
      this.recipeId = recipeId;
   }

   public final String getId() {
      return this.id;
   }

   public final String getRecipeId() {
      return this.recipeId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if(this != o) {
         if(o instanceof CheckBookmarksDto) {
            CheckBookmarksDto other = (CheckBookmarksDto)o;
            if(Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.recipeId, other.recipeId)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is 31 * hash(id) + hash(recipeId), with null counting as 0. For id "a" (97) and
      // recipeId "b" (98), that gives 97 * 31 + 98 = 3105, and int overflow wraps silently.
      int recipeIdHash = 0;
      String idValue = this.id;
      int idHash;
      if(idValue != null) {
         idHash = idValue.hashCode();
      } else {
         idHash = 0;
      }

      int result = idHash * 31;
      String recipeIdValue = this.recipeId;
      if(recipeIdValue != null) {
         recipeIdHash = recipeIdValue.hashCode();
      }

      return result + recipeIdHash;
   }

   @Override
   public String toString() {
      return "CheckBookmarksDto(id=" + this.id + ", recipeId=" + this.recipeId + ")";
   }
}
