/*
 * Converts between JSON objects and FeedEnrichedTipDTO values for Moshi. The constructor looks up
 * one delegate adapter per distinct field type and keeps it for every later call. fromJson walks
 * the object's keys, matches each against a fixed name table and passes the value to the matching
 * delegate, then checks the required fields before building the DTO. toJson writes the same ten
 * keys in the same order through the same delegates. The keys type, id, url, user, descriptions
 * and images are required and non-null, while title, published_at, main_description and
 * cover_image may be null or absent.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import kotlin.collections.SetsKt;

public final class FeedEnrichedTipDTOJsonAdapter extends JsonAdapter<FeedEnrichedTipDTO> {
   /**
    * Name table read by selectName in fromJson. A key's position in this table is the case number
    * that handles it, so the table and the switch must change together.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<FeedEnrichedTipDTO.FeedEnrichedTipType> typeAdapter;
   private final JsonAdapter<Integer> intAdapter;
   /**
    * One instance serves title, published_at and main_description, since all three are nullable
    * strings.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<URI> uRIAdapter;
   private final JsonAdapter<FeedUserDTO> feedUserDTOAdapter;
   private final JsonAdapter<List<String>> listOfStringAdapter;
   private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
   private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;

   public FeedEnrichedTipDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // This order fixes the indices: type is 0, id is 1, and so on through images at 9.
      // Reordering the array without renumbering the cases would send values to the wrong fields.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"type", "id", "title", "published_at", "url", "user", "main_description", "descriptions", "cover_image", "images"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"title\"… \"cover_image\", \"images\")");
      this.options = options;
      // Each delegate is resolved once here and reused by every fromJson and toJson call. The
      // check that follows throws if the lookup came back null.
      JsonAdapter typeAdapter = moshi.adapter(FeedEnrichedTipDTO.FeedEnrichedTipType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(FeedEnrich…java, emptySet(), \"type\")");
      this.typeAdapter = typeAdapter;
      JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = intAdapter;
      JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
      this.nullableStringAdapter = nullableStringAdapter;
      JsonAdapter uRIAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "url");
      Intrinsics.checkNotNullExpressionValue(uRIAdapter, "moshi.adapter(URI::class.java, emptySet(), \"url\")");
      this.uRIAdapter = uRIAdapter;
      JsonAdapter feedUserDTOAdapter = moshi.adapter(FeedUserDTO.class, SetsKt.emptySet(), "user");
      Intrinsics.checkNotNullExpressionValue(feedUserDTOAdapter, "moshi.adapter(FeedUserDT…      emptySet(), \"user\")");
      this.feedUserDTOAdapter = feedUserDTOAdapter;
      JsonAdapter listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "descriptions");
      Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "moshi.adapter(Types.newP…(),\n      \"descriptions\")");
      this.listOfStringAdapter = listOfStringAdapter;
      JsonAdapter nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "coverImage");
      Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::…emptySet(), \"coverImage\")");
      this.nullableImageDTOAdapter = nullableImageDTOAdapter;
      JsonAdapter listOfImageDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(), "images");
      Intrinsics.checkNotNullExpressionValue(listOfImageDTOAdapter, "moshi.adapter(Types.newP…ptySet(),\n      \"images\")");
      this.listOfImageDTOAdapter = listOfImageDTOAdapter;
   }

   /**
    * Reads one JSON object. Every local starts as null so that "never seen" can be told apart
    * after the loop. A key that appears twice keeps its last value.
    */
   @Override
   public FeedEnrichedTipDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      FeedEnrichedTipDTO.FeedEnrichedTipType type = null;
      Integer id = null;
      String title = null;
      String publishedAt = null;
      URI url = null;
      FeedUserDTO user = null;
      String mainDescription = null;
      List<String> descriptions = null;
      ImageDTO coverImage = null;
      List<ImageDTO> images = null;
      while(reader.hasNext()) {
        switch(reader.selectName(this.options)) {
          // selectName returns -1 for a key not in the table. The name and its whole value, nested
          // objects or arrays included, are skipped so that unknown keys do not fail the parse.
          case -1: {
            reader.skipName();
            reader.skipValue();
            break;
          }
          case 0: {
            type = this.typeAdapter.fromJson(reader);
            // A required field given as an explicit JSON null fails here at once, naming both the
            // property and the JSON key, rather than at the missing-field checks after the loop.
            if(type == null) {
              throw Util.unexpectedNull("type", "type", reader);
            }
            break;
          }
          case 1: {
            id = this.intAdapter.fromJson(reader);
            if(id == null) {
              throw Util.unexpectedNull("id", "id", reader);
            }
            break;
          }
          case 2: {
            // Nullable field: a JSON null is stored as null with no error. After the loop, a null
            // here means either absent or null.
            title = this.nullableStringAdapter.fromJson(reader);
            break;
          }
          case 3: {
            publishedAt = this.nullableStringAdapter.fromJson(reader);
            break;
          }
          case 4: {
            url = this.uRIAdapter.fromJson(reader);
            if(url == null) {
              throw Util.unexpectedNull("url", "url", reader);
            }
            break;
          }
          case 5: {
            user = this.feedUserDTOAdapter.fromJson(reader);
            if(user == null) {
              throw Util.unexpectedNull("user", "user", reader);
            }
            break;
          }
          case 6: {
            mainDescription = this.nullableStringAdapter.fromJson(reader);
            break;
          }
          case 7: {
            descriptions = this.listOfStringAdapter.fromJson(reader);
            if(descriptions == null) {
              throw Util.unexpectedNull("descriptions", "descriptions", reader);
            }
            break;
          }
          case 8: {
            // cover_image is nullable like title, so an absent or null image leaves coverImage
            // null.
            coverImage = this.nullableImageDTOAdapter.fromJson(reader);
            break;
          }
          case 9: {
            images = this.listOfImageDTOAdapter.fromJson(reader);
            if(images == null) {
              throw Util.unexpectedNull("images", "images", reader);
            }
          }
        }
      }
      // Consumes the closing brace so that the caller's reader continues after this object.
      reader.endObject();
      // Required fields are checked in this order, so the first missing one is the one reported.
      // For an object lacking both id and url, the error names id.
      if(type == null) {
        throw Util.missingProperty("type", "type", reader);
      }
      if(id == null) {
        throw Util.missingProperty("id", "id", reader);
      }
      // The unboxing is reached only after the null check above, so it cannot throw.
      int idValue = (int)id;
      if(url == null) {
        throw Util.missingProperty("url", "url", reader);
      }
      if(user == null) {
        throw Util.missingProperty("user", "user", reader);
      }
      if(descriptions == null) {
        throw Util.missingProperty("descriptions", "descriptions", reader);
      }
      if(images == null) {
        throw Util.missingProperty("images", "images", reader);
      }
      // Arguments follow the same order as the name table, with the unboxed id in second place.
      return new FeedEnrichedTipDTO(type, idValue, title, publishedAt, url, user, mainDescription, descriptions, coverImage, images);
   }

   /**
    * Writes the value as one object. A null value throws instead of writing JSON null, so callers
    * that may hold null must wrap this adapter with nullSafe. Nullable fields still have their key
    * written, and the null is handed to the delegate.
    */
   @Override
   public void toJson(JsonWriter writer, FeedEnrichedTipDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if(value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("type");
      this.typeAdapter.toJson(writer, value.getType());
      writer.name("id");
      this.intAdapter.toJson(writer, value.getId());
      writer.name("title");
      this.nullableStringAdapter.toJson(writer, value.getTitle());
      writer.name("published_at");
      this.nullableStringAdapter.toJson(writer, value.getPublishedAt());
      writer.name("url");
      this.uRIAdapter.toJson(writer, value.getUrl());
      writer.name("user");
      this.feedUserDTOAdapter.toJson(writer, value.getUser());
      writer.name("main_description");
      this.nullableStringAdapter.toJson(writer, value.getMainDescription());
      writer.name("descriptions");
      this.listOfStringAdapter.toJson(writer, value.getDescriptions());
      writer.name("cover_image");
      this.nullableImageDTOAdapter.toJson(writer, value.getCoverImage());
      writer.name("images");
      this.listOfImageDTOAdapter.toJson(writer, value.getImages());
      writer.endObject();
   }

   /**
    * The capacity of 40 equals the result's length: 21 characters for the prefix, 18 for the class
    * name and 1 for the closing parenthesis, giving GeneratedJsonAdapter(FeedEnrichedTipDTO).
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FeedEnrichedTipDTO");
      builder.append(')');
      String s = builder.toString();
      Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
      return s;
   }
}
