/*
 * Converts PhoneNumberVerificationCodeDTO to and from a JSON object with the keys type, uuid,
 * normalized_phone_number and verified_at. The constructor gets one delegate adapter per field
 * from the Moshi instance it is given, and fromJson and toJson pass each field's value through
 * those delegates. Reading stores values in locals while it walks the object and skips unknown
 * keys. Only after endObject does it check that the three non-null fields were seen, and then it
 * builds the DTO. verified_at may be absent or null. Writing emits all four names in a fixed
 * order.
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
import java.util.UUID;

import kotlin.collections.SetsKt;

public final class PhoneNumberVerificationCodeDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeDTO> {
  /**
   * Key table matched by selectName. Its order (type=0, uuid=1, normalized_phone_number=2,
   * verified_at=3) must match the switch cases in fromJson, so adding or reordering a name here
   * means renumbering those cases.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<PhoneNumberVerificationCodeDTO.Type> typeAdapter;
  private final JsonAdapter<UUID> uuidAdapter;
  private final JsonAdapter<String> stringAdapter;
  /**
   * Used only for verified_at, whose null values fromJson accepts. stringAdapter is the one whose
   * null result gets rejected.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public PhoneNumberVerificationCodeDTOJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options jsonOptions = JsonReader.Options.of("type", "uuid", "normalized_phone_number", "verified_at");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"type\", \"uuid\",\n     \u2026e_number\", \"verified_at\")");
    this.options = jsonOptions;
    JsonAdapter adapter = moshi.adapter(PhoneNumberVerificationCodeDTO.Type.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PhoneNumbe\u2026java, emptySet(), \"type\")");
    this.typeAdapter = adapter;
    JsonAdapter uuidJsonAdapter = moshi.adapter(UUID.class, SetsKt.emptySet(), "uuid");
    Intrinsics.checkNotNullExpressionValue(uuidJsonAdapter, "moshi.adapter(UUID::clas\u2026java, emptySet(), \"uuid\")");
    this.uuidAdapter = uuidJsonAdapter;
    JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "normalizedPhoneNumber");
    Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026 \"normalizedPhoneNumber\")");
    this.stringAdapter = stringJsonAdapter;
    JsonAdapter nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "verifiedAt");
    Intrinsics.checkNotNullExpressionValue(nullableStringJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(), \"verifiedAt\")");
    this.nullableStringAdapter = nullableStringJsonAdapter;
  }

  @Override
  public PhoneNumberVerificationCodeDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    PhoneNumberVerificationCodeDTO.Type type = null;
    UUID uuid = null;
    String normalizedPhoneNumber = null;
    String verifiedAt = null;
    // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one,
    // because each case just reassigns its local.
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // selectName returns -1 for a name not in options. The name and its whole value, nested
        // content included, are skipped, so unknown keys never make the read fail.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          type = typeAdapter.fromJson(reader);
          // An explicit JSON null for type is rejected at once with a JsonDataException that names
          // both the property and the JSON key, before the rest of the object is read. uuid and
          // normalized_phone_number follow the same pattern.
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw exception;
          }
          break;
        case 1:
          uuid = uuidAdapter.fromJson(reader);
          if (uuid == null) {
            JsonDataException exception = Util.unexpectedNull("uuid", "uuid", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"uuid\", \"uuid\",\n            reader)");
            throw exception;
          }
          break;
        case 2:
          normalizedPhoneNumber = stringAdapter.fromJson(reader);
          if (normalizedPhoneNumber == null) {
            JsonDataException exception = Util.unexpectedNull("normalizedPhoneNumber", "normalized_phone_number", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"normaliz\u2026ed_phone_number\", reader)");
            throw exception;
          }
          break;
        case 3:
          // Unlike the three cases above there is no null check, so an explicit null leaves
          // verifiedAt in the same state as an absent key.
          verifiedAt = nullableStringAdapter.fromJson(reader);
          // we can be null
          break;
      }
    }
    reader.endObject();
    // Checks run in field order, so an object missing both type and uuid reports only type. A key
    // that was present with a null value never gets here, because the loop already threw.
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
      throw exception;
    } else if (uuid == null) {
      JsonDataException exception = Util.missingProperty("uuid", "uuid", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"uuid\", \"uuid\", reader)");
      throw exception;
    } else if (normalizedPhoneNumber == null) {
      JsonDataException exception = Util.missingProperty("normalizedPhoneNumber", "normalized_phone_number", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"normali\u2026ed_phone_number\", reader)");
      throw exception;
    } else {
      // Example: an object with type, uuid and normalized_phone_number but no verified_at produces
      // a DTO whose verifiedAt is null.
      return new PhoneNumberVerificationCodeDTO(type, uuid, normalizedPhoneNumber, verifiedAt);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PhoneNumberVerificationCodeDTO dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DTO is refused with NullPointerException rather than written as JSON null. Callers
    // that need nulls must wrap this adapter with nullSafe().
    if (dto == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // Keys are written in a fixed order, whatever order they were read in. verified_at is named
      // even when getVerifiedAt returns null, and what appears for it is left to the nullable
      // adapter and the writer's null settings.
      writer.beginObject();
      writer.name("type");
      typeAdapter.toJson(writer, dto.getType());
      writer.name("uuid");
      uuidAdapter.toJson(writer, dto.getUuid());
      writer.name("normalized_phone_number");
      stringAdapter.toJson(writer, dto.getNormalizedPhoneNumber());
      writer.name("verified_at");
      nullableStringAdapter.toJson(writer, dto.getVerifiedAt());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    // Label for debugging and logging. It plays no part in reading or writing JSON.
    return "GeneratedJsonAdapter(PhoneNumberVerificationCodeDTO)";
  }
}
