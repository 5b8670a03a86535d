/*
 * Reads and writes ChatNameUpdateDto.ChatNameDto as a one-key JSON object, mapping the key
 * custom_name to the name property. One String adapter is taken from Moshi at construction and
 * used in both directions. ChatNameUpdateDtoJsonAdapter reaches this class for the value stored
 * under "chat".
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatNameUpdateDto_ChatNameDtoJsonAdapter extends JsonAdapter<ChatNameUpdateDto.ChatNameDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public ChatNameUpdateDto_ChatNameDtoJsonAdapter(Moshi moshi) {
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      // Only "custom_name" is recognised: selectName returns 0 for it and -1 for anything else,
      // including a key spelled "name".
      JsonReader.Options options = JsonReader.Options.of(new String[]{"custom_name"});
      Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"custom_name\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
      this.stringAdapter = adapter;
   }

   @Override
   public ChatNameUpdateDto.ChatNameDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      String name = (String)null;
      reader.beginObject();

      // Keys other than custom_name are skipped along with their values, and if custom_name
      // appears twice the last value wins. For example, {"name":"A","custom_name":"B"} yields name
      // B.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            String value = this.stringAdapter.fromJson(reader);
            // Error messages here cite the property name 'name' rather than the JSON key
            // custom_name, though getPath still shows where in the document the null was found.
            if(value == null) {
               throw new JsonDataException("Non-null value \'name\' was null at " + reader.getPath());
            }

            name = value;
         }
      }

      reader.endObject();
      // Reached when the object closed with no custom_name key at all, as with {} or
      // {"other":"x"}.
      if(name == null) {
         throw new JsonDataException("Required property \'name\' missing at " + reader.getPath());
      } else {
         return new ChatNameUpdateDto.ChatNameDto(name);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ChatNameUpdateDto.ChatNameDto value) throws IOException {
      boolean valuePresent = true;
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      // The same null-input rule applies: a null DTO throws NullPointerException, and nullSafe()
      // is the way to allow writing JSON null.
      if(value == null) {
         valuePresent = false;
      }

      if(!valuePresent) {
         String message = "value was null! Wrap in .nullSafe() to write nullable values.";
         throw new NullPointerException(message.toString());
      } else {
         writer.beginObject();
         writer.name("custom_name");
         this.stringAdapter.toJson(writer, value.getName());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ChatNameUpdateDto.ChatNameDto)";
   }
}
