/*
 * Converts a PremiumOnboardingContext to and from a JSON object with one required integer key,
 * "carousel_position". The constructor prepares the key table and an int adapter from Moshi, and
 * the read and write paths both use them. Reading tracks the value in a boxed local so that a
 * missing key is told apart from any real position, and it rejects null or absent values. Writing
 * boxes the stored int and emits that one key.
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

public final class PremiumOnboardingContextJsonAdapter extends JsonAdapter<PremiumOnboardingContext> {
  private final JsonReader.Options options;

  /**
   * Delegate for the primitive int type; the "carouselPosition" label given to Moshi only appears
   * in error messages.
   */
  private final JsonAdapter<Integer> intAdapter;

  public PremiumOnboardingContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "carousel_position" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"carousel_position\")");
    this.options = readerOptions;
    JsonAdapter<Integer> jsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(),
        "carouselPosition");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Int::class…      \"carouselPosition\")");
    this.intAdapter = jsonAdapter;
  }

  @Override
  public PremiumOnboardingContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Null until the key is read, so position 0 stays distinct from "not present".
    Integer carouselPosition = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // Unknown keys are skipped along with their values, whatever their type.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          break;
      } 
      // A repeated "carousel_position" key overwrites the earlier value, so the last one wins.
      carouselPosition = this.intAdapter.fromJson(reader);
      if (carouselPosition == null) {
        // An explicit null is reported here as unexpected, with both the property name and the
        // JSON key.
        JsonDataException exception = Util.unexpectedNull("carouselPosition",
            "carousel_position", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"carousel…rousel_position\", reader)");
        throw exception;
      } 
    } 
    reader.endObject();
    // Reached only when the key never appeared, for example {} or {"other":1}.
    if (carouselPosition == null) {
      JsonDataException exception = Util.missingProperty("carouselPosition",
          "carousel_position", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"carouse…rousel_position\", reader)");
      throw exception;
    } 
    // Both failure paths have thrown, so unboxing always has a value.
    return new PremiumOnboardingContext(carouselPosition.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, PremiumOnboardingContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("carousel_position");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getCarouselPosition()));
    writer.endObject();
  }

  public String toString() {
    // A capacity of 46 equals 21 + 24 for "PremiumOnboardingContext" + 1, the exact result length.
    return (new StringBuilder(46)).append("GeneratedJsonAdapter(").append("PremiumOnboardingContext").append(')').toString();
  }
}
