/*
 * Immutable pair of required strings, an ingredient and its suggestion type, mapped from the JSON
 * keys "ingredient" and "suggestion_type" by the generated
 * SearchIngredientSuggestionDTOJsonAdapter. The constructor and copy reject null for either
 * string, so equals, hashCode and toString use both fields without null checks.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchIngredientSuggestionDTO {

   private final String ingredient;

   private final String suggestionType;

   public SearchIngredientSuggestionDTO(@Json(name = "ingredient") String ingredient, @Json(name = "suggestion_type") String suggestionType) {
      Intrinsics.checkNotNullParameter(ingredient, "ingredient");
      Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
      this.ingredient = ingredient;
      this.suggestionType = suggestionType;
   }

   public final String getIngredient() {
      return this.ingredient;
   }

   public final String getSuggestionType() {
      return this.suggestionType;
   }

   public final SearchIngredientSuggestionDTO copy(@Json(name = "ingredient") String ingredient, @Json(name = "suggestion_type") String suggestionType) {
      Intrinsics.checkNotNullParameter(ingredient, "ingredient");
      Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
      return new SearchIngredientSuggestionDTO(ingredient, suggestionType);
   }

   @Override
   public String toString() {
      String ingredientText = this.ingredient;
      String suggestionTypeText = this.suggestionType;
      return "SearchIngredientSuggestionDTO(ingredient=" + ingredientText + ", suggestionType=" + suggestionTypeText + ")";
   }

   @Override
   public int hashCode() {
      // Hash is 31 * ingredient hash + suggestionType hash, wrapping on int overflow. Swapping the
      // two strings usually changes the result, because the first is weighted by 31.
      return (this.ingredient.hashCode() * 31) + this.suggestionType.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SearchIngredientSuggestionDTO)) {
         return false;
      }
      SearchIngredientSuggestionDTO searchIngredientSuggestionDTO = (SearchIngredientSuggestionDTO) obj;
      // Both strings must match exactly. String equality is case-sensitive, so "Egg" and "egg"
      // differ.
      if (!Intrinsics.areEqual(this.ingredient, searchIngredientSuggestionDTO.ingredient)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.suggestionType, searchIngredientSuggestionDTO.suggestionType)) {
         return false;
      }
      return true;
   }
}
