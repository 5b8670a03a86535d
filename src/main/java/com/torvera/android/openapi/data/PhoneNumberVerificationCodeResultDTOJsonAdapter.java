/*
 * Converts PhoneNumberVerificationCodeResultDTO to and from a JSON object with the single key
 * result. The nested value is read and written by the adapter Moshi supplies for
 * PhoneNumberVerificationCodeDTO, so parsing a response also runs that adapter's field checks on
 * the inner object. Unknown keys are skipped, and a null or missing result raises
 * JsonDataException.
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

public final class PhoneNumberVerificationCodeResultDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeResultDTO> {
  private final JsonReader.Options options;
  /**
   * Resolved through Moshi, so whichever adapter Moshi resolves for PhoneNumberVerificationCodeDTO
   * handles the inner object.
   */
  private final JsonAdapter<PhoneNumberVerificationCodeDTO> phoneNumberVerificationCodeDTOAdapter;

  public PhoneNumberVerificationCodeResultDTOJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options jsonOptions = JsonReader.Options.of("result");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"result\")");
    this.options = jsonOptions;
    JsonAdapter adapter = moshi.adapter(PhoneNumberVerificationCodeDTO.class, SetsKt.emptySet(), "result");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PhoneNumbe\u2026va, emptySet(), \"result\")");
    this.phoneNumberVerificationCodeDTOAdapter = adapter;
  }

  @Override
  public PhoneNumberVerificationCodeResultDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PhoneNumberVerificationCodeDTO result = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The delegate consumes the whole nested object. Its own missing-field or null-field
          // errors propagate from here before this adapter's checks run.
          result = phoneNumberVerificationCodeDTOAdapter.fromJson(reader);
          if (result == null) {
            JsonDataException exception = Util.unexpectedNull("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // Reached only when the result key never appeared, since a present null already threw inside
    // the loop.
    if (result == null) {
      JsonDataException exception = Util.missingProperty("result", "result", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
      throw exception;
    } else {
      return new PhoneNumberVerificationCodeResultDTO(result);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PhoneNumberVerificationCodeResultDTO dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null input is refused rather than written as JSON null. Wrap this adapter with nullSafe()
    // to allow it.
    if (dto == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("result");
      phoneNumberVerificationCodeDTOAdapter.toJson(writer, dto.getResult());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PhoneNumberVerificationCodeResultDTO)";
  }
}
