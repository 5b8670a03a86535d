/*
 * Immutable pair of a keyword name and an optional image, read from JSON through a Moshi-generated
 * adapter. name must be non-null while image may be null, and equality, hashing and printing cover
 * both.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class KeywordDto {
   private final String name;
   private final ImageDto image;

   public KeywordDto(@Json(name = "name") String name, @Json(name = "image") ImageDto image) {
      // Rejects a null name with a Kotlin runtime exception, so every constructed instance holds a
      // name.
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.name = name;
      this.image = image;
   }

   public final ImageDto getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof KeywordDto) {
            KeywordDto dto = (KeywordDto)other;
            if (Intrinsics.areEqual(this.name, dto.name) && Intrinsics.areEqual(this.image, dto.image)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String nameValue = this.name;
      int imageHash = 0;
      int nameHash;
      if (nameValue != null) {
         nameHash = nameValue.hashCode();
      } else {
         nameHash = 0;
      }

      ImageDto imageValue = this.image;
      if (imageValue != null) {
         imageHash = imageValue.hashCode();
      }

      // Example: name "a" with no image hashes to 97 * 31 + 0 = 3007.
      return nameHash * 31 + imageHash;
   }

   @Override
   public String toString() {
      return "KeywordDto(name=" + this.name + ", image=" + this.image + ")";
   }
}
