/*
 * Converts PerksResultExtraPerkExpiriesDTO to and from a JSON object with the keys expiry, count
 * and reason, using Moshi. The constructor builds a name table and one delegate adapter per field.
 * toJson writes the three keys in a fixed order through those delegates. fromJson accepts the keys
 * in any order, collects them into nullable locals, and builds the DTO only once all three are
 * present. Unknown keys are skipped. An explicit JSON null and an absent key both raise
 * JsonDataException, each with its own message.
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

public final class PerksResultExtraPerkExpiriesDTOJsonAdapter extends JsonAdapter<PerksResultExtraPerkExpiriesDTO> {
   /**
    * Index table for selectName: "expiry" is 0, "count" is 1 and "reason" is 2. The switch cases
    * in fromJson depend on the order given to Options.of in the constructor.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<PerksResultExtraPerkExpiriesDTO.ExpiryReason> reasonAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Integer> intAdapter;

   public PerksResultExtraPerkExpiriesDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("expiry", "count", "reason");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"expiry\", \"count\", \"reason\")");
      this.options = options;
      // The empty annotation set asks Moshi for the plain String adapter, with no qualifier.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "expiry");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"expiry\")");
      this.stringAdapter = adapter;
      // Integer.TYPE requests the adapter for primitive int rather than boxed Integer.
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "count");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…ava, emptySet(), \"count\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(PerksResultExtraPerkExpiriesDTO.ExpiryReason.class, SetsKt.emptySet(), "reason");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PerksResul…va, emptySet(), \"reason\")");
      this.reasonAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, PerksResultExtraPerkExpiriesDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is rejected rather than written as JSON null. A caller that needs null output
      // wraps this adapter with nullSafe(), as the message says.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("expiry");
         this.stringAdapter.toJson(writer, value_.getExpiry());
         writer.name("count");
         // The int is boxed because intAdapter is typed JsonAdapter<Integer>.
         this.intAdapter.toJson(writer, Integer.valueOf(value_.getCount()));
         writer.name("reason");
         this.reasonAdapter.toJson(writer, value_.getReason());
         writer.endObject();
      }
   }

   @Override
   public PerksResultExtraPerkExpiriesDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // All three locals start as null, so after the loop a null means the key never appeared. The
      // checks inside the loop ensure that a key which did appear has left a non-null value.
      String expiry0 = null;
      Integer count0 = null;
      PerksResultExtraPerkExpiriesDTO.ExpiryReason reason0 = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // -1 means the name is not in options. skipName and then skipValue discard the whole
            // pair, so reading resumes at the next key. For example, the "extra" pair in
            // {"expiry":"e","extra":1,"count":2,"reason":...} is dropped.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // If a key appears twice, the later value overwrites the earlier one.
               expiry0 = this.stringAdapter.fromJson(reader);
               if (expiry0 == null) {
                  // The first argument is the property name and the second is the JSON name. Both
                  // are reported in the message, and here they are identical.
                  JsonDataException expiry = Util.unexpectedNull("expiry", "expiry", reader);
                  Intrinsics.checkNotNullExpressionValue(expiry, "unexpectedNull(\"expiry\",…        \"expiry\", reader)");
                  throw expiry;
               }
               break;
            case 1:
               count0 = this.intAdapter.fromJson(reader);
               if (count0 == null) {
                  JsonDataException count = Util.unexpectedNull("count", "count", reader);
                  Intrinsics.checkNotNullExpressionValue(count, "unexpectedNull(\"count\", …unt\",\n            reader)");
                  throw count;
               }
               break;
            case 2:
               reason0 = this.reasonAdapter.fromJson(reader);
               if (reason0 == null) {
                  JsonDataException reason = Util.unexpectedNull("reason", "reason", reader);
                  Intrinsics.checkNotNullExpressionValue(reason, "unexpectedNull(\"reason\",…        \"reason\", reader)");
                  throw reason;
               }
         }
      }

      // endObject is valid only once the loop has consumed every name in the object.
      reader.endObject();
      // The checks run in the order expiry, count, reason, so only the first absent key is
      // reported. For {} the error names expiry.
      if (expiry0 == null) {
         JsonDataException missingExpiry = Util.missingProperty("expiry", "expiry", reader);
         Intrinsics.checkNotNullExpressionValue(missingExpiry, "missingProperty(\"expiry\", \"expiry\", reader)");
         throw missingExpiry;
      } else if (count0 == null) {
         JsonDataException missingCount = Util.missingProperty("count", "count", reader);
         Intrinsics.checkNotNullExpressionValue(missingCount, "missingProperty(\"count\", \"count\", reader)");
         throw missingCount;
      } else {
         // Unboxing is done here, after the null check above, so it cannot throw.
         int countValue = count0;
         if (reason0 == null) {
            JsonDataException missingReason = Util.missingProperty("reason", "reason", reader);
            Intrinsics.checkNotNullExpressionValue(missingReason, "missingProperty(\"reason\", \"reason\", reader)");
            throw missingReason;
         } else {
            // Reaching this line requires all three values to be non-null.
            return new PerksResultExtraPerkExpiriesDTO(expiry0, countValue, reason0);
         }
      }
   }

   @Override
   public String toString() {
      // The capacity 53 equals the exact output length: 21 characters for "GeneratedJsonAdapter(",
      // 31 for the class name and 1 for ")". The builder therefore never grows.
      StringBuilder builder = new StringBuilder(53);
      builder.append("GeneratedJsonAdapter(");
      builder.append("PerksResultExtraPerkExpiriesDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
