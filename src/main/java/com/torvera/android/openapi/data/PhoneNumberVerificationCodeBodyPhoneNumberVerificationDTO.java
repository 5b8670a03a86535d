/*
 * Immutable holder for one non-null string, codeGiven, bound to the JSON key code_given. It is the
 * inner object of PhoneNumberVerificationCodeBodyDTO. equals, hashCode and toString derive only
 * from that string.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO {
   private final String codeGiven;

   public PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(@Json(name = "code_given") String codeGiven) {
      // Because null is rejected here, hashCode can call codeGiven.hashCode() without a null
      // guard.
      Intrinsics.checkNotNullParameter(codeGiven, "codeGiven");
      this.codeGiven = codeGiven;
   }

   public final String getCodeGiven() {
      return this.codeGiven;
   }

   /**
    * copy builds a fresh instance with the same null check. Because there is only one field, the
    * result never shares state with the receiver.
    */
   public final PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO copy(@Json(name = "code_given") String codeGiven) {
      Intrinsics.checkNotNullParameter(codeGiven, "codeGiven");
      return new PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(codeGiven);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO)) {
         return false;
      } else {
         PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO that = (PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO)other;
         // Strings are compared by content, so two instances holding equal codes are equal.
         return Intrinsics.areEqual(this.codeGiven, that.codeGiven);
      }
   }

   public int hashCode() {
      return this.codeGiven.hashCode();
   }

   public String toString() {
      return "PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(codeGiven=" + this.codeGiven + ')';
   }
}
