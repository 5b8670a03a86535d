/*
 * Reads and writes FeatureDto objects with Moshi, where "type" is mandatory and "name" optional.
 * fromJson collects both keys in any order and skips unknown ones. It then rejects the object if
 * "type" was never given or was JSON null. toJson always writes both keys.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class FeatureDtoJsonAdapter extends JsonAdapter<FeatureDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public FeatureDtoJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("type", "name");
      this.options = options;
      // Both delegates come from the same String lookup and differ only in how fromJson treats a
      // null result: it is rejected for type and kept for name.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public FeatureDto fromJson(JsonReader reader) throws IOException {
      String type = (String)null;
      reader.beginObject();
      String name = (String)null;

      fields:
      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               break fields;
            }

            // selectName maps "type" to 0 and "name" to 1, following the order in options.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               type = this.stringAdapter.fromJson(reader);
               // Catches an explicit JSON null for "type" at once and reports the path of the
               // offending value.
               if (type == null) {
                  throw new JsonDataException("Non-null value 'type' was null at " + reader.getPath());
               }
               break;
            case 1:
               name = this.nullableStringAdapter.fromJson(reader);
            }
         }
      }

      reader.endObject();
      // Catches the other failure, where the key never appeared, so type is still null after the
      // object ends; {"name":"x"} fails here.
      if (type == null) {
         throw new JsonDataException("Required property 'type' missing at " + reader.getPath());
      } else {
         return new FeatureDto(type, name);
      }
   }

   @Override
   public void toJson(JsonWriter writer, FeatureDto value) throws IOException {
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("type");
         this.stringAdapter.toJson(writer, value.getType());
         writer.name("name");
         this.nullableStringAdapter.toJson(writer, value.getName());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(FeatureDto)";
   }
}
