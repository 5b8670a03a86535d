/*
 * Converts an OffsetPaginationContext to and from a JSON object with two required integer keys,
 * "page" and "per_page". One int adapter is shared by both properties, and the key table maps
 * "page" to index 0 and "per_page" to index 1. fromJson fills two boxed locals in whatever order
 * the keys arrive, ignores unknown keys, and lets a repeated key overwrite its earlier value.
 * After the object closes, it checks page before perPage, so the first absent key is the one
 * reported. toJson writes "page" and then "per_page".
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

public final class OffsetPaginationContextJsonAdapter extends JsonAdapter<OffsetPaginationContext> {
  private final JsonReader.Options options;

  /**
   * One delegate serves both integer fields; the "page" label passed to Moshi only affects error
   * text.
   */
  private final JsonAdapter<Integer> intAdapter;

  public OffsetPaginationContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The key order here fixes the selectName results: 0 for "page" and 1 for "per_page".
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "page", "per_page" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"page\", \"per_page\")");
    this.options = readerOptions;
    JsonAdapter<Integer> jsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "page");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"page\")");
    this.intAdapter = jsonAdapter;
  }

  @Override
  public OffsetPaginationContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Both locals start as null so that a missing key can be told apart from a real value such as
    // 0.
    Integer page = null;
    Integer perPage = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // An unrecognised key is skipped with its value, so {"page":1,"per_page":10,"total":99}
        // still reads as page 1, perPage 10.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // A later "page" key overwrites this one, and a null result fails right away as an
          // unexpected null.
          page = this.intAdapter.fromJson(reader);
          if (page == null) {
            JsonDataException exception = Util.unexpectedNull("page",
                "page", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"page\", \"page\", reader)");
            throw exception;
          } 
          continue;
        case 1:
          break;
      } 
      // Reached only for index 1, "per_page", which the switch lets fall out of its cases.
      perPage = this.intAdapter.fromJson(reader);
      if (perPage == null) {
        JsonDataException exception = Util.unexpectedNull("perPage",
            "per_page", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"perPage\"…      \"per_page\", reader)");
        throw exception;
      } 
    } 
    reader.endObject();
    // When both keys are missing, as in {}, this check fails first, so the error names "page".
    if (page == null) {
      JsonDataException exception = Util.missingProperty("page", "page", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"page\", \"page\", reader)");
      throw exception;
    } 
    // Unboxed early because page is known to be non-null at this point.
    int pageValue = page.intValue();
    if (perPage == null) {
      JsonDataException jsonDataException = Util.missingProperty("perPage", "per_page", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"perPage\", \"per_page\", reader)");
      throw jsonDataException;
    } 
    // For input {"per_page":20,"page":3}, key order does not matter and the result is page 3,
    // perPage 20.
    return new OffsetPaginationContext(pageValue, perPage.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, OffsetPaginationContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("page");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getPage()));
    writer.name("per_page");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getPerPage()));
    writer.endObject();
  }

  public String toString() {
    // A capacity of 45 equals 21 + 23 for "OffsetPaginationContext" + 1, the exact result length.
    return (new StringBuilder(45)).append("GeneratedJsonAdapter(").append("OffsetPaginationContext").append(')').toString();
  }
}
