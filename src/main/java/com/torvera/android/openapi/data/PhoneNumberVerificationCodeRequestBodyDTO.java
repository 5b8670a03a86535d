/*
 * Immutable request payload that holds a calling code and the phone number without it; @Json on
 * the constructor parameters maps both to snake_case JSON keys. Both values are non-null by
 * construction, and equals, hashCode and toString are all based on those two strings.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PhoneNumberVerificationCodeRequestBodyDTO {
  private final String callingCode;
  private final String phoneNumberWithoutCallingCode;

  /**
   * Rejects a null for either argument, so every instance holds two non-null strings. hashCode
   * relies on this when it dereferences both fields.
   */
  public PhoneNumberVerificationCodeRequestBodyDTO(
      @Json(name = "calling_code") String callingCode,
      @Json(name = "phone_number_without_calling_code") String phoneNumberWithoutCallingCode
  ) {
    Intrinsics.checkNotNullParameter(callingCode, "callingCode");
    Intrinsics.checkNotNullParameter(phoneNumberWithoutCallingCode, "phoneNumberWithoutCallingCode");
    this.callingCode = callingCode;
    this.phoneNumberWithoutCallingCode = phoneNumberWithoutCallingCode;
  }

  public final String getCallingCode() {
    return callingCode;
  }

  public final String getPhoneNumberWithoutCallingCode() {
    return phoneNumberWithoutCallingCode;
  }

  /**
   * Both arguments are required and null-checked. To change one field, pass the getter's current
   * value for the other.
   */
  public final PhoneNumberVerificationCodeRequestBodyDTO copy(
      @Json(name = "calling_code") String callingCode,
      @Json(name = "phone_number_without_calling_code") String phoneNumberWithoutCallingCode
  ) {
    Intrinsics.checkNotNullParameter(callingCode, "callingCode");
    Intrinsics.checkNotNullParameter(phoneNumberWithoutCallingCode, "phoneNumberWithoutCallingCode");
    return new PhoneNumberVerificationCodeRequestBodyDTO(callingCode, phoneNumberWithoutCallingCode);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PhoneNumberVerificationCodeRequestBodyDTO)) {
      return false;
    } else {
      PhoneNumberVerificationCodeRequestBodyDTO that = (PhoneNumberVerificationCodeRequestBodyDTO) o;
      // Compares field by field with Intrinsics.areEqual, so two instances whose strings are equal
      // are equal even when the strings are distinct objects.
      if (!Intrinsics.areEqual(this.callingCode, that.callingCode)) {
        return false;
      } else if (!Intrinsics.areEqual(this.phoneNumberWithoutCallingCode, that.phoneNumberWithoutCallingCode)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines the two field hashes with multiplier 31. For example, field hashes 2 and 5 give
    // 2*31+5 = 67, and large values wrap around silently in int arithmetic.
    return this.callingCode.hashCode() * 31 + this.phoneNumberWithoutCallingCode.hashCode();
  }

  @Override
  public String toString() {
    // Prints both field values unchanged, in the form ClassName(callingCode=...,
    // phoneNumberWithoutCallingCode=...).
    return "PhoneNumberVerificationCodeRequestBodyDTO(callingCode=" + this.callingCode + ", phoneNumberWithoutCallingCode=" + this.phoneNumberWithoutCallingCode + ")";
  }
}
