/*
 * Reads and writes OnboardingPaywallResultDTO as a JSON object with one required key, result. The
 * constructor asks Moshi for an adapter for OnboardingPaywallDTO, which for that generated class
 * resolves to OnboardingPaywallDTOJsonAdapter. Parsing of the inner object, with all its field
 * checks, is therefore delegated there. Unknown keys are skipped, and a null or absent result
 * raises a JsonDataException.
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

public final class OnboardingPaywallResultDTOJsonAdapter extends JsonAdapter<OnboardingPaywallResultDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<OnboardingPaywallDTO> onboardingPaywallDTOAdapter;

   public OnboardingPaywallResultDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of("result");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(OnboardingPaywallDTO.class, SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Onboarding…va, emptySet(), \"result\")");
      this.onboardingPaywallDTOAdapter = adapter;
   }

   @Override
   public OnboardingPaywallResultDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      OnboardingPaywallDTO result = null;

      while(reader.hasNext()) {
         // The table holds only index 0. -1 means a key outside the table, which is skipped along
         // with its value, for example a sibling "meta" object next to result.
         int index = reader.selectName(this.options);
         if (index != -1) {
            if (index == 0) {
               result = this.onboardingPaywallDTOAdapter.fromJson(reader);
               // An explicit "result": null is rejected here. An absent key is caught after the
               // loop by missingProperty instead.
               if (result == null) {
                  JsonDataException error = Util.unexpectedNull("result", "result", reader);
                  Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"result\", \"result\", reader)");
                  throw error;
               }
            }
         } else {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      if (result == null) {
         JsonDataException error = Util.missingProperty("result", "result", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"result\", \"result\", reader)");
         throw error;
      } else {
         OnboardingPaywallResultDTO dto = new OnboardingPaywallResultDTO(result);
         return dto;
      }
   }

   @Override
   public void toJson(JsonWriter writer, OnboardingPaywallResultDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("result");
         // The inner adapter writes the nested object. It also rejects null, but getResult never
         // returns null because the constructor forbids it.
         this.onboardingPaywallDTOAdapter.toJson(writer, value.getResult());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 48 = 21 characters of "GeneratedJsonAdapter(" + 26 of the class name + 1 parenthesis,
      // which is the exact final length.
      StringBuilder builder = new StringBuilder(48);
      builder.append("GeneratedJsonAdapter(");
      builder.append("OnboardingPaywallResultDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
