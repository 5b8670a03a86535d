/*
 * Immutable wrapper for the required JSON key "result", a list of SearchCategoryKeywordDTO
 * entries, decoded by the generated SearchCategoryKeywordsResultDTOJsonAdapter. The constructor
 * rejects null but allows an empty list, and stores the list reference as given.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SearchCategoryKeywordsResultDTO {

   private final List<SearchCategoryKeywordDTO> result;

   public SearchCategoryKeywordsResultDTO(@Json(name = "result") List<SearchCategoryKeywordDTO> result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
   }

   public final List<SearchCategoryKeywordDTO> getResult() {
      return this.result;
   }

   public final SearchCategoryKeywordsResultDTO copy(@Json(name = "result") List<SearchCategoryKeywordDTO> result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new SearchCategoryKeywordsResultDTO(result);
   }

   @Override
   public String toString() {
      List<SearchCategoryKeywordDTO> list = this.result;
      return "SearchCategoryKeywordsResultDTO(result=" + list + ")";
   }

   @Override
   public int hashCode() {
      // List hashing and equality depend on element order and on each element's own equals. The
      // same keywords in a different order therefore give an unequal value.
      return this.result.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SearchCategoryKeywordsResultDTO)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.result, ((SearchCategoryKeywordsResultDTO) obj).result)) {
         return false;
      }
      return true;
   }
}
