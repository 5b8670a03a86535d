/*
 * Immutable pair of a UserDTO list and its OffsetPaginationWithCookbookExtraDTO metadata, which
 * Moshi reads and writes through the adapter that the JsonClass annotation asks to be generated.
 * Equality, hashing and the text form all derive from just these two fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class UsersWithCookbookMetaDataResultDTO {

  /**
   * The JSON adapter never stores null here, since it rejects a missing or null result, but a
   * direct constructor call can.
   */
  private final List<UserDTO> result;
  private final OffsetPaginationWithCookbookExtraDTO extra;

  public UsersWithCookbookMetaDataResultDTO(@Json(name = "result") List<UserDTO> list, @Json(name = "extra") OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO) {
    this.result = list;
    this.extra = offsetPaginationWithCookbookExtraDTO;
  }

  public final OffsetPaginationWithCookbookExtraDTO getExtra() {
    return this.extra;
  }

  public final List<UserDTO> getResult() {
    return this.result;
  }

  /**
   * Builds the new instance from the arguments alone: nothing defaults to the current fields, so
   * both values must be passed.
   */
  public final UsersWithCookbookMetaDataResultDTO copy(@Json(name = "result") List<UserDTO> list, @Json(name = "extra") OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO) {
    return new UsersWithCookbookMetaDataResultDTO(list, offsetPaginationWithCookbookExtraDTO);
  }

  @Override
  public boolean equals(Object obj) {
    // Identity returns true at once; otherwise both fields must match under null-tolerant
    // equality.
    if (this != obj) {
      if (!(obj instanceof UsersWithCookbookMetaDataResultDTO)) {
        return false;
      }
      UsersWithCookbookMetaDataResultDTO usersWithCookbookMetaDataResultDTO = (UsersWithCookbookMetaDataResultDTO) obj;
      if (!Intrinsics.areEqual(this.result, usersWithCookbookMetaDataResultDTO.result)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.extra, usersWithCookbookMetaDataResultDTO.extra)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes 31 * hash(result) + hash(extra), so result hash 2 and extra hash 5 give 67; both
    // fields are dereferenced and must be non-null.
    return this.extra.hashCode() + (this.result.hashCode() * 31);
  }

  @Override
  public String toString() {
    List<UserDTO> list = this.result;
    OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO = this.extra;
    return "UsersWithCookbookMetaDataResultDTO(result=" + list + ", extra=" + offsetPaginationWithCookbookExtraDTO + ")";
  }
}
