/*
 * Converts between JSON objects and CookbookCollaborationRequestDTO with Moshi. The constructor
 * asks the given Moshi for one adapter per field type and builds a table of the four key names.
 * fromJson walks the object once, matches each key against that table and hands the value to the
 * matching field adapter. It builds the DTO only after the object closes and all four fields have
 * been seen. toJson does the reverse and writes the four keys in a fixed order.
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

public final class CookbookCollaborationRequestDTOJsonAdapter extends JsonAdapter<CookbookCollaborationRequestDTO> {
   /**
    * The position of each name in this table is the index selectName returns. The case labels 0 to
    * 3 in fromJson must follow the order id, cookbook, user, fulfilled.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<BaseCookbookDTO> baseCookbookDTOAdapter;
   private final JsonAdapter<UserThumbnailDTO> userThumbnailDTOAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;

   public CookbookCollaborationRequestDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options parsedOptions = JsonReader.Options.of("id", "cookbook", "user", "fulfilled");
      Intrinsics.checkNotNullExpressionValue(parsedOptions, "of(\"id\", \"cookbook\", \"user\",\n      \"fulfilled\")");
       this.options = parsedOptions;
      // The primitive int and boolean types are requested because the DTO's fields are primitives.
      // The empty set means no qualifier annotations apply to any field.
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
       this.intAdapter = adapter;
      adapter = moshi.adapter(BaseCookbookDTO.class, SetsKt.emptySet(), "cookbook");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(BaseCookbo\u2026, emptySet(), \"cookbook\")");
       this.baseCookbookDTOAdapter = adapter;
      adapter = moshi.adapter(UserThumbnailDTO.class, SetsKt.emptySet(), "user");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(UserThumbn\u2026java, emptySet(), \"user\")");
       this.userThumbnailDTOAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "fulfilled");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"fulfilled\")");
       this.booleanAdapter = adapter;
   }

   @Override
   public CookbookCollaborationRequestDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // These are boxed locals that start as null. A null after the loop means the key never
      // appeared, which is reported differently from an explicit JSON null.
      Integer id = null;
      BaseCookbookDTO cookbook = null;
      UserThumbnailDTO user = null;
      Boolean fulfilled = null;

      while(reader.hasNext()) {
         // Returns the key's position in options, or -1 for a key not in the table.
         int index = reader.selectName(this.options);
          switch (index) {
              case -1:
                  // Both the name and its value are consumed for an unknown key, so the reader
                  // moves on to the next key and extra fields in the input are tolerated.
                  reader.skipName();
                  reader.skipValue();
                  continue;
              case 0:
                  // If a key appears twice, the later value overwrites the earlier one.
                  id = this.intAdapter.fromJson(reader);
                  // An explicit JSON null fails here at once with unexpectedNull, instead of
                  // reaching the missing-property checks after the loop.
                  if (id == null) {
                      JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                      throw exception;
                  }
                  continue;
              case 1:
                  cookbook = this.baseCookbookDTOAdapter.fromJson(reader);
                  if (cookbook == null) {
                      JsonDataException exception = Util.unexpectedNull("cookbook", "cookbook", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                      throw exception;
                  }
                  continue;
              case 2:
                  user = this.userThumbnailDTOAdapter.fromJson(reader);
                  if (user == null) {
                      JsonDataException exception = Util.unexpectedNull("user", "user", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"user\",\n            \"user\", reader)");
                      throw exception;
                  }
                  continue;
              case 3:
                  fulfilled = this.booleanAdapter.fromJson(reader);
                  if (fulfilled == null) {
                      JsonDataException exception = Util.unexpectedNull("fulfilled", "fulfilled", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"fulfille\u2026     \"fulfilled\", reader)");
                      throw exception;
                  }
                  continue;
              default:
                  continue;
          }
      }

      // The object is closed before the checks. The checks run in the order id, cookbook, user,
      // fulfilled, so when several keys are absent the error names the first one. For example,
      // missing cookbook and user reports cookbook.
      reader.endObject();
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
         throw exception;
      } else {
          // Unboxing cannot fail here because null was just ruled out.
          int idValue = id;
         if (cookbook == null) {
            JsonDataException exception = Util.missingProperty("cookbook", "cookbook", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cookbook\", \"cookbook\", reader)");
            throw exception;
         } else if (user == null) {
            JsonDataException exception = Util.missingProperty("user", "user", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"user\", \"user\", reader)");
            throw exception;
         } else if (fulfilled == null) {
            JsonDataException exception = Util.missingProperty("fulfilled", "fulfilled", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"fulfilled\", \"fulfilled\", reader)");
            throw exception;
         } else {
             boolean fulfilledValue = fulfilled;
             return new CookbookCollaborationRequestDTO(idValue, cookbook, user, fulfilledValue);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookCollaborationRequestDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // This adapter does not write JSON null. A null value throws NullPointerException instead of
      // producing output.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         // The int from the DTO is boxed to match the Integer type of intAdapter.
         this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
         writer.name("cookbook");
         this.baseCookbookDTOAdapter.toJson(writer, value.getCookbook());
         writer.name("user");
         this.userThumbnailDTOAdapter.toJson(writer, value.getUser());
         writer.name("fulfilled");
         this.booleanAdapter.toJson(writer, value.getFulfilled());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
    // 53 is only the builder's initial capacity, and the builder grows if needed. The result is
    // always the same fixed description naming the DTO type.
    String description = new StringBuilder(53).append("GeneratedJsonAdapter(").append("CookbookCollaborationRequestDTO").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
