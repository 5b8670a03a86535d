/*
 * Reads and writes CookbookEditorViewEvent as a JSON object with cookbook_context and
 * screen_context, passing each value through a nested adapter that Moshi resolves once in the
 * constructor. fromJson collects values in any key order, skips unknown keys and builds the event
 * only after the object is closed, so every required-field check happens after all input is read.
 * toJson writes the same two keys, so written output reads back into an equal event.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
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

public final class CookbookEditorViewEventJsonAdapter extends JsonAdapter<CookbookEditorViewEvent> {
   /**
    * The names are pre-encoded so that selectName can match incoming keys against them; the index
    * of each name is the case number used in fromJson.
    */
   private final Options options;

   private final JsonAdapter<CookbookContext> cookbookContextAdapter;

   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public CookbookEditorViewEventJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("cookbook_context", "screen_context");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"cookbook_context\",\n      \"screen_context\")");
      this.options = names;
      // The raw JsonAdapter type lets one local hold both nested adapters in turn.
      JsonAdapter adapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CookbookCo…Set(), \"cookbookContext\")");
      this.cookbookContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public CookbookEditorViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Null here only means "key not seen yet", because a JSON null value throws before it can be
      // stored.
      CookbookContext cookbookContext = null;
      ScreenContext screenContext = null;

      while (reader.hasNext()) {
         // -1 means the key is not in the table; 0 and 1 follow the order given to Options.of.
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // The nested adapter consumes the whole value, including any inner object.
            CookbookContext readCookbookContext = this.cookbookContextAdapter.fromJson(reader);
            cookbookContext = readCookbookContext;
            if (readCookbookContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("cookbookContext", "cookbook_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"cookbook…ookbook_context\", reader)");
               throw unexpectedNull;
            }
            break;
         case 1:
            ScreenContext readScreenContext = this.screenContextAdapter.fromJson(reader);
            screenContext = readScreenContext;
            // Rejects "screen_context": null the same way as the cookbook key, so both fields stay
            // non-null once set.
            if (readScreenContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
               throw unexpectedNull;
            }
         }
      }

      // This must run before the required-field checks; a reader left inside the object would
      // otherwise mis-align the enclosing document.
      reader.endObject();
      if (cookbookContext != null) {
         if (screenContext != null) {
            return new CookbookEditorViewEvent(cookbookContext, screenContext);
         } else {
            // Thrown when cookbook_context was present but screen_context never appeared, for
            // example for {"cookbook_context": {...}}.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
         }
      } else {
         // Reached whenever cookbook_context is absent, whether or not screen_context was seen.
         JsonDataException missingProperty = Util.missingProperty("cookbookContext", "cookbook_context", reader);
         Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"cookboo…ookbook_context\", reader)");
         throw missingProperty;
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookEditorViewEvent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         // Null values are not written; nullSafe() is the way to serialize a null event.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         // Keys are always written in this order, and each value is delegated to the nested
         // adapter.
         writer.name("cookbook_context");
         this.cookbookContextAdapter.toJson(writer, value_.getCookbookContext());
         writer.name("screen_context");
         this.screenContextAdapter.toJson(writer, value_.getScreenContext());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 45 = 21 characters for "GeneratedJsonAdapter(" + 23 for the type name + 1 for ")".
      StringBuilder builder = new StringBuilder(45);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CookbookEditorViewEvent");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
