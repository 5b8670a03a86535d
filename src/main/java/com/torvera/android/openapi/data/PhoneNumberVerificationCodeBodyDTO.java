/*
 * Immutable wrapper around one non-null PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO,
 * bound to the JSON key phone_number_verification. PhoneNumberVerificationCodeBodyDTOJsonAdapter
 * reads and writes it. equals, hashCode and toString all derive from that single field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PhoneNumberVerificationCodeBodyDTO {
   private final PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO phoneNumberVerification;

   public PhoneNumberVerificationCodeBodyDTO(@Json(name = "phone_number_verification") PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO phoneNumberVerification) {
      // The check throws before the assignment, so the field is never null. hashCode depends on
      // this and calls the field's hashCode directly.
      Intrinsics.checkNotNullParameter(phoneNumberVerification, "phoneNumberVerification");
      this.phoneNumberVerification = phoneNumberVerification;
   }

   public final PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO getPhoneNumberVerification() {
      return this.phoneNumberVerification;
   }

   /**
    * copy has no defaults in Java, so the caller must pass the replacement value explicitly. It
    * goes through the same null check.
    */
   public final PhoneNumberVerificationCodeBodyDTO copy(@Json(name = "phone_number_verification") PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO phoneNumberVerification) {
      Intrinsics.checkNotNullParameter(phoneNumberVerification, "phoneNumberVerification");
      return new PhoneNumberVerificationCodeBodyDTO(phoneNumberVerification);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneNumberVerificationCodeBodyDTO)) {
         return false;
      } else {
         PhoneNumberVerificationCodeBodyDTO that = (PhoneNumberVerificationCodeBodyDTO)other;
         // Equality delegates to the nested DTO's equals, which compares codeGiven by content.
         return Intrinsics.areEqual(this.phoneNumberVerification, that.phoneNumberVerification);
      }
   }

   public int hashCode() {
      return this.phoneNumberVerification.hashCode();
   }

   public String toString() {
      return "PhoneNumberVerificationCodeBodyDTO(phoneNumberVerification=" + this.phoneNumberVerification + ')';
   }
}
