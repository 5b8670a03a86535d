/*
 * Moshi adapter that maps PhoneNumberVerificationCodeBodyDTO to a JSON object with the single key
 * phone_number_verification. The constructor obtains from Moshi a delegate adapter for the nested
 * DTO type. toJson and fromJson both hand the inner object to that delegate, so this class handles
 * only the outer object and its one key. Reading tolerates extra keys but rejects a null or absent
 * phone_number_verification with JsonDataException.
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

public final class PhoneNumberVerificationCodeBodyDTOJsonAdapter extends JsonAdapter<PhoneNumberVerificationCodeBodyDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO> phoneNumberVerificationCodeBodyPhoneNumberVerificationDTOAdapter;

   public PhoneNumberVerificationCodeBodyDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // With one name, selectName returns 0 for phone_number_verification and -1 for any other
      // key.
      JsonReader.Options options = JsonReader.Options.of("phone_number_verification");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"phone_number_verification\")");
      this.options = options;
      // The nested shape is handled by whatever adapter Moshi returns for that type. This class
      // never touches code_given itself.
      JsonAdapter adapter = moshi.adapter(PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO.class, SetsKt.emptySet(), "phoneNumberVerification");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PhoneNumbe…phoneNumberVerification\")");
      this.phoneNumberVerificationCodeBodyPhoneNumberVerificationDTOAdapter = adapter;
   }

   @Override
   public void toJson(JsonWriter writer, PhoneNumberVerificationCodeBodyDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input is refused instead of being written as JSON null. Wrapping with nullSafe()
      // changes that, as the message says.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("phone_number_verification");
         this.phoneNumberVerificationCodeBodyPhoneNumberVerificationDTOAdapter.toJson(writer, value_.getPhoneNumberVerification());
         writer.endObject();
      }
   }

   @Override
   public PhoneNumberVerificationCodeBodyDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO phoneNumberVerification0 = null;

      // Each iteration consumes one name/value pair. The loop ends when the object has no more
      // names.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown names are skipped together with their values. For example,
            // {"phone_number_verification":{...},"x":1} reads the same as it would without "x".
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated key lets the last occurrence win.
               phoneNumberVerification0 = this.phoneNumberVerificationCodeBodyPhoneNumberVerificationDTOAdapter.fromJson(reader);
               if (phoneNumberVerification0 == null) {
                  // This reports the property name phoneNumberVerification together with the JSON
                  // name phone_number_verification, which differ here. An explicit null fails at
                  // once, before the remaining keys are read.
                  JsonDataException phoneNumberVerification = Util.unexpectedNull("phoneNumberVerification", "phone_number_verification", reader);
                  Intrinsics.checkNotNullExpressionValue(phoneNumberVerification, "unexpectedNull(\"phoneNum…ion\",\n            reader)");
                  throw phoneNumberVerification;
               }
         }
      }

      reader.endObject();
      // A null local after the loop means the key never appeared, so {} fails here with a
      // missing-property error.
      if (phoneNumberVerification0 == null) {
         JsonDataException missingPhoneNumberVerification = Util.missingProperty("phoneNumberVerification", "phone_number_verification", reader);
         Intrinsics.checkNotNullExpressionValue(missingPhoneNumberVerification, "missingProperty(\"phoneNu…ion\",\n            reader)");
         throw missingPhoneNumberVerification;
      } else {
         return new PhoneNumberVerificationCodeBodyDTO(phoneNumberVerification0);
      }
   }

   @Override
   public String toString() {
      // 56 equals 21 for "GeneratedJsonAdapter(" plus 34 for the class name plus 1 for ")". This
      // is the exact length of the result.
      StringBuilder builder = new StringBuilder(56);
      builder.append("GeneratedJsonAdapter(");
      builder.append("PhoneNumberVerificationCodeBodyDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
