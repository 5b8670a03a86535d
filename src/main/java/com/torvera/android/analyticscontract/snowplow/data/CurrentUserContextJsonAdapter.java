/*
 * Converts CurrentUserContext values to and from JSON objects with the keys country, language,
 * guid, user_id and user_type. The constructor gets one delegate adapter per value type from the
 * Moshi instance and fixes the key table. fromJson and toJson only read these fields afterwards.
 * Reading stores each known key in a local and skips unknown keys. It builds the object only after
 * the closing brace, once every required value has been seen. Writing emits all five keys in a
 * fixed order.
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

public final class CurrentUserContextJsonAdapter extends JsonAdapter<CurrentUserContext> {
   /**
    * Key table for selectName. A name's position in the array is the case number in fromJson:
    * country is 0 and user_type is 4. Reordering the array means renumbering those cases.
    */
   private final JsonReader.Options options;
   /**
    * One String adapter serves country, language and guid. Each of those fields gets its own null
    * check in fromJson.
    */
   private final JsonAdapter<String> stringAdapter;
   /**
    * Holds user_id, the only property here that may be null or absent.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;
   private final JsonAdapter<CurrentUserContext.UserType> userTypeAdapter;

   public CurrentUserContextJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"country", "language", "guid", "user_id", "user_type"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"country\", \"language\"…  \"user_id\", \"user_type\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "country");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…tySet(),\n      \"country\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "userId");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…    emptySet(), \"userId\")");
      this.nullableIntAdapter = adapter;
      adapter = moshi.adapter(CurrentUserContext.UserType.class, SetsKt.emptySet(), "userType");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CurrentUse…, emptySet(), \"userType\")");
      this.userTypeAdapter = adapter;
   }

   @Override
   public CurrentUserContext fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String language = null;
      String guid = null;
      String country = null;
      Integer userId = null;
      CurrentUserContext.UserType userType = null;

      // The outer loop's body runs once. After the inner loop has drained the object, every path
      // either returns or throws.
      while(true) {
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            // selectName gives -1 for any key not in the table. The name and its whole value,
            // nested objects included, are skipped, so extra fields do not make parsing fail.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A later duplicate key overwrites the earlier value. An explicit JSON null is
               // rejected here with both the property name and the JSON key, rather than being
               // reported later as missing.
               country = this.stringAdapter.fromJson(reader);
               if (country == null) {
                  JsonDataException exception = Util.unexpectedNull("country", "country", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"country\"…       \"country\", reader)");
                  throw exception;
               }
               break;
            case 1:
               language = this.stringAdapter.fromJson(reader);
               if (language == null) {
                  JsonDataException exception = Util.unexpectedNull("language", "language", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"language…      \"language\", reader)");
                  throw exception;
               }
               break;
            case 2:
               guid = this.stringAdapter.fromJson(reader);
               if (guid == null) {
                  JsonDataException exception = Util.unexpectedNull("guid", "guid", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"guid\", \"guid\",\n            reader)");
                  throw exception;
               }
               break;
            case 3:
               // No null check here. A JSON null and an absent user_id both leave userId null in
               // the result.
               userId = this.nullableIntAdapter.fromJson(reader);
               break;
            case 4:
               userType = this.userTypeAdapter.fromJson(reader);
               if (userType == null) {
                  JsonDataException exception = Util.unexpectedNull("userType", "user_type", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"userType…     \"user_type\", reader)");
                  throw exception;
               }
            }
         }

         // The required checks run only after the closing brace, in a fixed order. When several
         // keys are absent, only the first of country, language, guid and user_type is reported.
         // Example: an object holding only guid fails with country missing, never with language.
         reader.endObject();
         if (country == null) {
            JsonDataException exception = Util.missingProperty("country", "country", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"country\", \"country\", reader)");
            throw exception;
         } else if (language == null) {
            JsonDataException exception = Util.missingProperty("language", "language", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"language\", \"language\", reader)");
            throw exception;
         } else if (guid == null) {
            JsonDataException exception = Util.missingProperty("guid", "guid", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"guid\", \"guid\", reader)");
            throw exception;
         } else if (userType == null) {
            JsonDataException exception = Util.missingProperty("userType", "user_type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userType\", \"user_type\", reader)");
            throw exception;
         } else {
            // userId is passed to the constructor as-is and may be null.
            return new CurrentUserContext(country, language, guid, userId, userType);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CurrentUserContext value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused rather than written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All five keys are written every time, in the same order as the key table. user_id is
         // handed to the Integer adapter even when it is null.
         writer.beginObject();
         writer.name("country");
         this.stringAdapter.toJson(writer, value.getCountry());
         writer.name("language");
         this.stringAdapter.toJson(writer, value.getLanguage());
         writer.name("guid");
         this.stringAdapter.toJson(writer, value.getGuid());
         writer.name("user_id");
         this.nullableIntAdapter.toJson(writer, value.getUserId());
         writer.name("user_type");
         this.userTypeAdapter.toJson(writer, value.getUserType());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 40 is the exact length of the result: 21 characters of prefix, 18 of class name
      // and 1 closing parenthesis, so the builder never grows.
      StringBuilder builder = new StringBuilder(40);
      String prefix = "GeneratedJsonAdapter(";
      String name = "CurrentUserContext";
      builder.append(prefix);
      builder.append(name);
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
