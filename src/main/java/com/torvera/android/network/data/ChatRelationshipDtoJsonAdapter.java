/*
 * Moshi adapter for ChatRelationshipDto. Reading picks the "user" value out of an object, decodes
 * it with the UserDto adapter obtained from Moshi, and skips every other key. Writing emits
 * {"user": ...} through that same UserDto adapter.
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

public final class ChatRelationshipDtoJsonAdapter extends JsonAdapter<ChatRelationshipDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<UserDto> userDtoAdapter;

   public ChatRelationshipDtoJsonAdapter(Moshi moshi) {
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of(new String[]{"user"});
      Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"user\")");
      this.options = options;
      // The UserDto adapter is looked up once, with no qualifier annotations, and is kept for
      // every later read and write.
      JsonAdapter adapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<UserDto>(U…tions.emptySet(), \"user\")");
      this.userDtoAdapter = adapter;
   }

   @Override
   public ChatRelationshipDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      UserDto user = (UserDto)null;
      reader.beginObject();

      // The loop runs until the object ends. A result of -1 marks an unrecognised key, whose name
      // and whole value (nested or not) are skipped. A repeated "user" key replaces the earlier
      // result.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            UserDto value = this.userDtoAdapter.fromJson(reader);
            // A JSON null for "user" fails immediately, since the property cannot hold null.
            if(value == null) {
               throw new JsonDataException("Non-null value \'user\' was null at " + reader.getPath());
            }

            user = value;
         }
      }

      reader.endObject();
      // A missing "user" key, as in {"id":"5"}, is only detected here, after the whole object has
      // been consumed.
      if(user == null) {
         throw new JsonDataException("Required property \'user\' missing at " + reader.getPath());
      } else {
         return new ChatRelationshipDto(user);
      }
   }

   @Override
   public void toJson(JsonWriter writer, ChatRelationshipDto value) throws IOException {
      boolean valuePresent = true;
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      // Writing a null DTO throws NullPointerException instead of emitting null; wrap the adapter
      // with nullSafe() to allow it.
      if(value == null) {
         valuePresent = false;
      }

      if(!valuePresent) {
         String message = "value was null! Wrap in .nullSafe() to write nullable values.";
         throw new NullPointerException(message.toString());
      } else {
         writer.beginObject();
         writer.name("user");
         this.userDtoAdapter.toJson(writer, value.getUser());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ChatRelationshipDto)";
   }
}
