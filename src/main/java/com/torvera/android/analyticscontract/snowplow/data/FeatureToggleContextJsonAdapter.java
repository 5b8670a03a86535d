/*
 * Converts FeatureToggleContext to and from a JSON object whose single required key,
 * enabled_toggles, holds an array of strings. The list adapter comes from Moshi for List<String>.
 * Reading skips unknown keys, rejects a null array and fails if the key never appears. An empty
 * array is accepted and yields an empty list.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureToggleContextJsonAdapter extends JsonAdapter<FeatureToggleContext> {
   private final JsonReader.Options options;
   /**
    * Requested with the parameterized type List<String>, so Moshi returns an adapter for a list of
    * strings rather than for a raw List.
    */
   private final JsonAdapter<List<String>> listOfStringAdapter;

   public FeatureToggleContextJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"enabled_toggles"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"enabled_toggles\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "enabledToggles");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…,\n      \"enabledToggles\")");
      this.listOfStringAdapter = adapter;
   }

   @Override
   public FeatureToggleContext fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();

      List<String> enabledToggles = null;
      // Unknown keys are skipped with their values. A repeated enabled_toggles key replaces the
      // earlier list.
      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index == -1) {
            reader.skipName();
            reader.skipValue();
         } else if (index == 0) {
            enabledToggles = this.listOfStringAdapter.fromJson(reader);
            // Only a null array is rejected here; [] passes and gives an empty list.
            if (enabledToggles == null) {
               JsonDataException exception = Util.unexpectedNull("enabledToggles", "enabled_toggles", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"enabledT…enabled_toggles\", reader)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // Reached only when the key never appeared, because a present null has already thrown above.
      if (enabledToggles == null) {
         JsonDataException exception = Util.missingProperty("enabledToggles", "enabled_toggles", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"enabled…enabled_toggles\", reader)");
         throw exception;
      } else {
         return new FeatureToggleContext(enabledToggles);
      }
   }

   @Override
   public void toJson(JsonWriter writer, FeatureToggleContext value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused rather than written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("enabled_toggles");
         this.listOfStringAdapter.toJson(writer, value.getEnabledToggles());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 42 is the exact result length: 21 characters of prefix, 20 of class name and 1
      // parenthesis.
      StringBuilder builder = new StringBuilder(42);
      String prefix = "GeneratedJsonAdapter(";
      String name = "FeatureToggleContext";
      builder.append(prefix);
      builder.append(name);
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
