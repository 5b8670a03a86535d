/*
 * Immutable wrapper around a list of enabled toggle names. It is reported under a fixed schema
 * identifier through SnowplowContext and read and written under the JSON key enabled_toggles.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class FeatureToggleContext implements SnowplowContext {
   /**
    * Kept as the caller passed it, not copied. Later changes to that list show up here and in
    * equals, hashCode and toString.
    */
   private final List<String> enabledToggles;

   public FeatureToggleContext(@Json(name = "enabled_toggles") List<String> enabledToggles) {
      Intrinsics.checkNotNullParameter(enabledToggles, "enabledToggles");
      this.enabledToggles = enabledToggles;
   }

   @Override
   public String getSchema() {
      return "iglu:com.torvera.global/feature_toggle_context/jsonschema/1-0-0";
   }

   public final List<String> getEnabledToggles() {
      return this.enabledToggles;
   }

   public final FeatureToggleContext copy(@Json(name = "enabled_toggles") List<String> enabledToggles) {
      Intrinsics.checkNotNullParameter(enabledToggles, "enabledToggles");
      return new FeatureToggleContext(enabledToggles);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Uses List equality, which depends on order: ["a","b"] and ["b","a"] are not equal.
         return other instanceof FeatureToggleContext ? Intrinsics.areEqual(this.enabledToggles, ((FeatureToggleContext)other).enabledToggles) : false;
      }
   }

   @Override
   public int hashCode() {
      return this.enabledToggles.hashCode();
   }

   @Override
   public String toString() {
      return "FeatureToggleContext(enabledToggles=" + this.enabledToggles + ")";
   }
}
