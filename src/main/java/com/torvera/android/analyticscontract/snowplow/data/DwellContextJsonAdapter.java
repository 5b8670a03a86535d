/*
 * Converts DwellContext to and from JSON with the required keys dwell_seconds and id. Reading
 * stores each known key in a local and skips unknown keys. After the closing brace it builds the
 * object only if both keys were seen and neither was JSON null. Writing always emits dwell_seconds
 * and then id.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class DwellContextJsonAdapter extends JsonAdapter<DwellContext> {
   private final JsonReader.Options options;
   /**
    * Requested for the primitive double type, but results arrive boxed. fromJson therefore still
    * tests for null before unboxing.
    */
   private final JsonAdapter<Double> doubleAdapter;
   private final JsonAdapter<String> stringAdapter;

   public DwellContextJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"dwell_seconds", "id"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"dwell_seconds\", \"id\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "dwellSeconds");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Double::cl…(),\n      \"dwellSeconds\")");
      this.doubleAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
      this.stringAdapter = adapter;
   }

   @Override
   public DwellContext fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String id = null;
      Double dwellSeconds = null;

      // The outer loop's body runs once. After the inner loop, every path throws or returns.
      while(true) {
         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Index -1 is a key outside the table, skipped together with its value. Index 0 is
            // dwell_seconds and 1 is id, following their order in options.
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     id = this.stringAdapter.fromJson(reader);
                     if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                     }
                  }
               } else {
                  // A repeated dwell_seconds key overwrites the earlier value. A JSON null is
                  // refused at once, not reported later as missing.
                  dwellSeconds = this.doubleAdapter.fromJson(reader);
                  if (dwellSeconds == null) {
                     JsonDataException exception = Util.unexpectedNull("dwellSeconds", "dwell_seconds", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"dwellSec\u2026 \"dwell_seconds\", reader)");
                     throw exception;
                  }
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // dwellSeconds is checked before id, so an object with neither key reports dwell_seconds
         // as missing.
         if (dwellSeconds == null) {
            JsonDataException exception = Util.missingProperty("dwellSeconds", "dwell_seconds", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"dwellSe…nds\",\n            reader)");
            throw exception;
         }

         // Unboxing happens only after the null check above, so it cannot throw
         // NullPointerException here.
         double dwellSecondsValue = dwellSeconds;
         if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
         }

         return new DwellContext(dwellSecondsValue, id);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DwellContext value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused rather than written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("dwell_seconds");
         // The primitive is boxed for the adapter, and the number is written as the double holds
         // it, fractions included, for example 12.5.
         this.doubleAdapter.toJson(writer, value.getDwellSeconds());
         writer.name("id");
         this.stringAdapter.toJson(writer, value.getId());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 34 is the exact result length: 21 characters of prefix, 12 of class name and 1
      // parenthesis.
      StringBuilder builder = new StringBuilder(34);
      String prefix = "GeneratedJsonAdapter(";
      String name = "DwellContext";
      builder.append(prefix);
      builder.append(name);
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
