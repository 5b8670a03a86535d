/*
 * Wraps a single collaboration request under a "result" key as an immutable Moshi value. Its
 * equality and hash come entirely from the wrapped request.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class CookbookCollaborationRequestResultDTO {
   private final CookbookCollaborationRequestDTO result;

   public CookbookCollaborationRequestResultDTO(@Json(
      name = "result"
   ) CookbookCollaborationRequestDTO result) {
      // The non-null check lets hashCode and equals use the wrapped request without guarding
      // against null.
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
   }

   public final CookbookCollaborationRequestDTO getResult() {
      return this.result;
   }

   public final CookbookCollaborationRequestResultDTO copy(@Json(
      name = "result"
   ) CookbookCollaborationRequestDTO result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new CookbookCollaborationRequestResultDTO(result);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CookbookCollaborationRequestResultDTO)) {
         return false;
      } else {
         CookbookCollaborationRequestResultDTO otherDto = (CookbookCollaborationRequestResultDTO)other;
          // Intrinsics.areEqual defers to the wrapped request's equals, so two wrappers are equal
          // exactly when their requests are.
          if (!Intrinsics.areEqual(this.result, otherDto.result)) {
              return false;
          } else {
              return true;
          }
      }
   }

   @Override
   public int hashCode() {
      // Returning the wrapped request's hash unchanged keeps hashing consistent with equals, which
      // compares only this field. A wrapper therefore hashes the same as its content.
      return this.result.hashCode();
   }

   @Override
   public String toString() {
    return "CookbookCollaborationRequestResultDTO(result=" + this.result + ')';
   }
}
