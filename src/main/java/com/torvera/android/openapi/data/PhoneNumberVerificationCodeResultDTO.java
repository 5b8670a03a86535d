/*
 * Immutable response envelope that carries a PhoneNumberVerificationCodeDTO under the JSON key
 * result. It requires a non-null result and bases equality, hashing and its text form on that
 * single value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class PhoneNumberVerificationCodeResultDTO {
  private final PhoneNumberVerificationCodeDTO result;

  public PhoneNumberVerificationCodeResultDTO(
      @Json(
          name = "result") PhoneNumberVerificationCodeDTO result
  ) {
    Intrinsics.checkNotNullParameter(result, "result");
    this.result = result;
  }

  public final PhoneNumberVerificationCodeDTO getResult() {
    return this.result;
  }

  /**
   * The argument is required and null-checked, so copying always supplies a full replacement
   * result.
   */
  public final PhoneNumberVerificationCodeResultDTO copy(@Json(name = "result") PhoneNumberVerificationCodeDTO result) {
    Intrinsics.checkNotNullParameter(result, "result");
    return new PhoneNumberVerificationCodeResultDTO(result);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof PhoneNumberVerificationCodeResultDTO)) {
      return false;
    } else {
      PhoneNumberVerificationCodeResultDTO that = (PhoneNumberVerificationCodeResultDTO) o;
      if (!Intrinsics.areEqual(this.result, that.result)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Same hash as the wrapped DTO. This is safe to call because the constructor rejects null.
    return this.result.hashCode();
  }

  @Override
  public String toString() {
    return "PhoneNumberVerificationCodeResultDTO(result=" + this.result + ")";
  }
}
