/*
 * Converts PhoneNumberVerificationCodeRequestBodyDTO to and from a JSON object with the keys
 * calling_code and phone_number_without_calling_code. One String adapter, resolved from Moshi in
 * the constructor, serves both keys. fromJson accepts the keys in any order, skips unknown ones,
 * rejects an explicit null at once and reports a missing key after the object closes. toJson
 * writes both keys in a fixed order.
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

public final class PhoneNumberVerificationCodeRequestBodyDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeRequestBodyDTO> {

  private final JsonReader.Options options;
  /**
   * Serves both fields, even though it was resolved with the field name callingCode.
   */
  private final JsonAdapter<String> stringAdapter;

  public PhoneNumberVerificationCodeRequestBodyDTOJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is calling_code and index 1 is phone_number_without_calling_code. The case labels in
    // fromJson depend on this order.
    JsonReader.Options jsonOptions = JsonReader.Options.of("calling_code", "phone_number_without_calling_code");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"calling_code\",\n     \u2026er_without_calling_code\")");
    this.options = jsonOptions;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "callingCode");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026t(),\n      \"callingCode\")");
    this.stringAdapter = adapter;
  }

  @Override
  public PhoneNumberVerificationCodeRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String callingCode = null;
    String phoneNumberWithoutCallingCode = null;
    // Each pass consumes one name/value pair. A repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // Names outside options are skipped along with their value, so extra fields in the input
        // do not break parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          callingCode = stringAdapter.fromJson(reader);
          // A calling_code that is present but null fails here with the reader's path. This is a
          // different error from the missing-key one thrown after endObject.
          if (callingCode == null) {
            JsonDataException exception = Util.unexpectedNull("callingCode", "calling_code", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"callingC\u2026, \"calling_code\", reader)");
            throw exception;
          }
          break;
        case 1:
          phoneNumberWithoutCallingCode = stringAdapter.fromJson(reader);
          if (phoneNumberWithoutCallingCode == null) {
            JsonDataException exception = Util.unexpectedNull("phoneNumberWithoutCallingCode", "phone_number_without_calling_code", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"phoneNum\u2026ut_calling_code\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // Reached only for keys that never appeared. calling_code is checked first, so when both are
    // missing the error names calling_code.
    if (callingCode == null) {
      JsonDataException exception = Util.missingProperty("callingCode", "calling_code", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"calling\u2026ode\",\n            reader)");
      throw exception;
    } else if (phoneNumberWithoutCallingCode == null) {
      JsonDataException exception = Util.missingProperty(
          "phoneNumberWithoutCallingCode",
          "phone_number_without_calling_code",
          reader
      );
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"phoneNu\u2026ut_calling_code\", reader)");
      throw exception;
    } else {
      return new PhoneNumberVerificationCodeRequestBodyDTO(callingCode, phoneNumberWithoutCallingCode);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PhoneNumberVerificationCodeRequestBodyDTO dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null input is an error, not JSON null. Wrap this adapter with nullSafe() to allow it.
    if (dto == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // Writes calling_code and then phone_number_without_calling_code. Both values are non-null
      // because the DTO's constructor guarantees it.
      writer.beginObject();
      writer.name("calling_code");
      stringAdapter.toJson(writer, dto.getCallingCode());
      writer.name("phone_number_without_calling_code");
      stringAdapter.toJson(writer, dto.getPhoneNumberWithoutCallingCode());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PhoneNumberVerificationCodeRequestBodyDTO)";
  }
}
