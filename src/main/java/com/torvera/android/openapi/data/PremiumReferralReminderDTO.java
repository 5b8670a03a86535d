/*
 * Immutable value holding one premium referral reminder: a numeric id, a title, a body and a type
 * tag. The @JsonClass marker asks Moshi to provide an adapter for it, and the @Json names fix the
 * JSON keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PremiumReferralReminderDTO {
   private final int id;
   private final String title;
   private final String body;
   private final PremiumReferralReminderDTO.ReminderType type;

   /**
    * title, body and type must be non-null, and a null throws at once from the runtime check. id
    * is a primitive and cannot be null.
    */
   public PremiumReferralReminderDTO(@Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "body") String body, @Json(name = "type") PremiumReferralReminderDTO.ReminderType type) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.title = title;
      this.body = body;
      this.type = type;
   }

   public final String getBody() {
      return this.body;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Returns a new instance with the given values, applying the same null checks; this object is
    * left unchanged.
    */
   public final PremiumReferralReminderDTO copy(@Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "body") String body, @Json(name = "type") PremiumReferralReminderDTO.ReminderType type) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(type, "type");
      return new PremiumReferralReminderDTO(id, title, body, type);
   }

   public final PremiumReferralReminderDTO.ReminderType getType() {
      return this.type;
   }

   /**
    * Two reminders are equal when id, title, body and type all match. type is an enum, so
    * comparing by identity is enough.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PremiumReferralReminderDTO)) {
         return false;
      }
      PremiumReferralReminderDTO dto = (PremiumReferralReminderDTO) other;
      if (this.id != dto.id) {
         return false;
      }
      if (!Intrinsics.areEqual(this.title, dto.title)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.body, dto.body)) {
         return false;
      }
      return this.type == dto.type;
   }

   /**
    * Combines the same four fields that equals compares, using multiplier 31. Int overflow wraps
    * silently, which does not affect hashing.
    */
   @Override
   public int hashCode() {
      return ((this.id * 31 + this.title.hashCode()) * 31 + this.body.hashCode()) * 31 + this.type.hashCode();
   }

   @Override
   public String toString() {
      return "PremiumReferralReminderDTO(id=" + this.id + ", title=" + this.title + ", body=" + this.body + ", type=" + this.type + ")";
   }

   public static enum ReminderType {
      @Json(
         name = "premium_referral_reminder"
      )
      PREMIUM_REFERRAL_REMINDER("premium_referral_reminder");

      private final String value;

      private ReminderType(String value) {
         this.value = value;
      }
   }
}
