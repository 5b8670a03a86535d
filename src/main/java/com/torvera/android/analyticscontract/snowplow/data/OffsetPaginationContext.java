/*
 * Immutable value that holds a page number and a page size, sent as a Snowplow context under the
 * "page" and "per_page" JSON keys. Both fields take part in equality, hash code and string form,
 * and copy returns a new instance with the given pair.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class OffsetPaginationContext implements SnowplowContext {
  private final int page;

  private final int perPage;

  public OffsetPaginationContext(@Json(name = "page") int page,
      @Json(name = "per_page") int perPage) {
    this.page = page;
    this.perPage = perPage;
  }

  @Override
  public String getSchema() {
    // Fixed Iglu schema identifier, SchemaVer 1-0-0, that describes this pagination context.
    return "iglu:com.torvera.global/offset_pagination_context/jsonschema/1-0-0";
  }

  public final int getPage() {
    return this.page;
  }

  public final int getPerPage() {
    return this.perPage;
  }

  public final OffsetPaginationContext copy(@Json(name = "page") int page,
      @Json(name = "per_page") int perPage) {
    return new OffsetPaginationContext(page, perPage);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof OffsetPaginationContext))
      return false; 
    OffsetPaginationContext offsetPaginationContext = (OffsetPaginationContext)other;
    // Checks page first and returns early on a mismatch; perPage is compared only when the pages
    // agree.
    if (this.page != offsetPaginationContext.page)
      return false; 
    return (this.perPage == offsetPaginationContext.perPage);
  }

  public int hashCode() {
    // Combines both fields in int arithmetic, for example page 2 with perPage 20 gives 31*2+20 =
    // 82. Distinct pairs can share a hash, such as (1,0) and (0,31), which equals still tells
    // apart.
    return 31 * this.page + this.perPage;
  }

  public String toString() {
    return "OffsetPaginationContext(page=" + this.page + ", perPage=" + this.perPage + ')';
  }
}
