/*
 * Request body carrying only a recipe id, written under the JSON key "recipe_id" while the Java
 * property is recipeId. equals compares that int and hashCode returns it directly, so recipe 42
 * hashes to 42.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class CookbookEntryEligibilityRequestBodyDTO {
   private final int recipeId;

   public CookbookEntryEligibilityRequestBodyDTO(@Json(
      name = "recipe_id"
   ) int recipeId) {
      this.recipeId = recipeId;
   }

   public final int getRecipeId() {
      return this.recipeId;
   }

   /**
    * Any int is accepted, including zero and negatives. There is no validation.
    */
   public final CookbookEntryEligibilityRequestBodyDTO copy(@Json(
      name = "recipe_id"
   ) int recipeId) {
      return new CookbookEntryEligibilityRequestBodyDTO(recipeId);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CookbookEntryEligibilityRequestBodyDTO)) {
         return false;
      } else {
         CookbookEntryEligibilityRequestBodyDTO otherDto = (CookbookEntryEligibilityRequestBodyDTO)other;
          if (this.recipeId != otherDto.recipeId) {
              return false;
          } else {
              return true;
          }
      }
   }

   @Override
   public int hashCode() {
      return this.recipeId;
   }

   @Override
   public String toString() {
    return "CookbookEntryEligibilityRequestBodyDTO(recipeId=" + this.recipeId + ')';
   }
}
