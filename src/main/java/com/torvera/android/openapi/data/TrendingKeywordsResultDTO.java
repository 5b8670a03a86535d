/*
 * Immutable response for trending search keywords: a list of SearchTrendingKeywordDTO plus an
 * extra block, both required non-null. Besides copy, it has a static copyWithDefaults helper that
 * uses a bit mask to choose, field by field, either a supplied value or the current one. Moshi is
 * asked to generate its adapter for the result and extra keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TrendingKeywordsResultDTO {
   private final List<SearchTrendingKeywordDTO> result;
   private final TrendingKeywordsResultExtraDTO extra;

   public TrendingKeywordsResultDTO(@Json(name = "result") List<SearchTrendingKeywordDTO> result, @Json(name = "extra") TrendingKeywordsResultExtraDTO extra) {
      super();
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      this.result = result;
      this.extra = extra;
   }

   // Each set bit in the mask keeps the current value of the matching field.
   public static TrendingKeywordsResultDTO copyWithDefaults(TrendingKeywordsResultDTO dto, List result, TrendingKeywordsResultExtraDTO extra, int mask, Object unused) {
      // Bit 1 is result and bit 2 is extra; with mask 2 the supplied result is used and extra
      // comes from dto, and with mask 3 the copy equals dto.
      if ((mask & 1) != 0) {
         result = dto.result;
      }

      if ((mask & 2) != 0) {
         extra = dto.extra;
      }

      // Goes through copy, so a null in any field whose mask bit is clear fails the null check.
      return dto.copy(result, extra);
   }

   public final TrendingKeywordsResultExtraDTO getExtra() {
      return this.extra;
   }

   public final List<SearchTrendingKeywordDTO> getResult() {
      return this.result;
   }

   public final TrendingKeywordsResultDTO copy(@Json(name = "result") List<SearchTrendingKeywordDTO> result, @Json(name = "extra") TrendingKeywordsResultExtraDTO extra) {
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      return new TrendingKeywordsResultDTO(result, extra);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingKeywordsResultDTO)) {
         return false;
      } else {
         TrendingKeywordsResultDTO dto = (TrendingKeywordsResultDTO)other;
         // The result lists compare element by element in order before extra is compared.
         if (!Intrinsics.areEqual(this.result, dto.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.extra, dto.extra)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // With a result hash of 2 and an extra hash of 3, this gives 2*31 + 3 = 65.
      return this.result.hashCode() * 31 + this.extra.hashCode();
   }

   @Override
   public String toString() {
      List result = this.result;
      TrendingKeywordsResultExtraDTO extra = this.extra;
      StringBuilder builder = new StringBuilder();
      builder.append("TrendingKeywordsResultDTO(result=");
      builder.append(result);
      builder.append(", extra=");
      builder.append(extra);
      builder.append(')');
      return builder.toString();
   }
}
