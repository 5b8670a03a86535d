/*
 * Converts TipEditorViewEvent to and from a JSON object with keys tip_context and screen_context,
 * using Moshi. It follows the same pattern as the other tip event adapters, except that
 * tip_context may be absent or null: fromJson then passes a null tip context to the event, and
 * only screen_context is required. The Moshi adapters and the name table are built once in the
 * constructor and shared by every read and write.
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

public final class TipEditorViewEventJsonAdapter extends JsonAdapter<TipEditorViewEvent> {
   private final JsonReader.Options options;
   private final JsonAdapter<TipContext> nullableTipContextAdapter;
   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public TipEditorViewEventJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Array order fixes the selectName indices: 0 for tip_context, 1 for screen_context; any
      // other key gives -1.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"tip_context", "screen_context"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"tip_context\", \"screen_context\")");
      this.options = options;
      // Looked up the same way as in the other adapters; null tip contexts are allowed only
      // because fromJson does not check this adapter's result.
      JsonAdapter adapter = moshi.adapter(TipContext.class, SetsKt.emptySet(), "tipContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TipContext…emptySet(), \"tipContext\")");
      this.nullableTipContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public TipEditorViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      TipContext tipContext = null;
      ScreenContext screenContext = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         // Unknown keys are skipped, so extra fields in the JSON do not fail the read.
         if(index == -1) {
            // Unknown property: skip its name and value.
            reader.skipName();
            reader.skipValue();
         } else if(index != 0) {
            if(index == 1) {
               // Repeated keys overwrite, so the last screen_context wins; an explicit null is
               // rejected here.
               screenContext = this.screenContextAdapter.fromJson(reader);
               if(screenContext == null) {
                  JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                  throw exception;
               }
            }
         } else {
            // No null check: an explicit null is stored, and a repeated tip_context replaces any
            // earlier value, even with null.
            tipContext = this.nullableTipContextAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Only screen_context is mandatory; a missing tip_context leaves tipContext null, which the
      // event's constructor accepts.
      if(screenContext == null) {
         JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
         throw exception;
      } else {
         return new TipEditorViewEvent(tipContext, screenContext);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TipEditorViewEvent event) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null event throws; callers must wrap this adapter with nullSafe() to write a null.
      if(event == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("tip_context");
         this.nullableTipContextAdapter.toJson(writer, event.getTipContext());
         writer.name("screen_context");
         this.screenContextAdapter.toJson(writer, event.getScreenContext());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 40 is the exact result length: 21 for "GeneratedJsonAdapter(", 18 for the class name and 1
      // for ")".
      StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter(").append("TipEditorViewEvent").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
