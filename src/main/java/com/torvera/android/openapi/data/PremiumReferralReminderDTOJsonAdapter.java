/*
 * Converts between JSON objects and PremiumReferralReminderDTO with Moshi. The constructor
 * resolves an int, a String and an enum delegate. fromJson loops over keys and fills four locals,
 * then checks them in the order id, title, body, type once the object ends. All four keys are
 * required and none may be null. toJson writes the four keys back in the same order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PremiumReferralReminderDTOJsonAdapter extends JsonAdapter<PremiumReferralReminderDTO> {
   /**
    * Keys id, title, body, type; their positions are the case numbers in fromJson.
    */
   private final JsonReader.Options options;
   /**
    * Adapter for primitive int (Integer.TYPE). Its result is boxed as Integer so fromJson can tell
    * whether id has been seen.
    */
   private final JsonAdapter<Integer> intAdapter;
   /**
    * Shared by title and body.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<PremiumReferralReminderDTO.ReminderType> typeAdapter;

   public PremiumReferralReminderDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("id", "title", "body", "type");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"id\", \"title\", \"body\", \"type\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(PremiumReferralReminderDTO.ReminderType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumRef…java, emptySet(), \"type\")");
      this.typeAdapter = adapter;
   }

   /**
    * Reads one JSON object, with the reader at its opening brace. The inner loop exits only by
    * returning or throwing: when no keys remain it closes the object and validates, otherwise it
    * dispatches the next key.
    */
   @Override
   public PremiumReferralReminderDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer id = null;
      String title = null;
      String body = null;
      PremiumReferralReminderDTO.ReminderType type = null;

      while(true) {
         while(true) {
            // At the end of the object, the closing brace is consumed and then the first missing
            // field is reported. For example, JSON lacking both title and type fails on title.
            if (!reader.hasNext()) {
               reader.endObject();
               if (id == null) {
                  JsonDataException e = Util.missingProperty("id", "id", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
                  throw e;
               } else {
                  // Unboxes id now that it is known to be present.
                  int idValue = id;
                  if (title == null) {
                     JsonDataException e = Util.missingProperty("title", "title", reader);
                     Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                     throw e;
                  } else if (body == null) {
                     JsonDataException e = Util.missingProperty("body", "body", reader);
                     Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"body\", \"body\", reader)");
                     throw e;
                  } else if (type == null) {
                     JsonDataException e = Util.missingProperty("type", "type", reader);
                     Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
                     throw e;
                  } else {
                     return new PremiumReferralReminderDTO(idValue, title, body, type);
                  }
               }
            }

            switch(reader.selectName(this.options)) {
            // Keys not in options are skipped together with their entire value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated id key overwrites the earlier value. A null result is rejected at once
               // instead of being treated as absent.
               id = this.intAdapter.fromJson(reader);
               if (id == null) {
                  JsonDataException e = Util.unexpectedNull("id", "id", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                  throw e;
               }
               break;
            case 1:
               title = this.stringAdapter.fromJson(reader);
               if (title == null) {
                  JsonDataException e = Util.unexpectedNull("title", "title", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", …tle\",\n            reader)");
                  throw e;
               }
               break;
            case 2:
               body = this.stringAdapter.fromJson(reader);
               if (body == null) {
                  JsonDataException e = Util.unexpectedNull("body", "body", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"body\", \"body\",\n            reader)");
                  throw e;
               }
               break;
            case 3:
               type = this.typeAdapter.fromJson(reader);
               if (type == null) {
                  JsonDataException e = Util.unexpectedNull("type", "type", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                  throw e;
               }
            }
         }
      }
   }

   /**
    * Writes value_ as a JSON object with keys in options order, boxing id to pass it through the
    * int delegate. A null value_ throws NullPointerException unless the adapter is wrapped with
    * nullSafe().
    */
   @Override
   public void toJson(JsonWriter writer, PremiumReferralReminderDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value_.getId());
         writer.name("title");
         this.stringAdapter.toJson(writer, value_.getTitle());
         writer.name("body");
         this.stringAdapter.toJson(writer, value_.getBody());
         writer.name("type");
         this.typeAdapter.toJson(writer, value_.getType());
         writer.endObject();
      }
   }

   /**
    * Returns a fixed label. The capacity 48 is exactly 20 + 1 + 26 + 1 characters for
    * "GeneratedJsonAdapter(PremiumReferralReminderDTO)".
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(48);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("PremiumReferralReminderDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
