/*
 * Converts between JSON of the form {"result": {...}} and PremiumReferralReminderResultDTO. The
 * inner object is handled by whatever adapter Moshi provides for PremiumReferralReminderDTO.
 * fromJson requires the result key with a non-null value and ignores other keys; toJson writes
 * only that key.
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

public final class PremiumReferralReminderResultDTOJsonAdapter extends JsonAdapter<PremiumReferralReminderResultDTO> {
   private final JsonReader.Options options;
   /**
    * Looked up from the Moshi instance, so the rules for the inner object come from that adapter.
    */
   private final JsonAdapter<PremiumReferralReminderDTO> premiumReferralReminderDTOAdapter;

   public PremiumReferralReminderResultDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("result");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"result\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(PremiumReferralReminderDTO.class, SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumRef…va, emptySet(), \"result\")");
      this.premiumReferralReminderDTOAdapter = adapter;
   }

   /**
    * The reader must be at the start of an object. Keys are consumed until none remain, and a
    * repeated result key keeps the last value. Errors thrown by the nested adapter propagate
    * unchanged.
    */
   @Override
   public PremiumReferralReminderResultDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      PremiumReferralReminderDTO result = null;

      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               reader.endObject();
               // An object with no result key, such as {}, fails here after its closing brace has
               // been consumed.
               if (result == null) {
                  JsonDataException e = Util.missingProperty("result", "result", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
                  throw e;
               }

               return new PremiumReferralReminderResultDTO(result);
            }

            switch(reader.selectName(this.options)) {
            // Any other key is skipped together with its full value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               result = this.premiumReferralReminderDTOAdapter.fromJson(reader);
               // An explicit null for result fails immediately rather than as a missing property.
               if (result == null) {
                  JsonDataException e = Util.unexpectedNull("result", "result", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                  throw e;
               }
            }
         }
      }
   }

   /**
    * A null value_ throws NullPointerException; wrap the adapter with nullSafe() to allow null.
    */
   @Override
   public void toJson(JsonWriter writer, PremiumReferralReminderResultDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("result");
         this.premiumReferralReminderDTOAdapter.toJson(writer, value_.getResult());
         writer.endObject();
      }
   }

   /**
    * The capacity 54 fits the label exactly: 20 + 1 + 32 + 1 characters.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(54);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("PremiumReferralReminderResultDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
