/*
 * Immutable value holding one campaign name, reported under a fixed schema identifier through
 * SnowplowContext and mapped to the JSON key name. Equality, hashing and toString use only that
 * name.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class FirebaseCampaignContext implements SnowplowContext {
   private final String name;

   /**
    * name must not be null; the parameter check throws NullPointerException at once otherwise. An
    * empty string is not rejected.
    */
   public FirebaseCampaignContext(@Json(name = "name") String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
   }

   @Override
   public String getSchema() {
      return "iglu:com.torvera.global/firebase_campaign_context/jsonschema/1-0-1";
   }

   public final String getName() {
      return this.name;
   }

   public final FirebaseCampaignContext copy(@Json(name = "name") String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new FirebaseCampaignContext(name);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Two instances are equal exactly when their names are equal, which matches hashCode
         // below.
         return other instanceof FirebaseCampaignContext ? Intrinsics.areEqual(this.name, ((FirebaseCampaignContext)other).name) : false;
      }
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public String toString() {
      return "FirebaseCampaignContext(name=" + this.name + ")";
   }
}
