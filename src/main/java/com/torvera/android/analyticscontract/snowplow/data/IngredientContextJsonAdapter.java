/*
 * Converts an IngredientContext to and from a JSON object with one required string key,
 * "ingredient_name". The constructor builds the key table and asks Moshi for a String adapter, and
 * both the read path and the write path use those two fields. Reading skips unknown keys, keeps
 * the last "ingredient_name" value, and rejects a null or missing value with a JsonDataException.
 * Writing always emits that single key, filled from getIngredientName.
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

public final class IngredientContextJsonAdapter extends JsonAdapter<IngredientContext> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public IngredientContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Only "ingredient_name" is matched, so selectName returns 0 for it and -1 for any other key.
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "ingredient_name" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"ingredient_name\")");
    this.options = readerOptions;
    // The "ingredientName" argument only labels this delegate in Moshi's errors; the JSON key
    // comes from the options table above.
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "ingredientName");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl…,\n      \"ingredientName\")");
    this.stringAdapter = jsonAdapter;
  }

  @Override
  public IngredientContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String ingredientName = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // An unknown key and its whole value are skipped, so {"ingredient_name":"salt","x":{}}
        // reads as "salt".
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          break;
      } 
      // A duplicate key replaces the earlier value. The null check stops here so that an explicit
      // JSON null is reported as an unexpected null, not as a missing property.
      ingredientName = this.stringAdapter.fromJson(reader);
      if (ingredientName == null) {
        // The error names both the property, "ingredientName", and its JSON key, plus the reader's
        // current path.
        JsonDataException exception = Util.unexpectedNull("ingredientName", "ingredient_name", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"ingredie…ingredient_name\", reader)");
        throw exception;
      } 
    } 
    reader.endObject();
    // Reached only if the key never appeared, as in {}.
    if (ingredientName == null) {
      JsonDataException exception = Util.missingProperty("ingredientName", "ingredient_name", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"ingredi…ingredient_name\", reader)");
      throw exception;
    } 
    return new IngredientContext(ingredientName);
  }

  @Override
  public void toJson(JsonWriter writer, IngredientContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value has no object form; callers that need nulls must wrap this adapter with
    // nullSafe().
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("ingredient_name");
    this.stringAdapter.toJson(writer, value_.getIngredientName());
    writer.endObject();
  }

  public String toString() {
    // A capacity of 39 matches the result length: 21 + 17 for "IngredientContext" + 1.
    return (new StringBuilder(39)).append("GeneratedJsonAdapter(").append("IngredientContext").append(')').toString();
  }
}
