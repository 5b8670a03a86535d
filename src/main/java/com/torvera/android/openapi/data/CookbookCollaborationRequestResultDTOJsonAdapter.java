/*
 * Reads and writes the wrapper object by handling only the "result" key itself and delegating the
 * nested object to the Moshi adapter obtained for CookbookCollaborationRequestDTO. fromJson
 * accepts that key among any number of ignored keys and rejects it when it is null or absent.
 * toJson writes a one-key object.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaborationRequestResultDTOJsonAdapter extends JsonAdapter<CookbookCollaborationRequestResultDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<CookbookCollaborationRequestDTO> cookbookCollaborationRequestDTOAdapter;

   public CookbookCollaborationRequestResultDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // With one name in the table, selectName returns 0 for "result" and -1 for any other key.
      JsonReader.Options parsedOptions = JsonReader.Options.of("result");
      Intrinsics.checkNotNullExpressionValue(parsedOptions, "of(\"result\")");
       this.options = parsedOptions;
      JsonAdapter adapter = moshi.adapter(CookbookCollaborationRequestDTO.class, SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CookbookCo\u2026va, emptySet(), \"result\")");
       this.cookbookCollaborationRequestDTOAdapter = adapter;
   }

   @Override
   public CookbookCollaborationRequestResultDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      CookbookCollaborationRequestDTO result = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
          switch (index) {
              case -1:
                  // An unknown key and its whole value, nested objects included, are skipped so
                  // reading continues at the next key.
                  reader.skipName();
                  reader.skipValue();
                  continue;
              case 0:
                  // A repeated "result" key keeps the last value read. A JSON null throws at once.
                  result = this.cookbookCollaborationRequestDTOAdapter.fromJson(reader);
                  if (result == null) {
                      JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
                      throw exception;
                  }
                  continue;
              default:
                  continue;
          }
      }

      reader.endObject();
      // A missing key fails only after the whole object has been consumed, with missingProperty
      // naming "result".
      if (result == null) {
         JsonDataException exception = Util.missingProperty("result", "result", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
         throw exception;
      } else {
          return new CookbookCollaborationRequestResultDTO(result);
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookCollaborationRequestResultDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // Null is not written as JSON null. It throws, so a nullable wrapper needs a null-safe
         // adapter.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("result");
         this.cookbookCollaborationRequestDTOAdapter.toJson(writer, value.getResult());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
    // 59 is only the initial capacity. The builder grows if the text is longer.
    String description = new StringBuilder(59).append("GeneratedJsonAdapter(").append("CookbookCollaborationRequestResultDTO").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
