/*
 * Immutable wrapper for the required JSON key "result", a list of SearchIngredientSuggestionDTO
 * items mapped by Moshi through @JsonClass. The constructor and copy reject null but allow an
 * empty list, and store the reference as given.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SearchIngredientSuggestionsResultDTO {

   private final List<SearchIngredientSuggestionDTO> result;

   public SearchIngredientSuggestionsResultDTO(@Json(name = "result") List<SearchIngredientSuggestionDTO> result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
   }

   public final List<SearchIngredientSuggestionDTO> getResult() {
      return this.result;
   }

   public final SearchIngredientSuggestionsResultDTO copy(@Json(name = "result") List<SearchIngredientSuggestionDTO> result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new SearchIngredientSuggestionsResultDTO(result);
   }

   @Override
   public String toString() {
      List<SearchIngredientSuggestionDTO> list = this.result;
      return "SearchIngredientSuggestionsResultDTO(result=" + list + ")";
   }

   @Override
   public int hashCode() {
      // Delegates to the list, so equality and hash depend on element order and on each
      // suggestion's own ingredient and type values.
      return this.result.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SearchIngredientSuggestionsResultDTO)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.result, ((SearchIngredientSuggestionsResultDTO) obj).result)) {
         return false;
      }
      return true;
   }
}
