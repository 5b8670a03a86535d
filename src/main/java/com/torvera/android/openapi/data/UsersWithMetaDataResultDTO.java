/*
 * Immutable pair of a UserDTO list and its OffsetPaginationWithExtraDTO metadata, which Moshi
 * serializes through the generated adapter that the JsonClass annotation requests. Its shape
 * matches UsersWithCookbookMetaDataResultDTO, differing only in the type of extra.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class UsersWithMetaDataResultDTO {

  private final List<UserDTO> result;
  /**
   * The JSON adapter never stores null here, but a direct constructor call can, and hashCode would
   * then throw.
   */
  private final OffsetPaginationWithExtraDTO extra;

  public UsersWithMetaDataResultDTO(@Json(name = "result") List<UserDTO> list, @Json(name = "extra") OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO) {
    this.result = list;
    this.extra = offsetPaginationWithExtraDTO;
  }

  public final OffsetPaginationWithExtraDTO getExtra() {
    return this.extra;
  }

  public final List<UserDTO> getResult() {
    return this.result;
  }

  /**
   * Uses only the two arguments and copies nothing from this instance, so a caller changing one
   * field must pass the other explicitly.
   */
  public final UsersWithMetaDataResultDTO copy(@Json(name = "result") List<UserDTO> list, @Json(name = "extra") OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO) {
    return new UsersWithMetaDataResultDTO(list, offsetPaginationWithExtraDTO);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof UsersWithMetaDataResultDTO)) {
        return false;
      }
      UsersWithMetaDataResultDTO usersWithMetaDataResultDTO = (UsersWithMetaDataResultDTO) obj;
      if (!Intrinsics.areEqual(this.result, usersWithMetaDataResultDTO.result)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.extra, usersWithMetaDataResultDTO.extra)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes 31 * hash(result) + hash(extra); for example, hashes 3 and 4 give 97.
    return this.extra.hashCode() + (this.result.hashCode() * 31);
  }

  @Override
  public String toString() {
    List<UserDTO> list = this.result;
    OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO = this.extra;
    return "UsersWithMetaDataResultDTO(result=" + list + ", extra=" + offsetPaginationWithExtraDTO + ")";
  }
}
