/*
 * Immutable request body carrying one boolean, sent as the JSON key shared; the @JsonClass marker
 * asks Moshi to provide an adapter for it.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
   generateAdapter = true
)
public final class PremiumReferralRequestBodyDTO {
   private final boolean shared;

   public PremiumReferralRequestBodyDTO(@Json(name = "shared") boolean shared) {
      this.shared = shared;
   }

   public final boolean getShared() {
      return this.shared;
   }

   public final PremiumReferralRequestBodyDTO copy(@Json(name = "shared") boolean shared) {
      return new PremiumReferralRequestBodyDTO(shared);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PremiumReferralRequestBodyDTO)) {
         return false;
      }
      PremiumReferralRequestBodyDTO dto = (PremiumReferralRequestBodyDTO) other;
      // Two bodies are equal exactly when their shared flags match.
      return this.shared == dto.shared;
   }

   @Override
   public int hashCode() {
      // Maps true to 1 and false to 0, so equal objects always have the same hash.
      return this.shared ? 1 : 0;
   }

   @Override
   public String toString() {
      return "PremiumReferralRequestBodyDTO(shared=" + this.shared + ")";
   }
}
