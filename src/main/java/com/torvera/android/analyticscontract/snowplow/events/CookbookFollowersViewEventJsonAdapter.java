/*
 * Serializes CookbookFollowersViewEvent to and from a JSON object with the keys cookbook_context
 * and screen_context. Two nested adapters, obtained once from Moshi in the constructor, handle the
 * values, and fromJson and toJson share them with the key table. Parsing accepts the keys in any
 * order and drops unrecognized members; it fails on a null value or a missing key, and the error
 * names both the property and the JSON key.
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

public final class CookbookFollowersViewEventJsonAdapter extends JsonAdapter<CookbookFollowersViewEvent> {
   private final Options options;

   /**
    * Shared by fromJson and toJson, so the nested JSON form of the cookbook context is the same in
    * both directions.
    */
   private final JsonAdapter<CookbookContext> cookbookContextAdapter;

   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public CookbookFollowersViewEventJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index order matters: 0 routes to the cookbook branch and 1 to the screen branch.
      Options names = Options.of("cookbook_context", "screen_context");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"cookbook_context\",\n      \"screen_context\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CookbookCo…Set(), \"cookbookContext\")");
      this.cookbookContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
      this.screenContextAdapter = adapter;
   }

   @Override
   public CookbookFollowersViewEvent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Throws unless the next token starts an object.
      reader.beginObject();
      CookbookContext cookbookContext = null;
      ScreenContext screenContext = null;

      while (reader.hasNext()) {
         // A key repeated later in the object is matched again and overwrites the earlier value.
         int index = reader.selectName(this.options);
         switch(index) {
         case -1:
            // skipName and skipValue together discard an unknown member so the loop can go on to
            // the next key.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            CookbookContext readCookbookContext = this.cookbookContextAdapter.fromJson(reader);
            cookbookContext = readCookbookContext;
            // The nested adapter may return null for a JSON null; that is rejected here, not
            // stored.
            if (readCookbookContext == null) {
               JsonDataException unexpectedNull = Util.unexpectedNull("cookbookContext", "cookbook_context", reader);
               Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"cookbook…ookbook_context\", reader)");
               throw unexpectedNull;
            }
            break;
         case 1:
            // As the last case, it needs no break to leave the switch.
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
      // The checks run in a fixed order: with {} as input, the error concerns cookbook_context,
      // not screen_context.
      if (cookbookContext != null) {
         if (screenContext != null) {
            return new CookbookFollowersViewEvent(cookbookContext, screenContext);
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
   public void toJson(JsonWriter writer, CookbookFollowersViewEvent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Throws rather than writing null; nullSafe() wraps this adapter to allow it.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Writes both keys every time, in a fixed order, so parsing the output gives back an
         // equal event.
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
      // 48 = 21 for "GeneratedJsonAdapter(" + 26 for "CookbookFollowersViewEvent" + 1 for ")".
      StringBuilder builder = new StringBuilder(48);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CookbookFollowersViewEvent");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
