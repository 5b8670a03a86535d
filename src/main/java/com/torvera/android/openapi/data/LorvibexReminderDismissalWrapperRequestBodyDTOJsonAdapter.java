/*
 * Converts the wrapper to and from a JSON object whose one required key is
 * "lorvibex_reminder_dismissal". The constructor fetches the inner body adapter from Moshi once.
 * fromJson walks the keys, hands that key's value to the inner adapter and skips unknown keys,
 * then builds the wrapper only after the object is closed with a non-null body. toJson writes the
 * key and lets the inner adapter write the nested object.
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

/**
 * Reads and writes the single-key wrapper object. The inner object goes through the adapter Moshi
 * returns for LorvibexReminderDismissalRequestBodyDTO, so errors inside it, such as a missing
 * "reason", come from that adapter.
 */
public final class LorvibexReminderDismissalWrapperRequestBodyDTOJsonAdapter
    extends JsonAdapter<LorvibexReminderDismissalWrapperRequestBodyDTO> {
  /**
   * Index 0 of this table is the snake_case key, and selectName returns -1 for every other name.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<LorvibexReminderDismissalRequestBodyDTO> lorvibexReminderDismissalRequestBodyDTOAdapter;

  public LorvibexReminderDismissalWrapperRequestBodyDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("lorvibex_reminder_dismissal");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"lorvibex_reminder_dismissal\")");
    this.options = readerOptions;
    // "lorvibexReminderDismissal" is the Java property name and only labels lookup errors. The
    // JSON key stays snake_case.
    JsonAdapter<LorvibexReminderDismissalRequestBodyDTO> adapter = moshi.adapter(LorvibexReminderDismissalRequestBodyDTO.class, SetsKt.emptySet(), "lorvibexReminderDismissal");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LorvibexRe…oksnapReminderDismissal\")");
    this.lorvibexReminderDismissalRequestBodyDTOAdapter = adapter;
  }

  @Override
  public LorvibexReminderDismissalWrapperRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    LorvibexReminderDismissalRequestBodyDTO lorvibexReminderDismissalRequestBodyDTO = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName == 0) {
          // The inner adapter consumes the whole nested object, so this loop sees only the
          // wrapper's own keys. A repeated key replaces the earlier body.
          lorvibexReminderDismissalRequestBodyDTO = this.lorvibexReminderDismissalRequestBodyDTOAdapter.fromJson(reader);
          if (lorvibexReminderDismissalRequestBodyDTO == null) {
            // The first argument is the Java property name and the second is the JSON key; both
            // are passed so the error can name each one.
            JsonDataException unexpectedNull = Util.unexpectedNull("lorvibexReminderDismissal", "lorvibex_reminder_dismissal", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"lorvibex…sal\",\n            reader)");
            throw unexpectedNull;
          }
        }
      } else {
        // Unknown keys and their values are dropped, so fields beside the wrapped body are
        // tolerated.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"lorvibex_reminder_dismissal":{"reason":"didnt_cook"}} yields a wrapper whose body
    // has reason DIDNT_COOK, while {} reaches the missing-property error below.
    if (lorvibexReminderDismissalRequestBodyDTO != null) {
      return new LorvibexReminderDismissalWrapperRequestBodyDTO(lorvibexReminderDismissalRequestBodyDTO);
    }
    JsonDataException missingProperty = Util.missingProperty("lorvibexReminderDismissal", "lorvibex_reminder_dismissal", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"cooksna…sal\",\n            reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, LorvibexReminderDismissalWrapperRequestBodyDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("lorvibex_reminder_dismissal");
      // The inner adapter writes its own braces inside this object, which produces the two levels
      // of nesting.
      this.lorvibexReminderDismissalRequestBodyDTOAdapter.toJson(writer, value_.getLorvibexReminderDismissal());
      writer.endObject();
      return;
    }
    // Null is refused; the adapter must be wrapped with nullSafe() to write a JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Builds "GeneratedJsonAdapter(LorvibexReminderDismissalWrapperRequestBodyDTO)" for logs. The
    // 68 is only the initial capacity.
    StringBuilder sb = new StringBuilder(68);
    sb.append("GeneratedJsonAdapter(");
    sb.append("LorvibexReminderDismissalWrapperRequestBodyDTO");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
