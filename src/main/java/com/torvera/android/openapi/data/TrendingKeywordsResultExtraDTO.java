/*
 * Immutable holder for one non-null title string, with value-based equals, hashCode and toString.
 * @JsonClass(generateAdapter = true) makes Moshi look up TrendingKeywordsResultExtraDTOJsonAdapter
 * for this type.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingKeywordsResultExtraDTO {
   private final String title;

   /**
    * Kotlin's null check throws for a null title, so getTitle and hashCode can rely on a non-null
    * field.
    */
   public TrendingKeywordsResultExtraDTO(@Json(name = "title") String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
   }

   /**
    * Returns a new instance instead of changing this one, since the field is final.
    */
   public final TrendingKeywordsResultExtraDTO copy(@Json(name = "title") String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      return new TrendingKeywordsResultExtraDTO(title);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingKeywordsResultExtraDTO)) {
         return false;
      } else {
         TrendingKeywordsResultExtraDTO dto = (TrendingKeywordsResultExtraDTO)other;
         return Intrinsics.areEqual(this.title, dto.title);
      }
   }

   public final String getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      return this.title.hashCode();
   }

   @Override
   public String toString() {
      return "TrendingKeywordsResultExtraDTO(title=" + this.title + ')';
   }
}
