/*
 * Immutable top-level response for trending content: a list of content items plus an extra
 * metadata block, both required non-null. Items are typed as the TrendingContentItemDTO interface,
 * so one list can hold different item kinds such as the regions carousel. Moshi is asked to
 * generate the adapter that maps the result and extra keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TrendingContentResultDTO {
   private final List<TrendingContentItemDTO> result;
   private final TrendingContentResultExtraDTO extra;

   public TrendingContentResultDTO(@Json(name = "result") List<? extends TrendingContentItemDTO> result, @Json(name = "extra") TrendingContentResultExtraDTO extra) {
      super();
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      // The wildcard list is cast, not copied, so the DTO keeps the same list object the caller
      // passed, and later changes to that list show through.
      this.result = (List<TrendingContentItemDTO>)result;
      this.extra = extra;
   }

   public final TrendingContentResultExtraDTO getExtra() {
      return this.extra;
   }

   public final List<TrendingContentItemDTO> getResult() {
      return this.result;
   }

   public final TrendingContentResultDTO copy(@Json(name = "result") List<? extends TrendingContentItemDTO> result, @Json(name = "extra") TrendingContentResultExtraDTO extra) {
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(extra, "extra");
      return new TrendingContentResultDTO(result, extra);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingContentResultDTO)) {
         return false;
      } else {
         TrendingContentResultDTO dto = (TrendingContentResultDTO)other;
         // The lists compare element by element in order, and result is checked before extra.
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
      // With a result hash of 4 and an extra hash of 5, this gives 4*31 + 5 = 129.
      return this.result.hashCode() * 31 + this.extra.hashCode();
   }

   @Override
   public String toString() {
      List result = this.result;
      TrendingContentResultExtraDTO extra = this.extra;
      StringBuilder builder = new StringBuilder();
      builder.append("TrendingContentResultDTO(result=");
      builder.append(result);
      builder.append(", extra=");
      builder.append(extra);
      builder.append(')');
      return builder.toString();
   }
}
