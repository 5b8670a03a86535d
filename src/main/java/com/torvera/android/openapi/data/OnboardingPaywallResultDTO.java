/*
 * Wraps a single OnboardingPaywallDTO under the JSON key result, so JSON that nests the paywall
 * inside a result object can be decoded through OnboardingPaywallResultDTOJsonAdapter. The wrapped
 * value may not be null, and equality and hashing simply defer to it.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class OnboardingPaywallResultDTO {
   private final OnboardingPaywallDTO result;

   public OnboardingPaywallResultDTO(@Json(name = "result") OnboardingPaywallDTO result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
   }

   public final OnboardingPaywallDTO getResult() {
      return this.result;
   }

   public final OnboardingPaywallResultDTO copy(@Json(name = "result") OnboardingPaywallDTO result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new OnboardingPaywallResultDTO(result);
   }

   @Override
   public String toString() {
      OnboardingPaywallDTO result = this.result;
      StringBuilder builder = new StringBuilder();
      builder.append("OnboardingPaywallResultDTO(result=");
      builder.append(result);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Returns the inner DTO's hash unchanged, so a wrapper hashes the same as its content.
      // equals compares the same single field, which keeps the two consistent.
      return this.result.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingPaywallResultDTO)) {
         return false;
      } else {
         OnboardingPaywallResultDTO dto = (OnboardingPaywallResultDTO)other;
         if (!Intrinsics.areEqual(this.result, dto.result)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
