/*
 * Converts ChatNameUpdateDto to and from JSON for Moshi. Reading walks the outer object and passes
 * the "chat" value to the nested ChatNameDto adapter, and it builds the DTO only after the object
 * closes. Writing emits that same single key and delegates the value back to the nested adapter,
 * which the constructor fetches once and reuses.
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

public final class ChatNameUpdateDtoJsonAdapter extends JsonAdapter<ChatNameUpdateDto> {
   private final JsonAdapter<ChatNameUpdateDto.ChatNameDto> chatNameDtoAdapter;
   private final JsonReader.Options options;

   public ChatNameUpdateDtoJsonAdapter(Moshi moshi) {
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      // Options pre-encodes the key list, so selectName can match "chat" as index 0 and report
      // anything else as -1.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"chat"});
      Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"chat\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(ChatNameUpdateDto.ChatNameDto.class, SetsKt.emptySet(), "chat");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<ChatNameUp…tions.emptySet(), \"chat\")");
      this.chatNameDtoAdapter = adapter;
   }

   @Override
   public ChatNameUpdateDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      ChatNameUpdateDto.ChatNameDto chat = (ChatNameUpdateDto.ChatNameDto)null;
      reader.beginObject();

      // Unknown keys are skipped together with their values, so extra fields are tolerated, and a
      // repeated "chat" key overwrites the earlier value. For
      // {"extra":1,"chat":{"custom_name":"Team"}}, the first pair is skipped and the second is
      // parsed.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            ChatNameUpdateDto.ChatNameDto value = this.chatNameDtoAdapter.fromJson(reader);
            // An explicit JSON null fails here at its path, while an absent key is only caught
            // after the loop, so the two failures carry different messages.
            if(value == null) {
               throw new JsonDataException("Non-null value \'chat\' was null at " + reader.getPath());
            }

            chat = value;
         }
      }

      reader.endObject();
      if(chat == null) {
         throw new JsonDataException("Required property \'chat\' missing at " + reader.getPath());
      } else {
         return new ChatNameUpdateDto(chat);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ChatNameUpdateDto value) throws IOException {
      boolean valuePresent = true;
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      // Null input throws instead of writing JSON null; a caller that needs nulls must wrap this
      // adapter with nullSafe().
      if(value == null) {
         valuePresent = false;
      }

      if(!valuePresent) {
         String message = "value was null! Wrap in .nullSafe() to write nullable values.";
         throw new NullPointerException(message.toString());
      } else {
         writer.beginObject();
         writer.name("chat");
         this.chatNameDtoAdapter.toJson(writer, value.getChat());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ChatNameUpdateDto)";
   }
}
