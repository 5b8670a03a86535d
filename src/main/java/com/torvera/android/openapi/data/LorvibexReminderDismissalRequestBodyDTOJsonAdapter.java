/*
 * Reads and writes LorvibexReminderDismissalRequestBodyDTO as a JSON object whose one required key
 * is "reason". The constructor gets the Reason enum adapter from Moshi once. fromJson scans the
 * keys, hands the "reason" value to that adapter and skips every other key, then builds the DTO
 * only if it saw a non-null reason. toJson writes the single key through the same enum adapter.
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

public final class LorvibexReminderDismissalRequestBodyDTOJsonAdapter
    extends JsonAdapter<LorvibexReminderDismissalRequestBodyDTO> {
  /**
   * Holds only the name "reason", so selectName returns 0 for it and -1 for any other key.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<com.torvera.android.openapi.data.LorvibexReminderDismissalRequestBodyDTO.Reason>
      reasonAdapter;

  public LorvibexReminderDismissalRequestBodyDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("reason");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"reason\")");
    this.options = readerOptions;
    JsonAdapter<LorvibexReminderDismissalRequestBodyDTO.Reason> adapter = moshi.adapter(LorvibexReminderDismissalRequestBodyDTO.Reason.class, SetsKt.emptySet(), "reason");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LorvibexRe…ptySet(),\n      \"reason\")");
    this.reasonAdapter = adapter;
  }

  @Override
  public LorvibexReminderDismissalRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    LorvibexReminderDismissalRequestBodyDTO.Reason reason = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      // Each repeated "reason" key is parsed again, and the last one wins.
      if (selectName != -1) {
        if (selectName == 0) {
          reason = this.reasonAdapter.fromJson(reader);
          if (reason == null) {
            // A literal null is reported as an unexpected null, which is a different error from
            // the missing-key error below.
            JsonDataException unexpectedNull = Util.unexpectedNull("reason", "reason", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"reason\",…        \"reason\", reader)");
            throw unexpectedNull;
          }
        }
      } else {
        // Skipping both the name and its value leaves the reader at the next key, whatever shape
        // the unknown value has.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"reason":"other","x":1} yields reason OTHER, while {} or {"x":1} falls through to
    // the missing-property error for "reason".
    if (reason != null) {
      return new LorvibexReminderDismissalRequestBodyDTO(reason);
    }
    JsonDataException missingProperty = Util.missingProperty("reason", "reason", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"reason\", \"reason\", reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, LorvibexReminderDismissalRequestBodyDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("reason");
      this.reasonAdapter.toJson(writer, value_.getReason());
      writer.endObject();
      return;
    }
    // Writing null is refused; wrapping this adapter with nullSafe() lets it emit JSON null
    // instead.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Builds "GeneratedJsonAdapter(LorvibexReminderDismissalRequestBodyDTO)". The 61 is only the
    // initial buffer size.
    StringBuilder sb = new StringBuilder(61);
    sb.append("GeneratedJsonAdapter(");
    sb.append("LorvibexReminderDismissalRequestBodyDTO");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
