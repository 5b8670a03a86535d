/*
 * Reads and writes TipContext as a JSON object with one required integer key, "id", through a
 * Moshi int adapter obtained in the constructor. fromJson scans every key, keeps the value of "id"
 * and skips everything else. Once the object is closed, it either builds the context or throws
 * JsonDataException when "id" was absent. A JSON null for "id" is rejected while reading. toJson
 * writes exactly one key and refuses a null context.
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

public final class TipContextJsonAdapter extends JsonAdapter<TipContext> {
  /**
   * There is only one option, so selectName returns either 0 for "id" or -1.
   */
  private final JsonReader.Options options = JsonReader.Options.of("id");

  private final JsonAdapter<Integer> intAdapter;

  public TipContextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = adapter;
  }

  @Override
  public TipContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // A null here means "id" has not been seen yet. This is how a missing key is told apart from
    // the value 0.
    Integer id = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index != -1) {
        // If "id" repeats, the last value wins. A JSON null stops parsing immediately with
        // unexpectedNull.
        if (index == 0 && (id = this.intAdapter.fromJson(reader)) == null) {
          JsonDataException nullError = Util.unexpectedNull("id", "id", reader);
          Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"id\", \"id\", reader)");
          throw nullError;
        }
      } else {
        // Unknown keys are consumed together with their values, so objects carrying extra fields
        // still parse.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"id":3,"x":true} gives TipContext(3), while {} reaches the missingProperty
    // error below.
    if (id != null) {
      return new TipContext(id.intValue());
    }
    JsonDataException missingError = Util.missingProperty("id", "id", reader);
    Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"id\", \"id\", reader)");
    throw missingError;
  }

  @Override
  public void toJson(JsonWriter writer, TipContext tipContext) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (tipContext == null) {
      // A null context cannot be written directly. Wrapping with nullSafe() makes the adapter
      // write JSON null instead.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("id");
      this.intAdapter.toJson(writer, tipContext.getId());
      writer.endObject();
    }
  }

  public String toString() {
    // The capacity of 32 is just a sizing hint. The result is "GeneratedJsonAdapter(TipContext)".
    StringBuilder builder = new StringBuilder(32);
    builder.append("GeneratedJsonAdapter(");
    builder.append("TipContext");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
