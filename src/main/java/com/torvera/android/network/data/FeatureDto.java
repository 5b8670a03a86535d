/*
 * Holds a feature's type and name with value equality over both fields; the constructor accepts
 * null for either one.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class FeatureDto {
   private final String type;
   private final String name;

   public final String getType() {
      return this.type;
   }

   public final String getName() {
      return this.name;
   }

   public FeatureDto(@Json(
   name = "type"
) String type, @Json(
   name = "name"
) String name) {
      super();
      this.type = type;
      this.name = name;
   }

   @Override
   public String toString() {
      return "FeatureDto(type=" + this.type + ", name=" + this.name + ")";
   }

   @Override
   public int hashCode() {
      String value = this.type;
      // The hash is hash(type) * 31 + hash(name), with null counting as 0; for type "a" and no
      // name that is 97 * 31 = 3007.
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.name;
      return result + (value != null ? value.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof FeatureDto) {
            FeatureDto other = (FeatureDto)o;
            // Intrinsics.areEqual compares null-safely, so two instances with the same type and
            // null names are equal.
            if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.name, other.name)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
