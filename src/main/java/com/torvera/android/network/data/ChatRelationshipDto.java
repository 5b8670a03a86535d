/*
 * Holds one required UserDto read from the JSON key "user", and Moshi serializes it through
 * ChatRelationshipDtoJsonAdapter because of @JsonClass(generateAdapter = true). Equality, hashing
 * and toString all delegate to that user.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class ChatRelationshipDto {
   private final UserDto user;

   /**
    * A null user is rejected with an exception, so getUser never returns null for a constructed
    * instance.
    */
   public ChatRelationshipDto(@Json(name = "user") UserDto user) {
      Intrinsics.checkParameterIsNotNull(user, "user");
      this.user = user;
   }

   public final UserDto getUser() {
      return this.user;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if(this != o) {
         if(o instanceof ChatRelationshipDto) {
            ChatRelationshipDto other = (ChatRelationshipDto)o;
            if(Intrinsics.areEqual(this.user, other.user)) {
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
      UserDto user = this.user;
      int result;
      if(user != null) {
         result = user.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ChatRelationshipDto(user=" + this.user + ")";
   }
}
