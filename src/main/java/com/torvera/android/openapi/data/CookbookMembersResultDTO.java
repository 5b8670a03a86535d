/*
 * Immutable page of cookbook members as Moshi reads it: the result list of UserThumbnailDTO values
 * plus the CookbookMembersExtraDTO block under extra. The constructor and copy both require both
 * parts, and equals, hashCode and toString compare and print by value over the two.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * generateAdapter = true makes Moshi look up CookbookMembersResultDTOJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
public final class CookbookMembersResultDTO {
  private final List<UserThumbnailDTO> result;

  private final CookbookMembersExtraDTO extra;

  public CookbookMembersResultDTO(@Json(name = "result") List<UserThumbnailDTO> result,
      @Json(name = "extra") CookbookMembersExtraDTO extra) {
    // Both fields must be non-null; an empty result list still passes these checks.
    Intrinsics.checkNotNullParameter(result, "result");
    Intrinsics.checkNotNullParameter(extra, "extra");
    this.result = result;
    this.extra = extra;
  }

  public final CookbookMembersExtraDTO getExtra() {
    return this.extra;
  }

  public final List<UserThumbnailDTO> getResult() {
    return this.result;
  }

  public final CookbookMembersResultDTO copy(@Json(name = "result") List<UserThumbnailDTO> result,
      @Json(name = "extra") CookbookMembersExtraDTO extra) {
    Intrinsics.checkNotNullParameter(result, "result");
    Intrinsics.checkNotNullParameter(extra, "extra");
    return new CookbookMembersResultDTO(result, extra);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof CookbookMembersResultDTO))
      return false; 
    CookbookMembersResultDTO dto = (CookbookMembersResultDTO) other;
    // List equality uses the list's equals, so element order and each element's equals decide the
    // result.
    if (!Intrinsics.areEqual(this.result, dto.result))
      return false; 
    return Intrinsics.areEqual(this.extra, dto.extra);
  }

  @Override
  public int hashCode() {
    // For example, a result hash of 7 and an extra hash of 2 give 7·31 + 2 = 219.
    return this.result.hashCode() * 31 + this.extra.hashCode();
  }

  @Override
  public String toString() {
    List<UserThumbnailDTO> result = this.result;
    CookbookMembersExtraDTO extra = this.extra;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("CookbookMembersResultDTO(result=");
    stringBuilder.append(result);
    stringBuilder.append(", extra=");
    stringBuilder.append(extra);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
