/*
 * Converts TipDetailsViewEvent to and from a JSON object with keys tip_context and screen_context,
 * using Moshi. The constructor looks up one Moshi adapter per context type and a name table once,
 * and fromJson and toJson reuse them on every call. Reading accepts keys in any order and skips
 * unknown ones, but rejects an explicit null or a missing key for either context with a
 * JsonDataException, matching the event's non-null constructor. Writing emits both keys,
 * tip_context first.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TipContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class TipDetailsViewEventJsonAdapter extends JsonAdapter<TipDetailsViewEvent> {
   private final JsonReader.Options options;
   private final JsonAdapter<TipContext> tipContextAdapter;
   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public TipDetailsViewEventJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The array order sets the indices selectName returns: 0 for tip_context, 1 for
      // screen_context.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"tip_context", "screen_context"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"tip_context\", \"screen_context\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(TipContext.class, SetsKt.emptySet(), "tipContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TipContext…emptySet(), \"tipContext\")");
      this.tipContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public TipDetailsViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // The current token must be the start of a JSON object; beginObject fails otherwise.
      reader.beginObject();
      TipContext tipContext = null;
      ScreenContext screenContext = null;

      while(reader.hasNext()) {
         // Returns -1 for any key that is not in the table.
         int index = reader.selectName(this.options);
         if(index == -1) {
            // Unknown property: skip its name and value.
            reader.skipName();
            reader.skipValue();
         } else if(index != 0) {
            if(index == 1) {
               // A repeated key overwrites the earlier value, so the last occurrence wins.
               screenContext = this.screenContextAdapter.fromJson(reader);
               if(screenContext == null) {
                  // An explicit JSON null is reported here as a distinct error from an absent key,
                  // which is caught after the loop.
                  JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                  throw exception;
               }
            }
         } else {
            tipContext = this.tipContextAdapter.fromJson(reader);
            if(tipContext == null) {
               JsonDataException exception = Util.unexpectedNull("tipContext", "tip_context", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tipConte…\", \"tip_context\", reader)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // Either key may still be absent after the loop; tip_context is checked first, so when both
      // are missing the error names tip_context.
      if(tipContext == null) {
         JsonDataException exception = Util.missingProperty("tipContext", "tip_context", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tipCont…\", \"tip_context\", reader)");
         throw exception;
      } else if(screenContext == null) {
         JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
         throw exception;
      } else {
         return new TipDetailsViewEvent(tipContext, screenContext);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TipDetailsViewEvent event) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null event cannot be written as an object; callers that must write null need to wrap
      // this adapter with nullSafe(), as the message says.
      if(event == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("tip_context");
         this.tipContextAdapter.toJson(writer, event.getTipContext());
         writer.name("screen_context");
         this.screenContextAdapter.toJson(writer, event.getScreenContext());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19 for the class
      // name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(41);
      builder.append("GeneratedJsonAdapter(").append("TipDetailsViewEvent").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
