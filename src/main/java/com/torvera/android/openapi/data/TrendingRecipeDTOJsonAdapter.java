/*
 * Converts between TrendingRecipeDTO and a JSON object with the keys type, id, image, title and
 * user. The constructor asks Moshi for one adapter per field type and caches them alongside a key
 * table. fromJson walks the object once, routes each known key to its adapter, and then checks
 * that all five were present before calling the DTO constructor. toJson writes the five fields in
 * a fixed order. Nested values such as the image and user are read and written entirely by their
 * own adapters.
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

public final class TrendingRecipeDTOJsonAdapter extends JsonAdapter<TrendingRecipeDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<TrendingRecipeDTO.TrendingRecipeType> typeAdapter;
   /**
    * Holds the adapter for the primitive int type. Reading an id through it yields a boxed
    * Integer, which can stay null until the key is seen.
    */
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<ImageDTO> imageDTOAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<UserThumbnailDTO> userThumbnailDTOAdapter;

   public TrendingRecipeDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Positions 0 to 4 here are the case labels in fromJson; adding or reordering a key means
      // updating both.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"type", "id", "image", "title", "user"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"image\", \"title\",\n      \"user\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(TrendingRecipeDTO.TrendingRecipeType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TrendingRe…java, emptySet(), \"type\")");
      this.typeAdapter = adapter;
      // Integer.TYPE requests the primitive int adapter, matching the DTO's int id field.
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
      this.imageDTOAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(UserThumbnailDTO.class, SetsKt.emptySet(), "user");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(UserThumbn…java, emptySet(), \"user\")");
      this.userThumbnailDTOAdapter = adapter;
   }

   @Override
   public TrendingRecipeDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // All five locals start null and act as "not yet read" flags, which is why id is boxed. The
      // local named header carries the title value.
      Integer id = null;
      TrendingRecipeDTO.TrendingRecipeType type = null;
      ImageDTO image = null;
      String header = null;
      UserThumbnailDTO user = null;

      // Neither outer loop repeats, because the first pass after the object is read always returns
      // or throws.
      while (true) {
         while (true) {
            while (reader.hasNext()) {
               // Unknown keys give -1 and are skipped with their value, so new server fields are
               // tolerated. A duplicate known key overwrites the earlier value.
               switch (reader.selectName(this.options)) {
                  case -1:
                     reader.skipName();
                     reader.skipValue();
                     break;
                  case 0:
                     type = this.typeAdapter.fromJson(reader);
                     // Each case rejects a null from its adapter right away. An explicit JSON null
                     // is therefore reported as an unexpected null, not as a missing key.
                     if (type == null) {
                        JsonDataException typeError = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(typeError, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw typeError;
                     }
                     break;
                  case 1:
                     id = this.intAdapter.fromJson(reader);
                     if (id == null) {
                        JsonDataException idError = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(idError, "unexpectedNull(\"id\", \"id\", reader)");
                        throw idError;
                     }
                     break;
                  case 2:
                     image = this.imageDTOAdapter.fromJson(reader);
                     if (image == null) {
                        JsonDataException imageError = Util.unexpectedNull("image", "image", reader);
                        Intrinsics.checkNotNullExpressionValue(imageError, "unexpectedNull(\"image\", …age\",\n            reader)");
                        throw imageError;
                     }
                     break;
                  case 3:
                     header = this.stringAdapter.fromJson(reader);
                     if (header == null) {
                        // The error names "title", the JSON key, even though the local is called
                        // header.
                        JsonDataException titleError = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(titleError, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw titleError;
                     }
                     break;
                  case 4:
                     user = this.userThumbnailDTOAdapter.fromJson(reader);
                     if (user == null) {
                        JsonDataException userError = Util.unexpectedNull("user", "user", reader);
                        Intrinsics.checkNotNullExpressionValue(userError, "unexpectedNull(\"user\",\n            \"user\", reader)");
                        throw userError;
                     }
               }
            }

            // Closes the object before validation. Presence is checked in the order type, id,
            // image, title, user, so for {"id":5,"title":"x"} the error reports "type" even though
            // image and user are missing too.
            reader.endObject();
            if (type == null) {
               JsonDataException e = Util.missingProperty("type", "type", reader);
               Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
               throw e;
            } else if (id == null) {
               JsonDataException e = Util.missingProperty("id", "id", reader);
               Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
               throw e;
            } else {
               // Unboxes only after the null check above, so this cannot throw.
               int intValue = id;
               if (image == null) {
                  JsonDataException e = Util.missingProperty("image", "image", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"image\", \"image\", reader)");
                  throw e;
               } else if (header == null) {
                  JsonDataException e = Util.missingProperty("title", "title", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                  throw e;
               } else if (user == null) {
                  JsonDataException e = Util.missingProperty("user", "user", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"user\", \"user\", reader)");
                  throw e;
               } else {
                  // Arguments follow the constructor's order (type, id, image, title, user), not
                  // the order in which the locals were declared.
                  return new TrendingRecipeDTO(type, intValue, image, header, user);
               }
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingRecipeDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Refuses null; callers that need JSON null wrap the adapter with nullSafe().
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Output key order is fixed regardless of input order. The int id is boxed when it is
         // passed to the Integer adapter.
         writer.beginObject();
         writer.name("type");
         this.typeAdapter.toJson(writer, value_.getType());
         writer.name("id");
         this.intAdapter.toJson(writer, value_.getId());
         writer.name("image");
         this.imageDTOAdapter.toJson(writer, value_.getImage());
         writer.name("title");
         this.stringAdapter.toJson(writer, value_.getTitle());
         writer.name("user");
         this.userThumbnailDTOAdapter.toJson(writer, value_.getUser());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 39 = 21 characters of "GeneratedJsonAdapter(" + 17 of the class name + 1 for ")".
      StringBuilder builder = (new StringBuilder(39)).append("GeneratedJsonAdapter(").append("TrendingRecipeDTO");
      String s = builder.append(')').toString();
      Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
      return s;
   }
}
