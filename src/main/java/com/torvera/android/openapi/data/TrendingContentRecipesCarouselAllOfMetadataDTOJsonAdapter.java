/*
 * Moshi adapter for TrendingContentRecipesCarouselAllOfMetadataDTO that maps the JSON key
 * country_code to its one optional field. fromJson accepts any object, keeps the last country_code
 * it sees and skips every other key; toJson always writes that single key.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class TrendingContentRecipesCarouselAllOfMetadataDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesCarouselAllOfMetadataDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  public TrendingContentRecipesCarouselAllOfMetadataDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("country_code");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"country_code\")");
    this.options = of;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "countryCode");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026mptySet(), \"countryCode\")");
    this.nullableStringAdapter = adapter;
  }

  @Override
  public TrendingContentRecipesCarouselAllOfMetadataDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String countryCode = null;
    while (reader.hasNext()) {
      // Since options holds one name, only 0 (country_code) or -1 can come back; on -1 the name
      // and its value are skipped.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // No null check: a JSON null and a missing key both leave countryCode null, and if the
          // key repeats, the last value wins.
          countryCode = nullableStringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Never fails for missing data; {} yields an instance whose country code is null.
    return new TrendingContentRecipesCarouselAllOfMetadataDTO(countryCode);
  }

  @Override
  public void toJson(JsonWriter writer, TrendingContentRecipesCarouselAllOfMetadataDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Accepts non-null values only; the message names the nullSafe wrapper for nullable use.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("country_code");
    // A null code is handed to the writer as a null value, which JsonWriter drops together with
    // its name unless null serialization is on.
    nullableStringAdapter.toJson(writer, value_.getCountryCode());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder capacity = new StringBuilder(68).append("GeneratedJsonAdapter(").append("TrendingContentRecipesCarouselAllOfMetadataDTO");
    String stringBuilderAction = capacity.append(')').toString();
    Intrinsics.checkNotNullExpressionValue(stringBuilderAction, "StringBuilder(capacity).\u2026builderAction).toString()");
    return stringBuilderAction;
  }
}
