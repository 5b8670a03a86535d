/*
 * Converts a SeasonalIngredientContext to and from a JSON object with an integer "id" and a string
 * "name", using Moshi. The constructor builds a key lookup table and gets one delegate adapter per
 * field type from the supplied Moshi instance. fromJson and toJson then share these read-only
 * fields and keep no other state. Reading accepts the two keys in any order and skips unknown
 * keys. It throws JsonDataException when either key is missing or holds JSON null. Writing always
 * emits both keys, "id" first.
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

public final class SeasonalIngredientContextJsonAdapter extends JsonAdapter<SeasonalIngredientContext> {
  /**
   * Index 0 matches "id" and index 1 matches "name". The branch tests in fromJson rely on this
   * order, so reordering the keys here breaks parsing.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  public SeasonalIngredientContextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "name");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"name\")");
    this.options = readerOptions;
    // Integer.TYPE requests the adapter for primitive int. The empty set means no qualifier
    // annotations are applied.
    JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = adapter;
    JsonAdapter nameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    Intrinsics.checkNotNullExpressionValue(nameAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
    this.stringAdapter = nameAdapter;
  }

  @Override
  public SeasonalIngredientContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer ingredientId = null;
    String name = null;
    while (reader.hasNext()) {
      // selectName returns the position of the current key in options, or -1 when the key is not
      // listed there.
      int index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) {
          // When a key appears twice, the later value overwrites the earlier one. A JSON null is
          // rejected right here, so it never reaches the missing-field checks below.
          if (index == 1 && (name = this.stringAdapter.fromJson(reader)) == null) {
            JsonDataException nullError = Util.unexpectedNull("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw nullError;
          }
        } else if ((ingredientId = this.intAdapter.fromJson(reader)) == null) {
          JsonDataException nullError = Util.unexpectedNull("id", "id", reader);
          Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"id\", \"id\", reader)");
          throw nullError;
        }
      } else {
        // Both calls are needed: skipName drops the unknown key and skipValue drops its whole
        // value, including nested arrays or objects.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Required fields are checked only after the whole object is read, so key order does not
    // matter. For example, {"name":"leek","extra":[1],"id":7} yields id 7 and name "leek". If both
    // keys are absent, the error names "id" because it is checked first.
    if (ingredientId == null) {
      JsonDataException missingError = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"id\", \"id\", reader)");
      throw missingError;
    }
    int intValue = ingredientId.intValue();
    if (name != null) {
      return new SeasonalIngredientContext(intValue, name);
    }
    JsonDataException missingNameError = Util.missingProperty("name", "name", reader);
    Intrinsics.checkNotNullExpressionValue(missingNameError, "missingProperty(\"name\", \"name\", reader)");
    throw missingNameError;
  }

  @Override
  public void toJson(JsonWriter writer, SeasonalIngredientContext seasonalIngredientContext) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (seasonalIngredientContext == null) {
      // Writing a null value is refused. Callers that need JSON null must use the adapter returned
      // by nullSafe().
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("id");
      this.intAdapter.toJson(writer, seasonalIngredientContext.getIngredientId());
      writer.name("name");
      this.stringAdapter.toJson(writer, seasonalIngredientContext.getName());
      writer.endObject();
    }
  }

  public String toString() {
    // 47 is only an initial capacity hint. The returned text is
    // "GeneratedJsonAdapter(SeasonalIngredientContext)".
    StringBuilder builder = new StringBuilder(47);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SeasonalIngredientContext");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
