/*
 * Converts a FirebaseCampaignContext to and from a JSON object that has one required string
 * property, "name". The constructor runs once and sets up two fields: the key table and a String
 * adapter taken from the given Moshi instance. Both fromJson and toJson then reuse those fields,
 * so one adapter instance can serve many reads and writes. Reading walks every key in the object,
 * keeps the last "name" value, and fails if that value is null or missing. Writing always emits
 * exactly that one key.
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

public final class FirebaseCampaignContextJsonAdapter extends JsonAdapter<FirebaseCampaignContext> {
  /**
   * Key table for selectName: index 0 is "name", and any other key makes selectName return -1.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public FirebaseCampaignContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "name" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"name\")");
    this.options = readerOptions;
    // Delegate that reads and writes the string value; the last argument only names the property
    // in Moshi's error messages.
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
    this.stringAdapter = jsonAdapter;
  }

  @Override
  public FirebaseCampaignContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String name = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // An unknown key is dropped together with its value, so {"name":"a","extra":[1,2]} still
        // reads as name "a".
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          break;
      } 
      // A repeated "name" key overwrites the earlier value, so the last one wins. A null from the
      // delegate is rejected right away instead of being left for the missing-property check
      // below.
      name = this.stringAdapter.fromJson(reader);
      if (name == null) {
        JsonDataException jsonDataException = Util.unexpectedNull("name", "name", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"name\", \"name\",\n            reader)");
        throw jsonDataException;
      } 
    } 
    reader.endObject();
    // Reached only when no "name" key appeared. For example, {} fails here with an error that
    // carries the reader's path.
    if (name == null) {
      JsonDataException jsonDataException = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"name\", \"name\", reader)");
      throw jsonDataException;
    } 
    return new FirebaseCampaignContext(name);
  }

  @Override
  public void toJson(JsonWriter writer, FirebaseCampaignContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value cannot be written as an object; callers that need nulls must wrap this adapter
    // with nullSafe().
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("name");
    this.stringAdapter.toJson(writer, value_.getName());
    writer.endObject();
  }

  public String toString() {
    // A capacity of 45 equals the final length: 21 characters for "GeneratedJsonAdapter(", 23 for
    // the class name and 1 for ")".
    return (new StringBuilder(45)).append("GeneratedJsonAdapter(").append("FirebaseCampaignContext").append(')').toString();
  }
}
