/*
 * Converts a RecipeContext to and from a JSON object with one required integer key, "id". The
 * constructor builds the key table and an int adapter from Moshi, and both directions use them.
 * Reading skips unknown keys, keeps the last "id" value, and throws a JsonDataException if the
 * value is null or the key is absent. Writing boxes the stored id and emits that one key.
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

public final class RecipeContextJsonAdapter extends JsonAdapter<RecipeContext> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  public RecipeContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // With a single entry, selectName yields 0 for "id" and -1 for every other key.
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "id" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\")");
    this.options = readerOptions;
    JsonAdapter<Integer> jsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = jsonAdapter;
  }

  @Override
  public RecipeContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Stays null until "id" is read, so a missing key is told apart from id 0.
    Integer id = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // Skipping both name and value lets objects with extra fields, such as
        // {"id":5,"title":"x"}, read as id 5.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          break;
      } 
      // A second "id" key replaces the first, so {"id":1,"id":2} gives 2.
      id = this.intAdapter.fromJson(reader);
      if (id == null) {
        JsonDataException exception = Util.unexpectedNull("id", "id",
            reader);
        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
        throw exception;
      } 
    } 
    reader.endObject();
    // Reached only when no "id" key was present, for example {}.
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
      throw exception;
    } 
    return new RecipeContext(id.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, RecipeContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null cannot be written as an object; callers that need nulls must wrap this adapter with
    // nullSafe().
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("id");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
    writer.endObject();
  }

  public String toString() {
    // A capacity of 35 equals 21 + 13 for "RecipeContext" + 1, the exact result length.
    return (new StringBuilder(35)).append("GeneratedJsonAdapter(").append("RecipeContext").append(')').toString();
  }
}
