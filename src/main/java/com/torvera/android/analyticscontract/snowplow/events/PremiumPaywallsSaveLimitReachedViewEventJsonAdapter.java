/*
 * Converts a PremiumPaywallsSaveLimitReachedViewEvent to and from a JSON object with one required
 * key, screen_context. The constructor gets a ScreenContext delegate from Moshi, and both
 * directions use it for the nested object. Reading skips unknown keys and throws JsonDataException
 * if screen_context is null or absent. Writing emits only that key, because the event's
 * constructor supplies the activity.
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
 * JsonAdapter for {@link PremiumPaywallsSaveLimitReachedViewEvent}.
 */
public final class PremiumPaywallsSaveLimitReachedViewEventJsonAdapter extends
    JsonAdapter<PremiumPaywallsSaveLimitReachedViewEvent> {
  /**
   * The key list for selectName. screen_context is index 0, and any other name gives -1.
   */
  private final JsonReader.Options options;

  /**
   * Delegate for the nested screen_context object, resolved once in the constructor and shared by
   * both directions.
   */
  private final JsonAdapter<ScreenContext> screenContextAdapter;

  public PremiumPaywallsSaveLimitReachedViewEventJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    final JsonReader.Options of = JsonReader.Options.of("screen_context");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"screen_context\")");
    this.options = of;
    // The empty set requests the unqualified ScreenContext adapter. The last argument names the
    // property in Moshi's error messages.
    final JsonAdapter<ScreenContext> adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
    this.screenContextAdapter = adapter;
  }

  @Override
  public String toString() {
    // The capacity fits the result exactly: 20 for GeneratedJsonAdapter, plus 2 parentheses, plus
    // 40 for the type name, gives 62.
    final StringBuilder s = new StringBuilder(62);
    s.append("GeneratedJsonAdapter");
    s.append('(');
    s.append("PremiumPaywallsSaveLimitReachedViewEvent");
    s.append(')');
    final String string = s.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  @Override
  public PremiumPaywallsSaveLimitReachedViewEvent fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The reader must be at the start of an object, or beginObject fails before any field is read.
    reader.beginObject();
    ScreenContext screenContext = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown keys are skipped along with their value, so extra fields do not stop parsing.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A repeated screen_context key overwrites the earlier value, so the last one wins.
          screenContext = this.screenContextAdapter.fromJson(reader);
          // Reports an explicit JSON null separately from a missing key, while the reader still
          // points at the field.
          if (screenContext == null) {
            final JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    // The presence check comes after endObject, so the whole object must be consumed before a
    // missing key is reported.
    reader.endObject();
    if (screenContext == null) {
      final JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
      throw missingProperty;
    }
    return new PremiumPaywallsSaveLimitReachedViewEvent(screenContext);
  }

  @Override
  public void toJson(JsonWriter writer, PremiumPaywallsSaveLimitReachedViewEvent value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null event throws NullPointerException. Use nullSafe() on this adapter to write JSON null
    // instead.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("screen_context");
    this.screenContextAdapter.toJson(writer, value_.getScreenContext());
    writer.endObject();
  }
}
