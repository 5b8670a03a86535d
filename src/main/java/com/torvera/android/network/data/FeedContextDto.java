/*
 * Immutable value holders for a feed item's context: an origin string, a seen flag, an optional
 * label and optional commenting settings, each under its own JSON key. The two nested classes
 * carry their own fields and value semantics, and FeedContextDto compares and hashes them as whole
 * values through their equals and hashCode. The nested classes also offer copy methods and
 * default-filling constructors that take a bit mask choosing which arguments are replaced.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class FeedContextDto {
   private final String origin;
   private final Boolean seen;
   private final FeedContextDto.FeedLabelDto label;
   private final FeedContextDto.FeedCommentingDto commenting;

   public final String getOrigin() {
      return this.origin;
   }

   public final Boolean getSeen() {
      return this.seen;
   }

   public final FeedContextDto.FeedLabelDto getLabel() {
      return this.label;
   }

   public final FeedContextDto.FeedCommentingDto getCommenting() {
      return this.commenting;
   }

   /**
    * Every argument is stored as given, including null; the Json names on the parameters tie each
    * one to its key.
    */
   public FeedContextDto(@Json(
   name = "origin"
) String origin, @Json(
   name = "seen"
) Boolean seen, @Json(
   name = "label"
) FeedContextDto.FeedLabelDto label, @Json(
   name = "commenting"
) FeedContextDto.FeedCommentingDto commenting) {
      super();
      this.origin = origin;
      this.seen = seen;
      this.label = label;
      this.commenting = commenting;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof FeedContextDto) {
            FeedContextDto other = (FeedContextDto)o;
            // Equality is checked field by field in declaration order with null-safe comparison,
            // so two contexts with all fields null are equal.
            if (Intrinsics.areEqual(this.origin, other.origin) && Intrinsics.areEqual(this.seen, other.seen) && Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.commenting, other.commenting)) {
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
      // Each step multiplies the running result by 31 before adding the next field's hash, with
      // null counting as 0. With only seen set to true the result is ((0 * 31 + 1231) * 31 + 0) *
      // 31 + 0 = 1182991.
      String origin = this.origin;
      int result = (origin != null ? origin.hashCode() : 0) * 31;
      Boolean seen = this.seen;
      result = (result + (seen != null ? seen.hashCode() : 0)) * 31;
      FeedContextDto.FeedLabelDto label = this.label;
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      FeedContextDto.FeedCommentingDto commenting = this.commenting;
      return result + (commenting != null ? commenting.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "FeedContextDto(origin=" + this.origin + ", seen=" + this.seen + ", label=" + this.label + ", commenting=" + this.commenting + ")";
   }

   @JsonClass(
      generateAdapter = true
   )
   public static final class FeedLabelDto {
      private final String icon;
      private final String iconColor;
      private final String text;
      private final String loggingTag;

      public final String getIcon() {
         return this.icon;
      }

      public final String getIconColor() {
         return this.iconColor;
      }

      public final String getText() {
         return this.text;
      }

      public final String getLoggingTag() {
         return this.loggingTag;
      }

      public FeedLabelDto(@Json(
   name = "icon"
) String icon, @Json(
   name = "icon_color"
) String iconColor, @Json(
   name = "text"
) String text, @Json(
   name = "logging_tag"
) String loggingTag) {
         super();
         this.icon = icon;
         this.iconColor = iconColor;
         this.text = text;
         this.loggingTag = loggingTag;
      }

      // Bit 8 of the mask makes loggingTag default to null.
      public FeedLabelDto(String icon, String iconColor, String text, String loggingTag, int mask, DefaultConstructorMarker marker) {
         // Only bit 8 is tested, so mask 8 with loggingTag "tag" still yields a null logging tag,
         // and any other bits have no effect.
         this(icon, iconColor, text, (mask & 8) != 0 ? (String)null : loggingTag);
      }

      /**
       * copy builds a new instance from exactly the four arguments and takes nothing from the
       * receiver.
       */
      public final FeedContextDto.FeedLabelDto copy(@Json(
   name = "icon"
) String icon, @Json(
   name = "icon_color"
) String iconColor, @Json(
   name = "text"
) String text, @Json(
   name = "logging_tag"
) String loggingTag) {
         return new FeedContextDto.FeedLabelDto(icon, iconColor, text, loggingTag);
      }

      // Each bit set in the mask keeps the corresponding value of dto.
      public static FeedContextDto.FeedLabelDto copyWithDefaults(FeedContextDto.FeedLabelDto dto, String icon, String iconColor, String text, String loggingTag, int mask, Object marker) {
         // For example, mask 5 (1 + 4) keeps dto's icon and text and takes iconColor and
         // loggingTag from the arguments, while mask 0 uses only the arguments.
         if ((mask & 1) != 0) {
            icon = dto.icon;
         }

         if ((mask & 2) != 0) {
            iconColor = dto.iconColor;
         }

         if ((mask & 4) != 0) {
            text = dto.text;
         }

         if ((mask & 8) != 0) {
            loggingTag = dto.loggingTag;
         }

         // dto must not be null, because copy is called on it even when mask is 0.
         return dto.copy(icon, iconColor, text, loggingTag);
      }

      @Override
      public String toString() {
         return "FeedLabelDto(icon=" + this.icon + ", iconColor=" + this.iconColor + ", text=" + this.text + ", loggingTag=" + this.loggingTag + ")";
      }

      @Override
      public int hashCode() {
         String value = this.icon;
         // Uses the same 31-based combination as the outer class over icon, iconColor, text and
         // loggingTag, in that order.
         int result = (value != null ? value.hashCode() : 0) * 31;
         value = this.iconColor;
         result = (result + (value != null ? value.hashCode() : 0)) * 31;
         value = this.text;
         result = (result + (value != null ? value.hashCode() : 0)) * 31;
         value = this.loggingTag;
         return result + (value != null ? value.hashCode() : 0);
      }

      @Override
      public boolean equals(Object o) {
         if (this != o) {
            if (o instanceof FeedContextDto.FeedLabelDto) {
               FeedContextDto.FeedLabelDto other = (FeedContextDto.FeedLabelDto)o;
               // All four fields must match, with null matching only null.
               if (Intrinsics.areEqual(this.icon, other.icon) && Intrinsics.areEqual(this.iconColor, other.iconColor) && Intrinsics.areEqual(this.text, other.text) && Intrinsics.areEqual(this.loggingTag, other.loggingTag)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   @JsonClass(
      generateAdapter = true
   )
   public static final class FeedCommentingDto {
      private final Boolean shouldDisplayInput;
      private final String inputPlaceholder;

      public final Boolean getShouldDisplayInput() {
         return this.shouldDisplayInput;
      }

      public final String getInputPlaceholder() {
         return this.inputPlaceholder;
      }

      public FeedCommentingDto(@Json(
   name = "display_comment_input"
) Boolean shouldDisplayInput, @Json(
   name = "input_placeholder"
) String inputPlaceholder) {
         super();
         this.shouldDisplayInput = shouldDisplayInput;
         this.inputPlaceholder = inputPlaceholder;
      }

      // Bits 1 and 2 of the mask make the corresponding value default to null.
      public FeedCommentingDto(Boolean shouldDisplayInput, String inputPlaceholder, int mask, DefaultConstructorMarker marker) {
         // Mask 3 sets both bits, so both values become null whatever is passed, while mask 2
         // keeps only shouldDisplayInput.
         this((mask & 1) != 0 ? (Boolean)null : shouldDisplayInput, (mask & 2) != 0 ? (String)null : inputPlaceholder);
      }

      public FeedCommentingDto() {
         // Passing mask 3 makes this constructor equivalent to new FeedCommentingDto(null, null).
         this((Boolean)null, (String)null, 3, (DefaultConstructorMarker)null);
      }

      public final FeedContextDto.FeedCommentingDto copy(@Json(
   name = "display_comment_input"
) Boolean shouldDisplayInput, @Json(
   name = "input_placeholder"
) String inputPlaceholder) {
         return new FeedContextDto.FeedCommentingDto(shouldDisplayInput, inputPlaceholder);
      }

      @Override
      public String toString() {
         return "FeedCommentingDto(shouldDisplayInput=" + this.shouldDisplayInput + ", inputPlaceholder=" + this.inputPlaceholder + ")";
      }

      @Override
      public int hashCode() {
         Boolean shouldDisplayInput = this.shouldDisplayInput;
         // The hash is hash(shouldDisplayInput) * 31 + hash(inputPlaceholder); true with no
         // placeholder gives 1231 * 31 = 38161.
         int result = (shouldDisplayInput != null ? shouldDisplayInput.hashCode() : 0) * 31;
         String inputPlaceholder = this.inputPlaceholder;
         return result + (inputPlaceholder != null ? inputPlaceholder.hashCode() : 0);
      }

      @Override
      public boolean equals(Object o) {
         if (this != o) {
            if (o instanceof FeedContextDto.FeedCommentingDto) {
               FeedContextDto.FeedCommentingDto other = (FeedContextDto.FeedCommentingDto)o;
               // The flag and the placeholder must both match null-safely, so a null flag is not
               // equal to false.
               if (Intrinsics.areEqual(this.shouldDisplayInput, other.shouldDisplayInput) && Intrinsics.areEqual(this.inputPlaceholder, other.inputPlaceholder)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }
}
