/*
 * Converts LimitedPromoBannerDTO objects to and from JSON for Moshi. The constructor builds a
 * table of the fourteen JSON keys and looks up three delegate adapters once, for the enum type,
 * the nullable image and strings; fromJson and toJson then reuse them on every call. Reading
 * accepts keys in any order, stores each value in a local, rejects an explicit null for any
 * required field at once, and after the object closes reports the first required field that never
 * appeared before building the banner. Writing emits all fourteen keys in declaration order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class LimitedPromoBannerDTOJsonAdapter extends JsonAdapter<LimitedPromoBannerDTO> {
   /**
    * The position of each key in this table is the case number fromJson switches on, so
    * reordering, adding or removing a name in Options.of requires the same change to the switch
    * cases.
    */
   private final JsonReader.Options options;
   /**
    * Delegate for the type field; it turns the JSON string into the enum constant and back.
    */
   private final JsonAdapter<LimitedPromoBannerDTO.LimitedPromoBannerType> typeAdapter;
   /**
    * Delegate for image, the one field whose null value is accepted when reading.
    */
   private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
   /**
    * One string adapter serves all twelve string fields, since they share the same type and carry
    * no qualifier annotations.
    */
   private final JsonAdapter<String> stringAdapter;

   /**
    * Resolves every delegate from the given Moshi instance up front, each with an empty annotation
    * set, so lookup failures surface when the adapter is created rather than on the first read or
    * write.
    */
   public LimitedPromoBannerDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // selectName matches each incoming key against this fixed set and returns its index, which
      // keeps the per-key work in fromJson to a single switch.
      JsonReader.Options nameOptions = JsonReader.Options.of("type", "image", "title", "dark_title_color", "light_title_color", "subtitle", "dark_subtitle_color", "light_subtitle_color", "dark_background_color", "light_background_color", "dark_countdown_timer_border_color", "light_countdown_timer_border_color", "dark_chevron_color", "light_chevron_color");
      Intrinsics.checkNotNullExpressionValue(nameOptions, "of(\"type\", \"image\", \"tit…\", \"light_chevron_color\")");
      this.options = nameOptions;
      JsonAdapter adapter = moshi.adapter(LimitedPromoBannerDTO.LimitedPromoBannerType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LimitedPro…java, emptySet(), \"type\")");
      this.typeAdapter = adapter;
      adapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
      this.nullableImageDTOAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      this.stringAdapter = adapter;
   }

   /**
    * Expects the reader to be positioned at a JSON object; beginObject throws otherwise, before
    * any field is read.
    */
   @Override
   public LimitedPromoBannerDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Every local starts null, and null doubles as the marker for a key not yet seen in the
      // checks after the loop. A required field can never hold null once read, so the marker
      // cannot be confused with a real value.
      LimitedPromoBannerDTO.LimitedPromoBannerType type = null;
      ImageDTO image = null;
      String title = null;
      String darkTitleColor = null;
      String lightTitleColor = null;
      String subtitle = null;
      String darkSubtitleColor = null;
      String lightSubtitleColor = null;
      String darkBackgroundColor = null;
      String lightBackgroundColor = null;
      String darkCountdownTimerBorderColor = null;
      String lightCountdownTimerBorderColor = null;
      String darkChevronColor = null;
      String lightChevronColor = null;

      while(reader.hasNext()) {
         JsonDataException nullError;
         // Returns the key's index in options, or -1 for any key not in the table.
         switch (reader.selectName(this.options)) {
            // An unknown key is skipped together with its whole value, nested or not, so extra
            // fields in the JSON do not break reading.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A key that appears twice is read twice, and the later value overwrites the
               // earlier one without error.
               type = this.typeAdapter.fromJson(reader);
               // An explicit JSON null for a required field fails immediately, naming both the
               // Java property and the JSON key, rather than being treated as an absent key.
               if (type == null) {
                  nullError = Util.unexpectedNull("type", "type", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"type\", \"type\",\n            reader)");
                  throw nullError;
               }
               break;
            case 1:
               // No null check here: an explicit null and a missing key both leave image null, and
               // neither is an error.
               image = this.nullableImageDTOAdapter.fromJson(reader);
               break;
            case 2:
               title = this.stringAdapter.fromJson(reader);
               if (title == null) {
                  nullError = Util.unexpectedNull("title", "title", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"title\", …tle\",\n            reader)");
                  throw nullError;
               }
               break;
            case 3:
               darkTitleColor = this.stringAdapter.fromJson(reader);
               if (darkTitleColor == null) {
                  nullError = Util.unexpectedNull("darkTitleColor", "dark_title_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"darkTitl…ark_title_color\", reader)");
                  throw nullError;
               }
               break;
            case 4:
               lightTitleColor = this.stringAdapter.fromJson(reader);
               if (lightTitleColor == null) {
                  nullError = Util.unexpectedNull("lightTitleColor", "light_title_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"lightTit…ght_title_color\", reader)");
                  throw nullError;
               }
               break;
            case 5:
               subtitle = this.stringAdapter.fromJson(reader);
               if (subtitle == null) {
                  nullError = Util.unexpectedNull("subtitle", "subtitle", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"subtitle…      \"subtitle\", reader)");
                  throw nullError;
               }
               break;
            case 6:
               darkSubtitleColor = this.stringAdapter.fromJson(reader);
               if (darkSubtitleColor == null) {
                  nullError = Util.unexpectedNull("darkSubtitleColor", "dark_subtitle_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"darkSubt…_subtitle_color\", reader)");
                  throw nullError;
               }
               break;
            case 7:
               lightSubtitleColor = this.stringAdapter.fromJson(reader);
               if (lightSubtitleColor == null) {
                  nullError = Util.unexpectedNull("lightSubtitleColor", "light_subtitle_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"lightSub…_subtitle_color\", reader)");
                  throw nullError;
               }
               break;
            case 8:
               darkBackgroundColor = this.stringAdapter.fromJson(reader);
               if (darkBackgroundColor == null) {
                  nullError = Util.unexpectedNull("darkBackgroundColor", "dark_background_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"darkBack…ackground_color\", reader)");
                  throw nullError;
               }
               break;
            case 9:
               lightBackgroundColor = this.stringAdapter.fromJson(reader);
               if (lightBackgroundColor == null) {
                  nullError = Util.unexpectedNull("lightBackgroundColor", "light_background_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"lightBac…ackground_color\", reader)");
                  throw nullError;
               }
               break;
            case 10:
               darkCountdownTimerBorderColor = this.stringAdapter.fromJson(reader);
               if (darkCountdownTimerBorderColor == null) {
                  nullError = Util.unexpectedNull("darkCountdownTimerBorderColor", "dark_countdown_timer_border_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"darkCoun…er_border_color\", reader)");
                  throw nullError;
               }
               break;
            case 11:
               lightCountdownTimerBorderColor = this.stringAdapter.fromJson(reader);
               if (lightCountdownTimerBorderColor == null) {
                  nullError = Util.unexpectedNull("lightCountdownTimerBorderColor", "light_countdown_timer_border_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"lightCou…er_border_color\", reader)");
                  throw nullError;
               }
               break;
            case 12:
               darkChevronColor = this.stringAdapter.fromJson(reader);
               if (darkChevronColor == null) {
                  nullError = Util.unexpectedNull("darkChevronColor", "dark_chevron_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"darkChev…k_chevron_color\", reader)");
                  throw nullError;
               }
               break;
            case 13:
               lightChevronColor = this.stringAdapter.fromJson(reader);
               if (lightChevronColor == null) {
                  nullError = Util.unexpectedNull("lightChevronColor", "light_chevron_color", reader);
                  Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"lightChe…t_chevron_color\", reader)");
                  throw nullError;
               }
         }
      }

      // Consumes the closing brace, leaving the reader positioned after this object for the
      // caller.
      reader.endObject();
      JsonDataException missingError;
      // Missing required fields are reported one at a time in declaration order: JSON lacking both
      // title and dark_chevron_color fails on title only, so correcting an input may reveal
      // further errors on the next read.
      if (type == null) {
         missingError = Util.missingProperty("type", "type", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"type\", \"type\", reader)");
         throw missingError;
      } else if (title == null) {
         missingError = Util.missingProperty("title", "title", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"title\", \"title\", reader)");
         throw missingError;
      } else if (darkTitleColor == null) {
         missingError = Util.missingProperty("darkTitleColor", "dark_title_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"darkTit…ark_title_color\", reader)");
         throw missingError;
      } else if (lightTitleColor == null) {
         missingError = Util.missingProperty("lightTitleColor", "light_title_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"lightTi…ght_title_color\", reader)");
         throw missingError;
      } else if (subtitle == null) {
         missingError = Util.missingProperty("subtitle", "subtitle", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"subtitle\", \"subtitle\", reader)");
         throw missingError;
      } else if (darkSubtitleColor == null) {
         missingError = Util.missingProperty("darkSubtitleColor", "dark_subtitle_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"darkSub…_subtitle_color\", reader)");
         throw missingError;
      } else if (lightSubtitleColor == null) {
         missingError = Util.missingProperty("lightSubtitleColor", "light_subtitle_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"lightSu…_subtitle_color\", reader)");
         throw missingError;
      } else if (darkBackgroundColor == null) {
         missingError = Util.missingProperty("darkBackgroundColor", "dark_background_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"darkBac…ackground_color\", reader)");
         throw missingError;
      } else if (lightBackgroundColor == null) {
         missingError = Util.missingProperty("lightBackgroundColor", "light_background_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"lightBa…ackground_color\", reader)");
         throw missingError;
      } else if (darkCountdownTimerBorderColor == null) {
         missingError = Util.missingProperty("darkCountdownTimerBorderColor", "dark_countdown_timer_border_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"darkCou…er_border_color\", reader)");
         throw missingError;
      } else if (lightCountdownTimerBorderColor == null) {
         missingError = Util.missingProperty("lightCountdownTimerBorderColor", "light_countdown_timer_border_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"lightCo…er_border_color\", reader)");
         throw missingError;
      } else if (darkChevronColor == null) {
         missingError = Util.missingProperty("darkChevronColor", "dark_chevron_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"darkChe…k_chevron_color\", reader)");
         throw missingError;
      } else if (lightChevronColor == null) {
         missingError = Util.missingProperty("lightChevronColor", "light_chevron_color", reader);
         Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"lightCh…t_chevron_color\", reader)");
         throw missingError;
      } else {
         // Reached only when all thirteen required locals are non-null, so the constructor's null
         // checks cannot fire here; image passes through as read, possibly null.
         return new LimitedPromoBannerDTO(type, image, title, darkTitleColor, lightTitleColor, subtitle, darkSubtitleColor, lightSubtitleColor, darkBackgroundColor, lightBackgroundColor, darkCountdownTimerBorderColor, lightCountdownTimerBorderColor, darkChevronColor, lightChevronColor);
      }
   }

   /**
    * A null banner is rejected with a NullPointerException whose message points to nullSafe() for
    * callers that must write a JSON null.
    */
   @Override
   public void toJson(JsonWriter writer, LimitedPromoBannerDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Writes the keys in declaration order, whatever order they were read in. The image key
         // is written every time, and what appears as its value when the image is null is left to
         // the image delegate.
         writer.beginObject();
         writer.name("type");
         // The getters for the required fields cannot return null, so the shared string and type
         // delegates always receive a value.
         this.typeAdapter.toJson(writer, value_.getType());
         writer.name("image");
         this.nullableImageDTOAdapter.toJson(writer, value_.getImage());
         writer.name("title");
         this.stringAdapter.toJson(writer, value_.getTitle());
         writer.name("dark_title_color");
         this.stringAdapter.toJson(writer, value_.getDarkTitleColor());
         writer.name("light_title_color");
         this.stringAdapter.toJson(writer, value_.getLightTitleColor());
         writer.name("subtitle");
         this.stringAdapter.toJson(writer, value_.getSubtitle());
         writer.name("dark_subtitle_color");
         this.stringAdapter.toJson(writer, value_.getDarkSubtitleColor());
         writer.name("light_subtitle_color");
         this.stringAdapter.toJson(writer, value_.getLightSubtitleColor());
         writer.name("dark_background_color");
         this.stringAdapter.toJson(writer, value_.getDarkBackgroundColor());
         writer.name("light_background_color");
         this.stringAdapter.toJson(writer, value_.getLightBackgroundColor());
         writer.name("dark_countdown_timer_border_color");
         this.stringAdapter.toJson(writer, value_.getDarkCountdownTimerBorderColor());
         writer.name("light_countdown_timer_border_color");
         this.stringAdapter.toJson(writer, value_.getLightCountdownTimerBorderColor());
         writer.name("dark_chevron_color");
         this.stringAdapter.toJson(writer, value_.getDarkChevronColor());
         writer.name("light_chevron_color");
         this.stringAdapter.toJson(writer, value_.getLightChevronColor());
         writer.endObject();
      }
   }

   /**
    * Describes the adapter for logs and debugging as the prefix, the class name and a closing
    * parenthesis.
    */
   public String toString() {
      // The capacity 43 is the exact result length: 21 characters for GeneratedJsonAdapter(, 21
      // for LimitedPromoBannerDTO and 1 for the closing parenthesis, so the builder never grows.
      String description = new StringBuilder(43).append("GeneratedJsonAdapter(").append("LimitedPromoBannerDTO").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
      return description;
   }
}
