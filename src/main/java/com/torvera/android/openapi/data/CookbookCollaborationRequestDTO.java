/*
 * Immutable value holding a collaboration request's numeric id, its cookbook, the requesting user
 * and a fulfilled flag. @Json binds each constructor parameter to a JSON key of the same name, and
 * @JsonClass has Moshi read and write it through its own adapter class. copy builds a new instance
 * from four explicit values. equals, hashCode and toString cover the same four fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class CookbookCollaborationRequestDTO {
   private final int id;
   private final BaseCookbookDTO cookbook;
   private final UserThumbnailDTO user;
   private final boolean fulfilled;

   public CookbookCollaborationRequestDTO(@Json(
      name = "id"
   ) int id, @Json(
      name = "cookbook"
   ) BaseCookbookDTO cookbook, @Json(
      name = "user"
   ) UserThumbnailDTO user, @Json(
      name = "fulfilled"
   ) boolean fulfilled) {
      // Only the two object fields need checks. id and fulfilled are primitives and cannot be
      // null.
      Intrinsics.checkNotNullParameter(cookbook, "cookbook");
      Intrinsics.checkNotNullParameter(user, "user");
      this.id = id;
      this.cookbook = cookbook;
      this.user = user;
      this.fulfilled = fulfilled;
   }

   public final BaseCookbookDTO getCookbook() {
      return this.cookbook;
   }

   public final boolean getFulfilled() {
      return this.fulfilled;
   }

   public final int getId() {
      return this.id;
   }

   public final CookbookCollaborationRequestDTO copy(@Json(
      name = "id"
   ) int id, @Json(
      name = "cookbook"
   ) BaseCookbookDTO cookbook, @Json(
      name = "user"
   ) UserThumbnailDTO user, @Json(
      name = "fulfilled"
   ) boolean fulfilled) {
      // Every field must be passed explicitly. Nothing defaults to this instance's values, and the
      // same null checks apply as in the constructor.
      Intrinsics.checkNotNullParameter(cookbook, "cookbook");
      Intrinsics.checkNotNullParameter(user, "user");
      return new CookbookCollaborationRequestDTO(id, cookbook, user, fulfilled);
   }

   public final UserThumbnailDTO getUser() {
      return this.user;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CookbookCollaborationRequestDTO)) {
         return false;
      } else {
         CookbookCollaborationRequestDTO otherDto = (CookbookCollaborationRequestDTO)other;
          if (this.id != otherDto.id) {
              return false;
          } else if (!Intrinsics.areEqual(this.cookbook, otherDto.cookbook)) {
              return false;
          } else if (!Intrinsics.areEqual(this.user, otherDto.user)) {
              return false;
          } else {
              return this.fulfilled == otherDto.fulfilled;
          }
      }
   }

   @Override
   public int hashCode() {
       // Folds the fields in order. With id 7, a cookbook hash of 2, a user hash of 3 and
       // fulfilled true, the result is ((7 * 31 + 2) * 31 + 3) * 31 + 1 = 210553.
       int result = ((this.id * 31 + this.cookbook.hashCode()) * 31 + this.user.hashCode()) * 31;
      // The boolean adds 1 for true and 0 for false, so two objects that differ only in fulfilled
      // differ by exactly 1.
      int fulfilledHash = this.fulfilled ? 1 : 0;

       return result + fulfilledHash;
   }

   @Override
   public String toString() {
       return "CookbookCollaborationRequestDTO(id=" + this.id + ", cookbook=" + this.cookbook + ", user=" + this.user + ", fulfilled=" + this.fulfilled + ')';
   }
}
