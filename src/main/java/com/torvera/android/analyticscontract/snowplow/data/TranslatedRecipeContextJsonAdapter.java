/*
 * Reads and writes TranslatedRecipeContext as a JSON object with one required boolean key,
 * "translated", using a primitive boolean adapter from Moshi. fromJson keeps the value of
 * "translated", skips every other key, and builds the context only after the object closes. A
 * missing key or a JSON null throws JsonDataException. An absent key is not treated as false.
 * toJson writes exactly one key and refuses a null context.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatedRecipeContextJsonAdapter extends JsonAdapter<TranslatedRecipeContext> {
  /**
   * There is a single option, so selectName yields 0 for "translated" and -1 for anything else.
   */
  private final JsonReader.Options options = JsonReader.Options.of("translated");

  private final JsonAdapter<Boolean> booleanAdapter;

  public TranslatedRecipeContextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "translated");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…et(),\n      \"translated\")");
    this.booleanAdapter = adapter;
  }

  @Override
  public TranslatedRecipeContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // The boxed Boolean stays null until the key is read. This is what lets a missing key be told
    // apart from an explicit false.
    Boolean bool = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index != -1) {
        // If the key repeats, the last value wins. A JSON null aborts with unexpectedNull.
        if (index == 0 && (bool = this.booleanAdapter.fromJson(reader)) == null) {
          JsonDataException nullError = Util.unexpectedNull("translated", "translated", reader);
          Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"translat…    \"translated\", reader)");
          throw nullError;
        }
      } else {
        // An unknown key and its full value are discarded, so extra fields do not stop parsing.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"translated":false} gives a context with false. {} throws missingProperty,
    // even though false might look like a natural default.
    if (bool != null) {
      return new TranslatedRecipeContext(bool.booleanValue());
    }
    JsonDataException missingError = Util.missingProperty("translated", "translated", reader);
    Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"transla…d\", \"translated\", reader)");
    throw missingError;
  }

  @Override
  public void toJson(JsonWriter writer, TranslatedRecipeContext translatedRecipeContext) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (translatedRecipeContext == null) {
      // A null context is refused. Use nullSafe() to emit JSON null instead.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("translated");
      this.booleanAdapter.toJson(writer, translatedRecipeContext.getTranslated());
      writer.endObject();
    }
  }

  public String toString() {
    // 45 is only a capacity hint. The result is "GeneratedJsonAdapter(TranslatedRecipeContext)".
    StringBuilder builder = new StringBuilder(45);
    builder.append("GeneratedJsonAdapter(");
    builder.append("TranslatedRecipeContext");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
