/*
 * Converts PhoneNumberVerificationCodeRequestBodyWrapperDTO to and from a JSON object that holds
 * one key, phone_number_verification_code. That key's value goes to the adapter Moshi supplies for
 * PhoneNumberVerificationCodeRequestBodyDTO, so reading or writing the wrapper runs the inner
 * body's adapter on the nested object. Unknown keys are skipped, and a null or absent inner object
 * ends in a JsonDataException.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PhoneNumberVerificationCodeRequestBodyWrapperDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeRequestBodyWrapperDTO> {

  private final JsonReader.Options options;
  /**
   * Obtained from Moshi rather than built directly, so whichever adapter Moshi resolves for the
   * inner DTO type is the one used.
   */
  private final JsonAdapter<PhoneNumberVerificationCodeRequestBodyDTO> phoneNumberVerificationCodeRequestBodyDTOAdapter;

  public PhoneNumberVerificationCodeRequestBodyWrapperDTOJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options jsonOptions = JsonReader.Options.of("phone_number_verification_code");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"phone_number_verification_code\")");
    this.options = jsonOptions;
    JsonAdapter adapter = moshi.adapter(PhoneNumberVerificationCodeRequestBodyDTO.class, SetsKt.emptySet(), "phoneNumberVerificationCode");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PhoneNumbe\u2026eNumberVerificationCode\")");
    this.phoneNumberVerificationCodeRequestBodyDTOAdapter = adapter;
  }

  @Override
  public PhoneNumberVerificationCodeRequestBodyWrapperDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PhoneNumberVerificationCodeRequestBodyDTO phoneNumberVerificationCode = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The reader is positioned at the nested value, so the delegate consumes the whole inner
          // object, and any error it throws ends the outer read too.
          phoneNumberVerificationCode = phoneNumberVerificationCodeRequestBodyDTOAdapter.fromJson(reader);
          if (phoneNumberVerificationCode == null) {
            JsonDataException exception = Util.unexpectedNull("phoneNumberVerificationCode", "phone_number_verification_code", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"phoneNum\u2026rification_code\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // Separates an absent key from an explicit null, which the loop already rejected. For example,
    // an empty object throws missingProperty, while an object whose key holds null throws
    // unexpectedNull.
    if (phoneNumberVerificationCode == null) {
      JsonDataException exception = Util.missingProperty("phoneNumberVerificationCode", "phone_number_verification_code", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"phoneNu\u2026rification_code\", reader)");
      throw exception;
    } else {
      return new PhoneNumberVerificationCodeRequestBodyWrapperDTO(phoneNumberVerificationCode);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PhoneNumberVerificationCodeRequestBodyWrapperDTO dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (dto == null) {
      // A null input is refused rather than written as JSON null. Callers that need nulls must
      // wrap this adapter with nullSafe().
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("phone_number_verification_code");
      // The delegate writes the inner value right after the name. If it throws, endObject is never
      // reached.
      phoneNumberVerificationCodeRequestBodyDTOAdapter.toJson(writer, dto.getPhoneNumberVerificationCode());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PhoneNumberVerificationCodeRequestBodyWrapperDTO)";
  }
}
