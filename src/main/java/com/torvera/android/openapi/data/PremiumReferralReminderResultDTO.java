/*
 * Immutable wrapper whose single non-null field holds the reminder under the JSON key result.
 * Equality, hashing and the text form all delegate to that reminder.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PremiumReferralReminderResultDTO {
   private final PremiumReferralReminderDTO result;

   /**
    * A null result is rejected at once by the runtime check.
    */
   public PremiumReferralReminderResultDTO(@Json(name = "result") PremiumReferralReminderDTO result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
   }

   public final PremiumReferralReminderDTO getResult() {
      return this.result;
   }

   /**
    * Builds a new wrapper around the given reminder, applying the same null check.
    */
   public final PremiumReferralReminderResultDTO copy(@Json(name = "result") PremiumReferralReminderDTO result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new PremiumReferralReminderResultDTO(result);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PremiumReferralReminderResultDTO)) {
         return false;
      }
      PremiumReferralReminderResultDTO dto = (PremiumReferralReminderResultDTO) other;
      return Intrinsics.areEqual(this.result, dto.result);
   }

   /**
    * Consistent with equals because both depend only on result.
    */
   @Override
   public int hashCode() {
      return this.result.hashCode();
   }

   @Override
   public String toString() {
      return "PremiumReferralReminderResultDTO(result=" + this.result + ")";
   }
}
