/*
 * Models a JSON body of the form {"chat": {"custom_name": "..."}}: the outer class holds one
 * required nested ChatNameDto, and the nested class holds one required string. Both classes carry
 * @JsonClass(generateAdapter = true), so Moshi reads and writes them through
 * ChatNameUpdateDtoJsonAdapter and ChatNameUpdateDto_ChatNameDtoJsonAdapter. Equality, hashing and
 * toString are all value-based, so two updates carrying the same name compare equal and hash
 * alike.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class ChatNameUpdateDto {
   private final ChatNameUpdateDto.ChatNameDto chat;

   /**
    * Rejects a null chat with an exception before assigning it, so every constructed instance
    * holds a non-null nested object.
    */
   public ChatNameUpdateDto(@Json(name = "chat") ChatNameUpdateDto.ChatNameDto chat) {
      Intrinsics.checkParameterIsNotNull(chat, "chat");
      this.chat = chat;
   }

   public final ChatNameUpdateDto.ChatNameDto getChat() {
      return this.chat;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if(this != o) {
         if(o instanceof ChatNameUpdateDto) {
            ChatNameUpdateDto other = (ChatNameUpdateDto)o;
            if(Intrinsics.areEqual(this.chat, other.chat)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is simply the nested object's hash, which in turn is the string's hash, so equal
      // names give equal hashes at both levels.
      ChatNameUpdateDto.ChatNameDto chat = this.chat;
      int result;
      if(chat != null) {
         result = chat.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ChatNameUpdateDto(chat=" + this.chat + ")";
   }

   @JsonClass(
           generateAdapter = true
   )
   public static final class ChatNameDto {
      private final String name;

      public ChatNameDto(@Json(name = "custom_name") String name) {
         Intrinsics.checkParameterIsNotNull(name, "name");
         this.name = name;
      }

      public final String getName() {
         return this.name;
      }

      @Override
      public boolean equals(Object o) {
         boolean result;
         if(this != o) {
            if(o instanceof ChatNameUpdateDto.ChatNameDto) {
               ChatNameUpdateDto.ChatNameDto other = (ChatNameUpdateDto.ChatNameDto)o;
               if(Intrinsics.areEqual(this.name, other.name)) {
                  result = true;
                  return result;
               }
            }

            result = false;
         } else {
            result = true;
         }

         return result;
      }

      @Override
      public int hashCode() {
         String name = this.name;
         int result;
         if(name != null) {
            result = name.hashCode();
         } else {
            result = 0;
         }

         return result;
      }

      @Override
      public String toString() {
         return "ChatNameDto(name=" + this.name + ")";
      }
   }
}
