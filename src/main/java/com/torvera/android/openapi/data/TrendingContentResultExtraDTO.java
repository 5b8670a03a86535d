/*
 * Immutable metadata that comes with a trending content result: a total count, pagination links
 * and an optional screen title. links must be non-null, while screenTitle may be null, and equals,
 * hashCode and toString all handle that null. Moshi is asked to generate an adapter that maps the
 * snake_case keys total_count and screen_title onto the camelCase fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingContentResultExtraDTO {
   /**
    * Stored as a primitive, so it has no null state and needs no null check.
    */
   private final int totalCount;
   private final OffsetPaginationLinksDTO links;
   private final String screenTitle;

   public TrendingContentResultExtraDTO(@Json(name = "total_count") int totalCount, @Json(name = "links") OffsetPaginationLinksDTO links, @Json(name = "screen_title") String screenTitle) {
      super();
      // Only links is null-checked; screenTitle accepts null, and totalCount cannot be null.
      Intrinsics.checkNotNullParameter(links, "links");
      this.totalCount = totalCount;
      this.links = links;
      this.screenTitle = screenTitle;
   }

   public final OffsetPaginationLinksDTO getLinks() {
      return this.links;
   }

   public final String getScreenTitle() {
      return this.screenTitle;
   }

   public final int getTotalCount() {
      return this.totalCount;
   }

   public final TrendingContentResultExtraDTO copy(@Json(name = "total_count") int totalCount, @Json(name = "links") OffsetPaginationLinksDTO links, @Json(name = "screen_title") String screenTitle) {
      Intrinsics.checkNotNullParameter(links, "links");
      return new TrendingContentResultExtraDTO(totalCount, links, screenTitle);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TrendingContentResultExtraDTO)) {
         return false;
      } else {
         TrendingContentResultExtraDTO dto = (TrendingContentResultExtraDTO)other;
         // The count is compared by value, while links and screenTitle use null-aware equals, so
         // two null titles count as equal.
         if (this.totalCount != dto.totalCount) {
            return false;
         } else if (!Intrinsics.areEqual(this.links, dto.links)) {
            return false;
         } else if (!Intrinsics.areEqual(this.screenTitle, dto.screenTitle)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      int totalCount = this.totalCount;
      int linksHash = this.links.hashCode();
      String screenTitle = this.screenTitle;
      // A null title contributes 0; with a count of 5, a links hash of 7 and no title, the result
      // is (5*31 + 7)*31 + 0 = 5022.
      int screenTitleHash = screenTitle == null ? 0 : screenTitle.hashCode();
      return (totalCount * 31 + linksHash) * 31 + screenTitleHash;
   }

   @Override
   public String toString() {
      int totalCount = this.totalCount;
      OffsetPaginationLinksDTO links = this.links;
      String screenTitle = this.screenTitle;
      StringBuilder builder = new StringBuilder();
      builder.append("TrendingContentResultExtraDTO(totalCount=");
      builder.append(totalCount);
      builder.append(", links=");
      builder.append(links);
      builder.append(", screenTitle=");
      // A null title prints as the text null.
      builder.append(screenTitle);
      builder.append(')');
      return builder.toString();
   }
}
