/*
 * Request payload for a tip, with a required title and a required list of section bodies; both are
 * null-checked on construction and copy, and equality and hashing combine the two. The list
 * reference is stored as passed, so its contents and mutability are whatever the caller supplied.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TipRequestBodyDTO {

  private final String title;

  /**
   * May be empty; only null is rejected.
   */
  private final List<TipSectionRequestBodyDTO> sections;

  public TipRequestBodyDTO(@Json(name = "title") String title, @Json(name = "sections") List<TipSectionRequestBodyDTO> sections) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(sections, "sections");
    this.title = title;
    this.sections = sections;
  }

  public final List<TipSectionRequestBodyDTO> getSections() {
    return this.sections;
  }

  public final String getTitle() {
    return this.title;
  }

  public final TipRequestBodyDTO copy(@Json(name = "title") String title, @Json(name = "sections") List<TipSectionRequestBodyDTO> sections) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(sections, "sections");
    return new TipRequestBodyDTO(title, sections);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TipRequestBodyDTO)) {
      return false;
    }
    TipRequestBodyDTO tipRequestBodyDTO = (TipRequestBodyDTO) other;
    if (!Intrinsics.areEqual(this.title, tipRequestBodyDTO.title)) {
      return false;
    }
    // List equality compares elements pairwise in order, so the same sections in a different order
    // are not equal.
    return Intrinsics.areEqual(this.sections, tipRequestBodyDTO.sections);
  }

  @Override
  public int hashCode() {
    // For a title hashing to h and a list hashing to l the result is 31*h + l.
    return (this.title.hashCode() * 31) + this.sections.hashCode();
  }

  @Override
  public String toString() {
    return "TipRequestBodyDTO(title=" + this.title + ", sections=" + this.sections + ")";
  }
}
