/*
 * Immutable value holding the extra block that CookbookMembersResultDTO pairs with its list of
 * member thumbnails: the before, after and next_cursor cursors, the page limit, the pagination
 * links and the total count. The @Json names map each constructor parameter to its snake_case key
 * for Moshi. equals, hashCode and toString all cover the same six fields, so instances compare by
 * value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look up a companion CookbookMembersExtraDTOJsonAdapter class
 * instead of reflecting over the fields.
 */
@JsonClass(generateAdapter = true)
public final class CookbookMembersExtraDTO {
  /**
   * The three cursor strings may be null; unlike links, nothing guards them.
   */
  private final String before;

  private final String after;

  private final String nextCursor;

  private final int limit;

  private final CursorPaginationLinksDTO links;

  private final int totalCount;

  public CookbookMembersExtraDTO(@Json(name = "before") String before,
      @Json(name = "after") String after, @Json(name = "next_cursor") String nextCursor,
      @Json(name = "limit") int limit, @Json(name = "links") CursorPaginationLinksDTO links,
      @Json(name = "total_count") int totalCount) {
    // links is the only reference field required to be non-null; the int fields cannot hold null
    // at all.
    Intrinsics.checkNotNullParameter(links, "links");
    this.before = before;
    this.after = after;
    this.nextCursor = nextCursor;
    this.limit = limit;
    this.links = links;
    this.totalCount = totalCount;
  }

  public final String getAfter() {
    return this.after;
  }

  public final String getBefore() {
    return this.before;
  }

  public final int getLimit() {
    return this.limit;
  }

  /**
   * Builds a new instance from the given values rather than changing this one; the links check
   * repeats the constructor's.
   */
  public final CookbookMembersExtraDTO copy(@Json(name = "before") String before,
      @Json(name = "after") String after, @Json(name = "next_cursor") String nextCursor,
      @Json(name = "limit") int limit, @Json(name = "links") CursorPaginationLinksDTO links,
      @Json(name = "total_count") int totalCount) {
    Intrinsics.checkNotNullParameter(links, "links");
    return new CookbookMembersExtraDTO(before, after, nextCursor, limit, links, totalCount);
  }

  public final CursorPaginationLinksDTO getLinks() {
    return this.links;
  }

  public final String getNextCursor() {
    return this.nextCursor;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof CookbookMembersExtraDTO))
      return false; 
    CookbookMembersExtraDTO dto = (CookbookMembersExtraDTO) other;
    if (!Intrinsics.areEqual(this.before, dto.before))
      return false; 
    if (!Intrinsics.areEqual(this.after, dto.after))
      return false; 
    if (!Intrinsics.areEqual(this.nextCursor, dto.nextCursor))
      return false; 
    if (this.limit != dto.limit)
      return false; 
    if (!Intrinsics.areEqual(this.links, dto.links))
      return false; 
    return (this.totalCount == dto.totalCount);
  }

  public final int getTotalCount() {
    return this.totalCount;
  }

  /**
   * Combines the six fields in declaration order with multiplier 31, counting null strings as 0
   * and letting int overflow wrap. For example, with all three cursors null, limit 20, totalCount
   * 5 and a links hash L, the result is (20·31 + L)·31 + 5 = 19225 + 31L.
   */
  @Override
  public int hashCode() {
    String before = this.before;
    int result = (before == null ? 0 : before.hashCode()) * 31;
    String after = this.after;
    result = (result + (after == null ? 0 : after.hashCode())) * 31;
    String nextCursor = this.nextCursor;
    return (((result + (nextCursor != null ? nextCursor.hashCode() : 0)) * 31 + this.limit) * 31 + this.links.hashCode()) * 31 + this.totalCount;
  }

  @Override
  public String toString() {
    String before = this.before, after = this.after, nextCursor = this.nextCursor;
    int limit = this.limit;
    CursorPaginationLinksDTO links = this.links;
    int totalCount = this.totalCount;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("CookbookMembersExtraDTO(before=");
    stringBuilder.append(before);
    stringBuilder.append(", after=");
    stringBuilder.append(after);
    stringBuilder.append(", nextCursor=");
    stringBuilder.append(nextCursor);
    stringBuilder.append(", limit=");
    stringBuilder.append(limit);
    stringBuilder.append(", links=");
    stringBuilder.append(links);
    stringBuilder.append(", totalCount=");
    stringBuilder.append(totalCount);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
