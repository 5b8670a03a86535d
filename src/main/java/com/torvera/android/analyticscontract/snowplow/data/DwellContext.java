/*
 * Immutable value holding a dwell duration in seconds and an id, reported under a fixed Iglu
 * schema identifier through SnowplowContext. The @Json names map them to the JSON keys
 * dwell_seconds and id. Equality and hashing use both fields.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class DwellContext implements SnowplowContext {
   private final double dwellSeconds;
   private final String id;

   /**
    * id must be non-null; the parameter check throws NullPointerException at once otherwise.
    * dwellSeconds has no range check, so negative values and NaN are stored as given.
    */
   public DwellContext(@Json(name = "dwell_seconds") double dwellSeconds, @Json(name = "id") String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.dwellSeconds = dwellSeconds;
      this.id = id;
   }

   @Override
   public String getSchema() {
      return "iglu:com.torvera.global/dwell_context/jsonschema/1-0-1";
   }

   public final double getDwellSeconds() {
      return this.dwellSeconds;
   }

   public final String getId() {
      return this.id;
   }

   public final DwellContext copy(@Json(name = "dwell_seconds") double dwellSeconds, @Json(name = "id") String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      return new DwellContext(dwellSeconds, id);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DwellContext)) {
         return false;
      } else {
         DwellContext that = (DwellContext)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
         // Double.hashCode in hashCode draws the same distinctions, so equal objects hash alike.
         if (Double.compare(this.dwellSeconds, that.dwellSeconds) != 0) {
            return false;
         } else {
            return Intrinsics.areEqual(this.id, that.id);
         }
      }
   }

   @Override
   public int hashCode() {
      return Double.hashCode(this.dwellSeconds) * 31 + this.id.hashCode();
   }

   @Override
   public String toString() {
      return "DwellContext(dwellSeconds=" + this.dwellSeconds + ", id=" + this.id + ")";
   }
}
