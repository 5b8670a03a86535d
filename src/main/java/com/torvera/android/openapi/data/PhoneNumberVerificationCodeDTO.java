/*
 * Immutable verification-code record with four fields, bound to the JSON keys type, uuid,
 * normalized_phone_number and verified_at through @Json on the constructor parameters. equals
 * compares all four fields in declaration order. hashCode folds them with multiplier 31, and
 * toString prints each one. The nested Type enum has one constant, which appears in JSON as
 * phone_number_verification_code.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

/**
 * Verification-code record from JSON. type, uuid and normalizedPhoneNumber go through Intrinsics.checkNotNullParameter in the
 * constructor. verifiedAt does not, and it is the only field hashCode treats as possibly null.
 */
@JsonClass(
   generateAdapter = true
)
public final class PhoneNumberVerificationCodeDTO {
   private final PhoneNumberVerificationCodeDTO.Type type;
   private final UUID uuid;
   private final String normalizedPhoneNumber;
   private final String verifiedAt;

   /**
    * verifiedAt is kept as a raw String, and no date parsing or validation happens in this class.
    */
   public PhoneNumberVerificationCodeDTO(@Json(name = "type") PhoneNumberVerificationCodeDTO.Type type, @Json(name = "uuid") UUID uuid, @Json(name = "normalized_phone_number") String normalizedPhoneNumber, @Json(name = "verified_at") String verifiedAt) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      Intrinsics.checkNotNullParameter(normalizedPhoneNumber, "normalizedPhoneNumber");
      this.type = type;
      this.uuid = uuid;
      this.normalizedPhoneNumber = normalizedPhoneNumber;
      this.verifiedAt = verifiedAt;
   }

   public final String getNormalizedPhoneNumber() {
      return this.normalizedPhoneNumber;
   }

   public final PhoneNumberVerificationCodeDTO.Type getType() {
      return this.type;
   }

   public final UUID getUuid() {
      return this.uuid;
   }

   /**
    * copy takes all four values explicitly rather than defaulting to the receiver's. Its checks
    * match the constructor's, so a copy keeps the same null rules.
    */
   public final PhoneNumberVerificationCodeDTO copy(@Json(name = "type") PhoneNumberVerificationCodeDTO.Type type, @Json(name = "uuid") UUID uuid, @Json(name = "normalized_phone_number") String normalizedPhoneNumber, @Json(name = "verified_at") String verifiedAt) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      Intrinsics.checkNotNullParameter(normalizedPhoneNumber, "normalizedPhoneNumber");
      return new PhoneNumberVerificationCodeDTO(type, uuid, normalizedPhoneNumber, verifiedAt);
   }

   public final String getVerifiedAt() {
      return this.verifiedAt;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneNumberVerificationCodeDTO)) {
         return false;
      } else {
         PhoneNumberVerificationCodeDTO that = (PhoneNumberVerificationCodeDTO)other;
         // Enum constants are singletons, so reference comparison suffices for type. The other
         // fields go through areEqual, which also treats two null verifiedAt values as equal.
         if (this.type != that.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedPhoneNumber, that.normalizedPhoneNumber)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.verifiedAt, that.verifiedAt);
         }
      }
   }

   /**
    * The result is ((h(type)*31 + h(uuid))*31 + h(normalizedPhoneNumber))*31 + h(verifiedAt), with
    * 0 used for a null verifiedAt. For example, hashes 1, 2 and 3 with verifiedAt null give
    * ((31+2)*31+3)*31 = 31806. type contributes Enum's identity-based hash, so results can differ
    * between JVM runs.
    */
   public int hashCode() {
      int result = this.type.hashCode();
      result = result * 31 + this.uuid.hashCode();
      result = result * 31 + this.normalizedPhoneNumber.hashCode();
      int hash = result * 31;
      String verifiedAt = this.verifiedAt;
      int verifiedAtHash;
      if (verifiedAt == null) {
         verifiedAtHash = 0;
      } else {
         verifiedAtHash = verifiedAt.hashCode();
      }

      return hash + verifiedAtHash;
   }

   public String toString() {
      PhoneNumberVerificationCodeDTO.Type type = this.type;
      UUID uuid = this.uuid;
      String normalizedPhoneNumber = this.normalizedPhoneNumber;
      String verifiedAt = this.verifiedAt;
      // A null verifiedAt prints as "verifiedAt=null".
      return "PhoneNumberVerificationCodeDTO(type=" + type + ", uuid=" + uuid + ", normalizedPhoneNumber=" + normalizedPhoneNumber + ", verifiedAt=" + verifiedAt + ')';
   }

   public static enum Type {
      @Json(
         name = "phone_number_verification_code"
      )
      PHONE_NUMBER_VERIFICATION_CODE("phone_number_verification_code");

      private final String value;

      private Type(String value) {
         this.value = value;
      }
   }
}
