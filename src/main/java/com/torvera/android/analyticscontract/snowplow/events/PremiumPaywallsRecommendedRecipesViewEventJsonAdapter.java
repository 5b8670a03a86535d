/*
 * Converts a PremiumPaywallsRecommendedRecipesViewEvent to and from a JSON object with a single
 * required key, screen_context. The constructor fetches the ScreenContext delegate from Moshi, and
 * both directions pass the value through it. On read, unknown keys are skipped, and a null or
 * missing screen_context throws JsonDataException. On write, the activity is left out, because the
 * event's constructor supplies it.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link PremiumPaywallsRecommendedRecipesViewEvent}.
 */
public final class PremiumPaywallsRecommendedRecipesViewEventJsonAdapter extends JsonAdapter<PremiumPaywallsRecommendedRecipesViewEvent> {
  /**
   * Holds the one key name. selectName maps it to index 0 and anything else to -1.
   */
  private final JsonReader.Options options;

  /**
   * Delegate that parses and writes the nested screen_context object. It is resolved once and
   * shared by fromJson and toJson.
   */
  private final JsonAdapter<ScreenContext> screenContextAdapter;

  public PremiumPaywallsRecommendedRecipesViewEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    final JsonReader.Options of = JsonReader.Options.of("screen_context");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
    this.options = of;
    // Looked up with an empty qualifier set. The name screenContext appears in Moshi's error
    // messages.
    final JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    this.screenContextAdapter = adapter;
  }

  @Override
  public String toString() {
    // The capacity fits the result exactly: 20 for GeneratedJsonAdapter, plus 2 parentheses, plus
    // 42 for the type name, gives 64.
    final StringBuilder s = new StringBuilder(64);
    s.append("GeneratedJsonAdapter");
    s.append('(');
    s.append("PremiumPaywallsRecommendedRecipesViewEvent");
    s.append(')');
    final String string = s.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public PremiumPaywallsRecommendedRecipesViewEvent fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // beginObject requires an object token. An array, a primitive or a null fails before any field
    // is read.
    reader.beginObject();
    ScreenContext screenContext = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are skipped with their full value, so extra fields in the payload do not
        // stop parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // If screen_context appears more than once, the last occurrence is kept.
          screenContext = this.screenContextAdapter.fromJson(reader);
          // A JSON null is rejected immediately, which reports it as a null value rather than as a
          // missing key.
          if (screenContext == null) {
            final JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    // The missing-key check waits until the whole object, including its closing brace, has been
    // consumed.
    reader.endObject();
    if (screenContext == null) {
      final JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
      throw missingProperty;
    }
    return new PremiumPaywallsRecommendedRecipesViewEvent(screenContext);
  }

  @Override
  public void toJson(JsonWriter writer, PremiumPaywallsRecommendedRecipesViewEvent value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null event throws NullPointerException instead of writing JSON null. Wrap the adapter with
    // nullSafe() to allow it.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Writes only screen_context. The activity is not serialized, since every event of this type
    // carries the same one.
    writer.beginObject();
    writer.name("screen_context");
    this.screenContextAdapter.toJson(writer, value_.getScreenContext());
    writer.endObject();
  }
}
