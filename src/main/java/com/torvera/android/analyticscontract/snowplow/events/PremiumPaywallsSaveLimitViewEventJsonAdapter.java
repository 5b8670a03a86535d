/*
 * Converts a PremiumPaywallsSaveLimitViewEvent to and from a JSON object with one required key,
 * screen_context. The constructor gets a ScreenContext delegate from Moshi, and both directions
 * pass the nested object through it. Reading skips unknown keys and throws JsonDataException for a
 * null or missing screen_context. Writing emits only screen_context, because the event's
 * constructor fixes the activity.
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
 * JsonAdapter for {@link PremiumPaywallsSaveLimitViewEvent}.
 */
public final class PremiumPaywallsSaveLimitViewEventJsonAdapter extends
    JsonAdapter<PremiumPaywallsSaveLimitViewEvent> {
  /**
   * Single-key table for selectName: index 0 for screen_context, -1 for anything else.
   */
  private final JsonReader.Options options;

  /**
   * Delegate for the nested screen_context object, shared by fromJson and toJson.
   */
  private final JsonAdapter<ScreenContext> screenContextAdapter;

  public PremiumPaywallsSaveLimitViewEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    final JsonReader.Options of = JsonReader.Options.of("screen_context");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
    this.options = of;
    // Looked up with no qualifier annotations. The name screenContext is used in Moshi's error
    // messages.
    final JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    this.screenContextAdapter = adapter;
  }

  @Override
  public String toString() {
    // The capacity fits the result exactly: 20 for GeneratedJsonAdapter, plus 2 parentheses, plus
    // 33 for the type name, gives 55.
    final StringBuilder s = new StringBuilder(55);
    s.append("GeneratedJsonAdapter");
    s.append('(');
    s.append("PremiumPaywallsSaveLimitViewEvent");
    s.append(')');
    final String string = s.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public PremiumPaywallsSaveLimitViewEvent fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The reader must be at the start of an object, or beginObject fails at once.
    reader.beginObject();
    ScreenContext screenContext = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // Skips an unknown key and its full value so extra fields do not stop parsing.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // If the key repeats, the last value read is the one kept.
          screenContext = this.screenContextAdapter.fromJson(reader);
          // An explicit null is rejected here, so it is reported as a null value rather than as a
          // missing key.
          if (screenContext == null) {
            final JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    // The missing-key check waits until the whole object has been consumed.
    reader.endObject();
    if (screenContext == null) {
      final JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
      throw missingProperty;
    }
    return new PremiumPaywallsSaveLimitViewEvent(screenContext);
  }

  @Override
  public void toJson(JsonWriter writer, PremiumPaywallsSaveLimitViewEvent value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null event throws NullPointerException. Wrapping the adapter with nullSafe() writes JSON
    // null instead.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("screen_context");
    this.screenContextAdapter.toJson(writer, value_.getScreenContext());
    writer.endObject();
  }
}
