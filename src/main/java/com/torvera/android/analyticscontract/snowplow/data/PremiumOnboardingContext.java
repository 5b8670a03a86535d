/*
 * Immutable value that holds one integer carousel position and is sent as a Snowplow context under
 * the "carousel_position" JSON key. equals, hashCode and toString all derive from that position
 * alone, and copy returns a new instance.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

@JsonClass(generateAdapter = true)
public final class PremiumOnboardingContext implements SnowplowContext {
  private final int carouselPosition;

  public PremiumOnboardingContext(@Json(name = "carousel_position") int carouselPosition) {
    this.carouselPosition = carouselPosition;
  }

  @Override
  public String getSchema() {
    // Fixed Iglu schema identifier at SchemaVer 2-0-0; its first number is the model part of the
    // version.
    return "iglu:com.torvera.global/premium_onboarding_context/jsonschema/2-0-0";
  }

  public final int getCarouselPosition() {
    return this.carouselPosition;
  }

  public final PremiumOnboardingContext copy(@Json(name = "carousel_position") int carouselPosition) {
    return new PremiumOnboardingContext(carouselPosition);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof PremiumOnboardingContext))
      return false; 
    PremiumOnboardingContext premiumOnboardingContext = (PremiumOnboardingContext)other;
    // Equal exactly when both positions are the same int.
    return (this.carouselPosition == premiumOnboardingContext.carouselPosition);
  }

  public int hashCode() {
    // The position itself is the hash, so position 3 hashes to 3, which matches equals.
    return this.carouselPosition;
  }

  public String toString() {
    return "PremiumOnboardingContext(carouselPosition=" + this.carouselPosition + ')';
  }
}
