/*
 * Moshi adapter that reads and writes TrendingContentInfoBannerDTO as a JSON object with the keys
 * type, title, subtitle and image. The constructor resolves one delegate adapter per field from
 * the Moshi instance and stores the key list as reader options. fromJson matches each key to its
 * options index, decodes it with the matching delegate and checks the required fields once the
 * object ends; toJson writes the four keys in a fixed order. Type, title and image must be present
 * and non-null, while subtitle may be absent or null.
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

public final class TrendingContentInfoBannerDTOJsonAdapter extends JsonAdapter<TrendingContentInfoBannerDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<ImageDTO> imageDTOAdapter;

  public TrendingContentInfoBannerDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Key order fixes the indexes selectName returns (type 0, title 1, subtitle 2, image 3), and
    // the switch in fromJson depends on these numbers.
    JsonReader.Options of = JsonReader.Options.of("type", "title", "subtitle", "image");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"title\", \"subtitle\",\n      \"image\")");
    this.options = of;
    JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter = moshi.adapter(TrendingContentItemTypeDTO.class,
        SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(trendingContentItemTypeDTOAdapter, "moshi.adapter(TrendingCo\u2026java, emptySet(), \"type\")");
    this.trendingContentItemTypeDTOAdapter = trendingContentItemTypeDTOAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
    this.stringAdapter = stringAdapter;
    // Same lookup as stringAdapter, kept as a separate field because fromJson rejects null from
    // one and accepts it from the other.
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026  emptySet(), \"subtitle\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<ImageDTO> imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
    Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
    this.imageDTOAdapter = imageDTOAdapter;
  }

  @Override
  public TrendingContentInfoBannerDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    TrendingContentItemTypeDTO type = null;
    String title = null;
    String subtitle = null;
    ImageDTO image = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // selectName returns -1 for a key not in options; its name and whole value are skipped, so
        // unknown keys are ignored rather than failing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          type = trendingContentItemTypeDTOAdapter.fromJson(reader);
          // An explicit JSON null for type fails here at once, while an absent key is caught after
          // the loop; a repeated key simply overwrites the earlier value.
          if (type == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\", reader)");
            throw unexpectedNull;
          }
          break;
        case 1:
          title = stringAdapter.fromJson(reader);
          if (title == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
            throw unexpectedNull;
          }
          break;
        case 2:
          // No null check, so "subtitle": null and a missing subtitle both end as null.
          subtitle = nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          image = imageDTOAdapter.fromJson(reader);
          if (image == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("image", "image", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    reader.endObject();
    // Required fields still null here were never present; for example, {"type": ..., "title": "x"}
    // passes the loop but throws a missing-property error for image.
    if (type == null) {
      JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
      throw missingProperty;
    }
    if (title == null) {
      JsonDataException missingProperty = Util.missingProperty("title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"title\", \"title\", reader)");
      throw missingProperty;
    }
    if (image == null) {
      JsonDataException missingProperty = Util.missingProperty("image", "image", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"image\", \"image\", reader)");
      throw missingProperty;
    }
    return new TrendingContentInfoBannerDTO(type, title, subtitle, image);
  }

  @Override
  public void toJson(JsonWriter writer, TrendingContentInfoBannerDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Accepts non-null values only; a nullable banner needs the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("type");
    trendingContentItemTypeDTOAdapter.toJson(writer, value_.getType());
    writer.name("title");
    stringAdapter.toJson(writer, value_.getTitle());
    // subtitle is always named, even when getSubtitle returns null; in that case the writer
    // receives a null value, which Moshi's JsonWriter omits together with the name unless null
    // serialization is enabled.
    writer.name("subtitle");
    nullableStringAdapter.toJson(writer, value_.getSubtitle());
    writer.name("image");
    imageDTOAdapter.toJson(writer, value_.getImage());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Produces GeneratedJsonAdapter(TrendingContentInfoBannerDTO); the 50 passed to StringBuilder
    // is only its starting capacity.
    StringBuilder capacity = new StringBuilder(50).append("GeneratedJsonAdapter(").append("TrendingContentInfoBannerDTO");
    String stringBuilderAction = capacity.append(')').toString();
    Intrinsics.checkNotNullExpressionValue(stringBuilderAction, "StringBuilder(capacity).\u2026builderAction).toString()");
    return stringBuilderAction;
  }
}
