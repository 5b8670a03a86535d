/*
 * Wraps the list of recipe categories that appears under the JSON key "result". The generated
 * adapter rejects a missing or null list, so adapter-built instances always hold a non-null
 * result.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(
    generateAdapter = true
)
public final class RecipeCategoriesResultDTO {
  private final List<RecipeCategoryDTO> result;

  public RecipeCategoriesResultDTO(@Json(name = "result")
  List<RecipeCategoryDTO> result) {
    this.result = result;
  }

  public final List<RecipeCategoryDTO> getResult() {
    return result;
  }

  public final RecipeCategoriesResultDTO copy(@Json(name = "result")
  List<RecipeCategoryDTO> result) {
    return new RecipeCategoriesResultDTO(result);
  }

  @Override
  public String toString() {
    return new StringBuilder("RecipeCategoriesResultDTO(result=").append(result).append(')').
    toString();
  }

  @Override
  public int hashCode() {
    // Delegates to the list, so instances whose lists hold equal elements in the same order share
    // a hash. A null list here would throw NullPointerException.
    return result.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RecipeCategoriesResultDTO)) {
      return false;
    }
    RecipeCategoriesResultDTO otherDto = (RecipeCategoriesResultDTO)other;
    if (!Intrinsics.areEqual(result, otherDto.result)) {
      return false;
    }
    return true;
  }
}
