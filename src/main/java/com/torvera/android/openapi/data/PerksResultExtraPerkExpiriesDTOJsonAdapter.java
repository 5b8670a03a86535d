package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

/**
 * Moshi adapter for PerksResultExtraPerkExpiriesDTO. fromJson requires all three keys with
 * non-null values, and toJson always writes all three.
 */
public final class PerksResultExtraPerkExpiriesDTOJsonAdapter extends JsonAdapter<PerksResultExtraPerkExpiriesDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<PerksResultExtraPerkExpiriesDTO.ExpiryReason> reasonAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Integer> intAdapter;

   public PerksResultExtraPerkExpiriesDTOJsonAdapter(Moshi moshi) {
      o_2.g(moshi, "moshi");
      // Option indexes follow this order (expiry 0, count 1, reason 2), and the switch in fromJson
      // uses those numbers. Reordering the names here means renumbering the cases.
      JsonReader.Options options = JsonReader.Options.of("expiry", "count", "reason");
      o_2.f(options, "of(\"expiry\", \"count\", \"reason\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, u0_2.d(), "expiry");
      o_2.f(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"expiry\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, u0_2.d(), "count");
      o_2.f(adapter, "moshi.adapter(Int::class…ava, emptySet(), \"count\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(PerksResultExtraPerkExpiriesDTO.ExpiryReason.class, u0_2.d(), "reason");
      o_2.f(adapter, "moshi.adapter(PerksResul…va, emptySet(), \"reason\")");
      this.reasonAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, PerksResultExtraPerkExpiriesDTO value_) throws IOException {
      o_2.g(writer, "writer");
      // A null DTO is rejected rather than written as JSON null. The message points callers who
      // need null to nullSafe().
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys always come out in the fixed order expiry, count, reason, whatever order they were
         // read in.
         writer.g();
         writer.D("expiry");
         this.stringAdapter.toJson(writer, value_.getExpiry());
         writer.D("count");
         this.intAdapter.toJson(writer, Integer.valueOf(value_.getCount()));
         writer.D("reason");
         this.reasonAdapter.toJson(writer, value_.getReason());
         writer.o();
      }
   }

   @Override
   public PerksResultExtraPerkExpiriesDTO fromJson(JsonReader reader) throws IOException {
      o_2.g(reader, "reader");
      reader.b();
      // Null here means "not seen yet". count is held as an Integer so that this state exists for
      // an int field.
      String expiry0 = null;
      Integer count0 = null;
      PerksResultExtraPerkExpiriesDTO.ExpiryReason reason0 = null;

      while(reader.m()) {
         switch (reader.g0(this.options)) {
            // Names not in options reach this branch. Nothing is stored and the loop goes on, so
            // extra keys never fail the read.
            case -1:
               reader.q0();
               reader.s0();
               break;
            case 0:
               expiry0 = this.stringAdapter.fromJson(reader);
               // A key that is present but decodes to null throws at once, inside the loop, before
               // the rest of the object is read.
               if (expiry0 == null) {
                  JsonDataException expiry = a_2.w("expiry", "expiry", reader);
                  o_2.f(expiry, "unexpectedNull(\"expiry\",…        \"expiry\", reader)");
                  throw expiry;
               }
               break;
            case 1:
               count0 = this.intAdapter.fromJson(reader);
               if (count0 == null) {
                  JsonDataException count = a_2.w("count", "count", reader);
                  o_2.f(count, "unexpectedNull(\"count\", …unt\",\n            reader)");
                  throw count;
               }
               break;
            case 2:
               reason0 = this.reasonAdapter.fromJson(reader);
               if (reason0 == null) {
                  JsonDataException reason = a_2.w("reason", "reason", reader);
                  o_2.f(reason, "unexpectedNull(\"reason\",…        \"reason\", reader)");
                  throw reason;
               }
         }
      }

      reader.h();
      // The checks run in the order expiry, count, reason, so only the first missing key is
      // reported. For example, "{}" fails on expiry.
      if (expiry0 == null) {
         JsonDataException missingExpiry = a_2.o("expiry", "expiry", reader);
         o_2.f(missingExpiry, "missingProperty(\"expiry\", \"expiry\", reader)");
         throw missingExpiry;
      } else if (count0 == null) {
         JsonDataException missingCount = a_2.o("count", "count", reader);
         o_2.f(missingCount, "missingProperty(\"count\", \"count\", reader)");
         throw missingCount;
      } else {
         // Unboxing is reached only after the count null check above.
         int countValue = count0;
         if (reason0 == null) {
            JsonDataException missingReason = a_2.o("reason", "reason", reader);
            o_2.f(missingReason, "missingProperty(\"reason\", \"reason\", reader)");
            throw missingReason;
         } else {
            return new PerksResultExtraPerkExpiriesDTO(expiry0, countValue, reason0);
         }
      }
   }

   @Override
   public String toString() {
      // 53 = 21 characters of "GeneratedJsonAdapter(" + 31 of the class name + 1 for ')'.
      StringBuilder builder = new StringBuilder(53);
      builder.append("GeneratedJsonAdapter(");
      builder.append("PerksResultExtraPerkExpiriesDTO");
      builder.append(')');
      String result = builder.toString();
      o_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
