/*
 * Immutable value holder for one recipe ingredient as exchanged in JSON, with every property of a
 * boxed, nullable type. The @Json annotations map JSON keys to properties, notably _destroy to
 * isDeleted, quantity_and_name to rawText and headline to isHeadline. @JsonClass asks Moshi for a
 * generated adapter. That adapter uses the mask constructor and copyWithDefaults to tell an absent
 * position key from an explicit null. equals, hashCode and toString each cover all eight
 * properties.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class IngredientDto {
   private final String id;
   private final Integer position;
   private final String name;
   private final String quantity;
   private final Boolean isDeleted;
   private final String type;
   private final String rawText;
   private final Boolean isHeadline;

   /**
    * Stores the arguments as given, with no null checks, so any of the eight properties may be
    * null.
    */
   public IngredientDto(@Json(name = "id") String id, @Json(name = "position") Integer position, @Json(name = "name") String name, @Json(name = "quantity") String quantity, @Json(name = "_destroy") Boolean isDeleted, @Json(name = "type") String type, @Json(name = "quantity_and_name") String rawText, @Json(name = "headline") Boolean isHeadline) {
      this.id = id;
      this.position = position;
      this.name = name;
      this.quantity = quantity;
      this.isDeleted = isDeleted;
      this.type = type;
      this.rawText = rawText;
      this.isHeadline = isHeadline;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final Integer getPosition() {
      return this.position;
   }

   public final String getQuantity() {
      return this.quantity;
   }

   public final String getRawText() {
      return this.rawText;
   }

   public final String getType() {
      return this.type;
   }

   public final Boolean getIsDeleted() {
      return this.isDeleted;
   }

   public final Boolean getIsHeadline() {
      return this.isHeadline;
   }

   // Default-argument constructor: bit 2 of the mask leaves position at its default of null.
   public IngredientDto(String id, Integer position, String name, String quantity, Boolean isDeleted, String type, String rawText, Boolean isHeadline, int mask, DefaultConstructorMarker marker) {
      // Only the mask bit with value 2 is tested, so every other bit is ignored and position is
      // the only property with a default. For mask 2 the call becomes this(id, null, name,
      // quantity, ...), whatever position was passed.
      this(id, (mask & 2) != 0 ? (Integer)null : position, name, quantity, isDeleted, type, rawText, isHeadline);
   }

   // Each set bit of the mask keeps the current value of the matching property.
   public static IngredientDto copyWithDefaults(IngredientDto dto, String id, Integer position, String name, String quantity, Boolean isDeleted, String type, String rawText, Boolean isHeadline, int mask, Object marker) {
      // Bit values run in parameter order, from id at 1 up to isHeadline at 0x80. Example: mask
      // 253 (0xFD) keeps all of dto's values except position, which comes from the argument. Mask
      // 0 takes every argument.
      return dto.copy((mask & 1) != 0 ? dto.id : id, (mask & 2) != 0 ? dto.position : position, (mask & 4) != 0 ? dto.name : name, (mask & 8) != 0 ? dto.quantity : quantity, (mask & 0x10) != 0 ? dto.isDeleted : isDeleted, (mask & 0x20) != 0 ? dto.type : type, (mask & 0x40) != 0 ? dto.rawText : rawText, (mask & 0x80) != 0 ? dto.isHeadline : isHeadline);
   }

   /**
    * Always builds a new instance, even when every argument equals the current value.
    */
   public final IngredientDto copy(@Json(name = "id") String id, @Json(name = "position") Integer position, @Json(name = "name") String name, @Json(name = "quantity") String quantity, @Json(name = "_destroy") Boolean isDeleted, @Json(name = "type") String type, @Json(name = "quantity_and_name") String rawText, @Json(name = "headline") Boolean isHeadline) {
      return new IngredientDto(id, position, name, quantity, isDeleted, type, rawText, isHeadline);
   }

   @Override
   public boolean equals(Object other) {
      // Identical references are equal at once. Otherwise the other object must be an
      // IngredientDto whose eight properties all match under Intrinsics.areEqual, which treats two
      // nulls as equal.
      if (this != other) {
         if (other instanceof IngredientDto) {
            IngredientDto dto = (IngredientDto)other;
            if (Intrinsics.areEqual(this.id, dto.id) && Intrinsics.areEqual(this.position, dto.position) && Intrinsics.areEqual(this.name, dto.name) && Intrinsics.areEqual(this.quantity, dto.quantity) && Intrinsics.areEqual(this.isDeleted, dto.isDeleted) && Intrinsics.areEqual(this.type, dto.type) && Intrinsics.areEqual(this.rawText, dto.rawText) && Intrinsics.areEqual(this.isHeadline, dto.isHeadline)) {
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
      // Each null property contributes 0 to the hash; headlineHash starts at 0 to cover that case.
      String stringValue = this.id;
      int headlineHash = 0;
      int idHash;
      if (stringValue != null) {
         idHash = stringValue.hashCode();
      } else {
         idHash = 0;
      }

      Integer positionValue = this.position;
      int positionHash;
      if (positionValue != null) {
         positionHash = positionValue.hashCode();
      } else {
         positionHash = 0;
      }

      stringValue = this.name;
      int nameHash;
      if (stringValue != null) {
         nameHash = stringValue.hashCode();
      } else {
         nameHash = 0;
      }

      stringValue = this.quantity;
      int quantityHash;
      if (stringValue != null) {
         quantityHash = stringValue.hashCode();
      } else {
         quantityHash = 0;
      }

      Boolean booleanValue = this.isDeleted;
      int deletedHash;
      if (booleanValue != null) {
         deletedHash = booleanValue.hashCode();
      } else {
         deletedHash = 0;
      }

      stringValue = this.type;
      int typeHash;
      if (stringValue != null) {
         typeHash = stringValue.hashCode();
      } else {
         typeHash = 0;
      }

      stringValue = this.rawText;
      int rawTextHash;
      if (stringValue != null) {
         rawTextHash = stringValue.hashCode();
      } else {
         rawTextHash = 0;
      }

      booleanValue = this.isHeadline;
      if (booleanValue != null) {
         headlineHash = booleanValue.hashCode();
      }

      // Folds the properties in declaration order, as in ((id*31+position)*31+name)*31 and so on,
      // with int overflow wrapping. Example: with only isHeadline set to true, the result is
      // Boolean.TRUE.hashCode(), which is 1231. With only id set to "a", the result is 97
      // multiplied by 31 seven times.
      return (typeHash + (deletedHash + (quantityHash + (nameHash + (positionHash + idHash * 31) * 31) * 31) * 31) * 31 + rawTextHash) * 31 + headlineHash;
   }

   @Override
   public String toString() {
      // Prints every property, and null ones appear as the text null.
      return "IngredientDto(id=" + this.id + ", position=" + this.position + ", name=" + this.name + ", quantity=" + this.quantity + ", isDeleted=" + this.isDeleted + ", type=" + this.type + ", rawText=" + this.rawText + ", isHeadline=" + this.isHeadline + ")";
   }
}
