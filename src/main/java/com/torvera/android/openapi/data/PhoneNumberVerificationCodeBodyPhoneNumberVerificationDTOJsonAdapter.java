/*
 * Moshi adapter for PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO, which reads and
 * writes the object {"code_given": <string>}. The constructor fetches Moshi's String adapter once,
 * and both directions delegate the value to it. fromJson skips unknown keys, keeps the last
 * code_given seen, and throws JsonDataException when that key is null or absent.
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

public final class PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // code_given gets index 0 from selectName. Every other name yields -1.
      JsonReader.Options options = JsonReader.Options.of("code_given");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"code_given\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "codeGiven");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…Set(),\n      \"codeGiven\")");
      this.stringAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Refuses null so that the outer adapter never writes a partial object.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("code_given");
         this.stringAdapter.toJson(writer, value_.getCodeGiven());
         writer.endObject();
      }
   }

   @Override
   public PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String codeGiven0 = null;

      // Reading stops when the object has no more names. Key order inside the object does not
      // matter.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // An unrecognised pair is discarded whole, by name and then value, so the next
            // selectName starts on a fresh name.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A second code_given replaces the first.
               codeGiven0 = this.stringAdapter.fromJson(reader);
               if (codeGiven0 == null) {
                  // The property name codeGiven and the JSON name code_given both appear in the
                  // error, which helps trace failures back to the raw payload.
                  JsonDataException codeGiven = Util.unexpectedNull("codeGiven", "code_given", reader);
                  Intrinsics.checkNotNullExpressionValue(codeGiven, "unexpectedNull(\"codeGive…    \"code_given\", reader)");
                  throw codeGiven;
               }
         }
      }

      reader.endObject();
      // A null local here can only mean the key was never present, since explicit nulls already
      // threw inside the loop.
      if (codeGiven0 == null) {
         JsonDataException missingCodeGiven = Util.missingProperty("codeGiven", "code_given", reader);
         Intrinsics.checkNotNullExpressionValue(missingCodeGiven, "missingProperty(\"codeGiven\", \"code_given\", reader)");
         throw missingCodeGiven;
      } else {
         return new PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(codeGiven0);
      }
   }

   @Override
   public String toString() {
      // 79 equals 21 for "GeneratedJsonAdapter(" plus 57 for the class name plus 1 for ")". This
      // is the exact length of the result.
      StringBuilder builder = new StringBuilder(79);
      builder.append("GeneratedJsonAdapter(");
      builder.append("PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
