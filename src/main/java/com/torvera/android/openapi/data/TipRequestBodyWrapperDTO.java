/*
 * Wraps one required TipRequestBodyDTO under the JSON key tip, adding an outer object around the
 * tip body; null is rejected on construction and copy, and equality, hashing and the text form all
 * delegate to the wrapped tip.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TipRequestBodyWrapperDTO {

  /**
   * Never null after construction, so hashCode can call tip.hashCode() without a check.
   */
  private final TipRequestBodyDTO tip;

  public TipRequestBodyWrapperDTO(@Json(name = "tip") TipRequestBodyDTO tip) {
    Intrinsics.checkNotNullParameter(tip, "tip");
    this.tip = tip;
  }

  public final TipRequestBodyDTO getTip() {
    return this.tip;
  }

  public final TipRequestBodyWrapperDTO copy(@Json(name = "tip") TipRequestBodyDTO tip) {
    Intrinsics.checkNotNullParameter(tip, "tip");
    return new TipRequestBodyWrapperDTO(tip);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TipRequestBodyWrapperDTO)) {
      return false;
    }
    // Two wrappers are equal exactly when their tips have equal titles and equal section lists.
    return Intrinsics.areEqual(this.tip, ((TipRequestBodyWrapperDTO) other).tip);
  }

  @Override
  public int hashCode() {
    return this.tip.hashCode();
  }

  @Override
  public String toString() {
    return "TipRequestBodyWrapperDTO(tip=" + this.tip + ")";
  }
}
