/*
 * Immutable holder for one optional country code, read from the JSON key country_code; no null
 * check is made, so the code may be null. Equality, hashing and toString depend on that single
 * value, and copy returns a fresh instance.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesCarouselAllOfMetadataDTO {
  private final String countryCode;

  public TrendingContentRecipesCarouselAllOfMetadataDTO(
      @Json(name = "country_code") String countryCode) {
    this.countryCode = countryCode;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  public final TrendingContentRecipesCarouselAllOfMetadataDTO copy(
      @Json(name = "country_code") String countryCode) {
    return new TrendingContentRecipesCarouselAllOfMetadataDTO(countryCode);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TrendingContentRecipesCarouselAllOfMetadataDTO)) return false;
    TrendingContentRecipesCarouselAllOfMetadataDTO other = (TrendingContentRecipesCarouselAllOfMetadataDTO) o;
    if (!Intrinsics.areEqual(countryCode, other.countryCode)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A null code hashes to 0, and any two instances with null codes are equal.
    int result = countryCode == null ? 0 : countryCode.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TrendingContentRecipesCarouselAllOfMetadataDTO(countryCode=" + (countryCode) + ")";
  }
}
