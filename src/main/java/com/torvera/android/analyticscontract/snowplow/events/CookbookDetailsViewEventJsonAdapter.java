/*
 * Converts a CookbookDetailsViewEvent to and from a JSON object with the keys cookbook_context and
 * screen_context, handing each value to a nested adapter for its context type. The constructor
 * fetches both nested adapters from the given Moshi and builds the key table once, and fromJson
 * and toJson then share that read-only state on every call. Reading ignores extra keys but needs
 * both known keys with non-null values; writing always emits both keys in the same order.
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

public final class CookbookDetailsViewEventJsonAdapter extends JsonAdapter<CookbookDetailsViewEvent> {
   /**
    * Key table for selectName: position 0 is cookbook_context and position 1 is screen_context,
    * and the switch in fromJson depends on that order.
    */
   private final Options options;

   private final JsonAdapter<CookbookContext> cookbookContextAdapter;

   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public CookbookDetailsViewEventJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("cookbook_context", "screen_context");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"cookbook_context\",\n      \"screen_context\")");
      this.options = names;
      // The empty set means no qualifier annotations, so Moshi supplies its plain adapter for
      // CookbookContext; the last argument is the property name Moshi uses when it reports on this
      // field.
      JsonAdapter adapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CookbookCo…Set(), \"cookbookContext\")");
      this.cookbookContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public CookbookDetailsViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // The input must be a JSON object, or beginObject throws before any field is read.
      reader.beginObject();
      CookbookContext cookbookContext = null;
      ScreenContext screenContext = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            // An unknown key such as "extra": 5 is consumed, name and value, so payloads with
            // added fields still parse.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // If the key appears twice, the later value replaces the earlier one.
            CookbookContext readCookbookContext = this.cookbookContextAdapter.fromJson(reader);
            cookbookContext = readCookbookContext;
            // An explicit "cookbook_context": null fails at once with a JsonDataException that
            // names both the property and the JSON key; it is not treated as absent.
            if (readCookbookContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("cookbookContext", "cookbook_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"cookbook…ookbook_context\", reader)");
               throw unexpectedNull;
            }
            break;
         case 1:
            ScreenContext readScreenContext = this.screenContextAdapter.fromJson(reader);
            screenContext = readScreenContext;
            if (readScreenContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
               throw unexpectedNull;
            }
         }
      }

      reader.endObject();
      // Missing keys are found only here, after the whole object is consumed; when both are
      // absent, cookbook_context is reported because it is checked first.
      if (cookbookContext != null) {
         if (screenContext != null) {
            return new CookbookDetailsViewEvent(cookbookContext, screenContext);
         } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
         }
      } else {
         JsonDataException missingProperty = Util.missingProperty("cookbookContext", "cookbook_context", reader);
         Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"cookboo…ookbook_context\", reader)");
         throw missingProperty;
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookDetailsViewEvent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null event is refused; to write null as JSON null, callers must use nullSafe() on this
      // adapter.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Output looks like {"cookbook_context": {...}, "screen_context": {...}}, and each inner
         // object comes from the nested adapter.
         writer.beginObject();
         writer.name("cookbook_context");
         this.cookbookContextAdapter.toJson(writer, value_.getCookbookContext());
         writer.name("screen_context");
         this.screenContextAdapter.toJson(writer, value_.getScreenContext());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 46 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 24 for
      // the type name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CookbookDetailsViewEvent");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
