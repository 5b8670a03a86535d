/*
 * Converts between JSON objects and PremiumReferralDTO instances with Moshi, reading and writing
 * eight keys. The constructor gets one delegate adapter per field type from the supplied Moshi.
 * fromJson matches each incoming key against a prebuilt name table and hands the value to the
 * matching delegate. It then requires every field except friend and sent_at to be present and
 * non-null before building the DTO. toJson writes the same eight keys in a fixed order through the
 * same delegates.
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
import java.net.URI;

import kotlin.collections.SetsKt;

public final class PremiumReferralDTOJsonAdapter extends JsonAdapter<PremiumReferralDTO> {
   /**
    * Key table in the order type, referral_code, referral_url, referral_text, fan, friend,
    * sent_at, status. selectName returns a key's position in this list, so the case numbers in
    * fromJson depend on this order and both must change together.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<PremiumReferralDTO.ReferralType> typeAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<URI> uRIAdapter;
   private final JsonAdapter<UserDTO> userDTOAdapter;
   /**
    * Obtained the same way as userDTOAdapter. The only difference is that fromJson applies no null
    * check to what it returns, so friend may end up null.
    */
   private final JsonAdapter<UserDTO> nullableUserDTOAdapter;
   /**
    * A plain String adapter like stringAdapter, but reads through it for sent_at are not
    * null-checked.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<PremiumReferralDTO.ReferralStatus> statusAdapter;

   public PremiumReferralDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("type", "referral_code", "referral_url", "referral_text", "fan", "friend", "sent_at", "status");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"type\", \"referral_cod…nd\", \"sent_at\", \"status\")");
      this.options = names;
      // Each delegate is requested with an empty annotation set and the Kotlin property name.
      // stringAdapter serves both referral_code and referral_text.
      JsonAdapter adapter = moshi.adapter(PremiumReferralDTO.ReferralType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumRef…java, emptySet(), \"type\")");
      this.typeAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "referralCode");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…(),\n      \"referralCode\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(URI.class, SetsKt.emptySet(), "referralUrl");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(URI::class…t(),\n      \"referralUrl\")");
      this.uRIAdapter = adapter;
      adapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "fan");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(UserDTO::c… emptySet(),\n      \"fan\")");
      this.userDTOAdapter = adapter;
      adapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "friend");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(UserDTO::c…    emptySet(), \"friend\")");
      this.nullableUserDTOAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "sentAt");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…    emptySet(), \"sentAt\")");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(PremiumReferralDTO.ReferralStatus.class, SetsKt.emptySet(), "status");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumRef…va, emptySet(), \"status\")");
      this.statusAdapter = adapter;
   }

   /**
    * Reads one JSON object into a PremiumReferralDTO, with the reader positioned at the start of
    * that object. Fields start as null and are filled as keys arrive, so key order does not matter
    * and a repeated key keeps its last value.
    */
   @Override
   public PremiumReferralDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      PremiumReferralDTO.ReferralType type = null;
      String referralCode = null;
      URI referralUrl = null;
      String referralText = null;
      UserDTO fan = null;
      UserDTO friend = null;
      String sentAt = null;
      PremiumReferralDTO.ReferralStatus status = null;

      while(true) {
         while(reader.hasNext()) {
            // selectName maps the next key to its index in options, or to -1 when the key is not
            // listed.
            switch(reader.selectName(this.options)) {
            // Unknown keys are skipped together with their whole value, nested or not, so extra
            // fields do not fail the parse.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               type = this.typeAdapter.fromJson(reader);
               // An explicit JSON null for a required key fails at once with a JsonDataException
               // naming both the property and the JSON key, rather than waiting for the
               // missing-property checks below.
               if (type == null) {
                  JsonDataException e = Util.unexpectedNull("type", "type", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                  throw e;
               }
               break;
            case 1:
               referralCode = this.stringAdapter.fromJson(reader);
               if (referralCode == null) {
                  JsonDataException e = Util.unexpectedNull("referralCode", "referral_code", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"referral… \"referral_code\", reader)");
                  throw e;
               }
               break;
            case 2:
               referralUrl = this.uRIAdapter.fromJson(reader);
               if (referralUrl == null) {
                  JsonDataException e = Util.unexpectedNull("referralUrl", "referral_url", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"referral…  \"referral_url\", reader)");
                  throw e;
               }
               break;
            case 3:
               referralText = this.stringAdapter.fromJson(reader);
               if (referralText == null) {
                  JsonDataException e = Util.unexpectedNull("referralText", "referral_text", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"referral… \"referral_text\", reader)");
                  throw e;
               }
               break;
            case 4:
               fan = this.userDTOAdapter.fromJson(reader);
               if (fan == null) {
                  JsonDataException e = Util.unexpectedNull("fan", "fan", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"fan\", \"fan\",\n            reader)");
                  throw e;
               }
               break;
            // friend and sent_at keep whatever the delegate returns, including null, and are not
            // checked later.
            case 5:
               friend = this.nullableUserDTOAdapter.fromJson(reader);
               break;
            case 6:
               sentAt = this.nullableStringAdapter.fromJson(reader);
               break;
            case 7:
               status = this.statusAdapter.fromJson(reader);
               if (status == null) {
                  JsonDataException e = Util.unexpectedNull("status", "status", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"status\",…        \"status\", reader)");
                  throw e;
               }
            }
         }

         // The closing brace is consumed before validation, so the reader is already past this
         // object when a missing-property exception is thrown.
         reader.endObject();
         // Checks run in a fixed order and only the first absent required field is reported. For
         // example, JSON lacking both referral_code and fan yields a missing-property error for
         // referralCode alone.
         if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
         } else if (referralCode == null) {
            JsonDataException e = Util.missingProperty("referralCode", "referral_code", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"referra…ode\",\n            reader)");
            throw e;
         } else if (referralUrl == null) {
            JsonDataException e = Util.missingProperty("referralUrl", "referral_url", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"referra…url\",\n            reader)");
            throw e;
         }

         if (referralText == null) {
            JsonDataException e = Util.missingProperty("referralText", "referral_text", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"referra…ext\",\n            reader)");
            throw e;
         } else if (fan == null) {
            JsonDataException e = Util.missingProperty("fan", "fan", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"fan\", \"fan\", reader)");
            throw e;
         } else if (status == null) {
            JsonDataException e = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"status\", \"status\", reader)");
            throw e;
         }

         // The six required values are non-null here; friend and sentAt may still be null.
         return new PremiumReferralDTO(type, referralCode, referralUrl, referralText, fan, friend, sentAt, status);
      }
   }

   /**
    * Writes value_ as one JSON object, using JSON key names rather than property names.
    */
   @Override
   public void toJson(JsonWriter writer, PremiumReferralDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null DTO is rejected with NullPointerException. Callers that need to write null must
      // wrap this adapter with nullSafe(), as the message says.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in the same order as the options table.
         writer.beginObject();
         writer.name("type");
         this.typeAdapter.toJson(writer, value_.getType());
         writer.name("referral_code");
         this.stringAdapter.toJson(writer, value_.getReferralCode());
         writer.name("referral_url");
         this.uRIAdapter.toJson(writer, value_.getReferralUrl());
         writer.name("referral_text");
         this.stringAdapter.toJson(writer, value_.getReferralText());
         writer.name("fan");
         this.userDTOAdapter.toJson(writer, value_.getFan());
         writer.name("friend");
         this.nullableUserDTOAdapter.toJson(writer, value_.getFriend());
         writer.name("sent_at");
         this.nullableStringAdapter.toJson(writer, value_.getSentAt());
         writer.name("status");
         this.statusAdapter.toJson(writer, value_.getStatus());
         writer.endObject();
      }
   }

   /**
    * Returns a fixed label naming the handled type. The capacity 40 is exactly 20 + 1 + 18 + 1
    * characters for "GeneratedJsonAdapter(PremiumReferralDTO)".
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter");
      builder.append('(');
      builder.append("PremiumReferralDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
