/*
 * Reads and writes CookbookHubViewEvent as a JSON object with one required key, screen_context,
 * whose value goes through a ScreenContext adapter that Moshi resolves once in the constructor.
 * fromJson skips other keys, rejects a null value at once and reports a missing key only after the
 * object is closed. toJson always writes the single key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookHubViewEventJsonAdapter extends JsonAdapter<CookbookHubViewEvent> {
   private final Options options;

   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public CookbookHubViewEventJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // A one-entry table, so selectName returns 0 for screen_context and -1 for any other key.
      Options names = Options.of("screen_context");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public CookbookHubViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Stays null only if screen_context never appears, since a JSON null throws at once.
      ScreenContext screenContext = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            // Drops unknown members, so {"screen_context": {...}, "x": 1} still parses.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            ScreenContext readScreenContext = this.screenContextAdapter.fromJson(reader);
            // A repeated screen_context key overwrites the earlier value.
            screenContext = readScreenContext;
            if (readScreenContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
               throw unexpectedNull;
            }
         }
      }

      reader.endObject();
      // Checked after endObject, so an input like {} fails here with missingProperty, not inside
      // the loop.
      if (screenContext != null) {
         return new CookbookHubViewEvent(screenContext);
      } else {
         JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
         Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
         throw missingProperty;
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookHubViewEvent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input throws; nullSafe() is needed to write JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Output is exactly {"screen_context": {...}}, and the nested adapter writes the inner
         // object.
         writer.beginObject();
         writer.name("screen_context");
         this.screenContextAdapter.toJson(writer, value_.getScreenContext());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 42 = 21 characters for "GeneratedJsonAdapter(" + 20 for "CookbookHubViewEvent" + 1 for
      // ")".
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CookbookHubViewEvent");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
