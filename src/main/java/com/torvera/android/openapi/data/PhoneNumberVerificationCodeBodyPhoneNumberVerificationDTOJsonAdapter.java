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
 * Adapter for the object holding code_given. fromJson throws JsonDataException if the key is
 * absent or its value is null.
 */
public final class PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTOJsonAdapter(Moshi moshi) {
      o_2.g(moshi, "moshi");
      // This is the only known key, so index 0 is code_given.
      JsonReader.Options options = JsonReader.Options.of("code_given");
      o_2.f(options, "of(\"code_given\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, u0_2.d(), "codeGiven");
      o_2.f(adapter, "moshi.adapter(String::cl…Set(),\n      \"codeGiven\")");
      this.stringAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO value_) throws IOException {
      o_2.g(writer, "writer");
      // A null DTO throws NullPointerException rather than being written as JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.g();
         writer.D("code_given");
         this.stringAdapter.toJson(writer, value_.getCodeGiven());
         writer.o();
      }
   }

   @Override
   public PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO fromJson(JsonReader reader) throws IOException {
      o_2.g(reader, "reader");
      reader.b();
      String codeGiven0 = null;

      while(reader.m()) {
         switch (reader.g0(this.options)) {
            // Unknown keys are passed over without error.
            case -1:
               reader.q0();
               reader.s0();
               break;
            case 0:
               codeGiven0 = this.stringAdapter.fromJson(reader);
               // Only null is rejected here. An empty string is not null and is accepted.
               if (codeGiven0 == null) {
                  JsonDataException codeGiven = a_2.w("codeGiven", "code_given", reader);
                  o_2.f(codeGiven, "unexpectedNull(\"codeGive…    \"code_given\", reader)");
                  throw codeGiven;
               }
         }
      }

      reader.h();
      if (codeGiven0 == null) {
         JsonDataException missingCodeGiven = a_2.o("codeGiven", "code_given", reader);
         o_2.f(missingCodeGiven, "missingProperty(\"codeGiven\", \"code_given\", reader)");
         throw missingCodeGiven;
      } else {
         return new PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(codeGiven0);
      }
   }

   @Override
   public String toString() {
      // 79 = 21 for "GeneratedJsonAdapter(" + 57 for the class name + 1 for ')'.
      StringBuilder builder = new StringBuilder(79);
      builder.append("GeneratedJsonAdapter(");
      builder.append("PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO");
      builder.append(')');
      String result = builder.toString();
      o_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
