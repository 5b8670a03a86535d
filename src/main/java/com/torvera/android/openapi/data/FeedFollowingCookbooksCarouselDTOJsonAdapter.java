/*
 * Converts between JSON objects and FeedFollowingCookbooksCarouselDTO values for Moshi. The
 * constructor resolves three delegates once, and both directions reuse them. fromJson matches each
 * key against a five-name table, reads the value through the matching delegate and rejects
 * explicit nulls at once. After the object ends, it rejects any absent key and only then calls the
 * constructor. toJson writes the same five keys in the same order. Because all five fields are
 * checked here, the DTO constructor's own null checks are never the ones that fail on JSON input.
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
import java.util.List;

import kotlin.collections.SetsKt;

public final class FeedFollowingCookbooksCarouselDTOJsonAdapter extends JsonAdapter<FeedFollowingCookbooksCarouselDTO> {
   /**
    * Positions in this table are the case numbers in fromJson: id 0, type 1, title 2, cta_title 3,
    * cookbooks 4. Changing the order means renumbering the switch.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   /**
    * Shared by type, title and cta_title, which are all non-null strings.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<FeedCookbookDTO>> listOfFeedCookbookDTOAdapter;

   public FeedFollowingCookbooksCarouselDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of(new String[]{"id", "type", "title", "cta_title", "cookbooks"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"title\"…\"cta_title\", \"cookbooks\")");
      this.options = options;
      // Each lookup happens once per adapter instance. The check that follows throws if Moshi
      // returned null.
      JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = intAdapter;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
      this.stringAdapter = stringAdapter;
      JsonAdapter listOfFeedCookbookDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedCookbookDTO.class), SetsKt.emptySet(), "cookbooks");
      Intrinsics.checkNotNullExpressionValue(listOfFeedCookbookDTOAdapter, "moshi.adapter(Types.newP… emptySet(), \"cookbooks\")");
      this.listOfFeedCookbookDTOAdapter = listOfFeedCookbookDTOAdapter;
   }

   /**
    * Every local starts as null to mark "not seen", and a repeated key overwrites the earlier
    * value.
    */
   @Override
   public FeedFollowingCookbooksCarouselDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer id = null;
      String type = null;
      String title = null;
      String ctaTitle = null;
      List<FeedCookbookDTO> cookbooks = null;
      while(reader.hasNext()) {
        switch(reader.selectName(this.options)) {
          // Unknown keys are skipped together with their whole value, so extra fields in the input
          // do not break parsing.
          case -1: {
            reader.skipName();
            reader.skipValue();
            break;
          }
          case 0: {
            id = this.intAdapter.fromJson(reader);
            // An explicit JSON null for a required field fails here instead of at the
            // missing-field checks.
            if(id == null) {
              throw Util.unexpectedNull("id", "id", reader);
            }
            break;
          }
          case 1: {
            type = this.stringAdapter.fromJson(reader);
            if(type == null) {
              throw Util.unexpectedNull("type", "type", reader);
            }
            break;
          }
          case 2: {
            title = this.stringAdapter.fromJson(reader);
            if(title == null) {
              throw Util.unexpectedNull("title", "title", reader);
            }
            break;
          }
          case 3: {
            ctaTitle = this.stringAdapter.fromJson(reader);
            if(ctaTitle == null) {
              // Errors report both the property name and the JSON key. The two differ only for
              // ctaTitle and cta_title.
              throw Util.unexpectedNull("ctaTitle", "cta_title", reader);
            }
            break;
          }
          case 4: {
            cookbooks = this.listOfFeedCookbookDTOAdapter.fromJson(reader);
            if(cookbooks == null) {
              throw Util.unexpectedNull("cookbooks", "cookbooks", reader);
            }
          }
        }
      }
      // Consumes the closing brace before validation. Fields are then checked in the order id,
      // type, title, cta_title, cookbooks, so for the input {"id": 3} the error names type.
      reader.endObject();
      if(id == null) {
        throw Util.missingProperty("id", "id", reader);
      }
      // Unboxed only after the null check, so this cannot throw.
      int idValue = (int)id;
      if(type == null) {
        throw Util.missingProperty("type", "type", reader);
      }
      if(title == null) {
        throw Util.missingProperty("title", "title", reader);
      }
      if(ctaTitle == null) {
        throw Util.missingProperty("ctaTitle", "cta_title", reader);
      }
      if(cookbooks == null) {
        throw Util.missingProperty("cookbooks", "cookbooks", reader);
      }
      return new FeedFollowingCookbooksCarouselDTO(idValue, type, title, ctaTitle, cookbooks);
   }

   /**
    * A null value throws instead of writing JSON null, so wrap this adapter with nullSafe where
    * null can occur.
    */
   @Override
   public void toJson(JsonWriter writer, FeedFollowingCookbooksCarouselDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if(value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("id");
      // getId returns long. Narrowing back to int recovers the exact id, because every instance
      // was built from an int.
      this.intAdapter.toJson(writer, (int) value.getId());
      writer.name("type");
      this.stringAdapter.toJson(writer, value.getType());
      writer.name("title");
      this.stringAdapter.toJson(writer, value.getTitle());
      writer.name("cta_title");
      this.stringAdapter.toJson(writer, value.getCtaTitle());
      writer.name("cookbooks");
      this.listOfFeedCookbookDTOAdapter.toJson(writer, value.getCookbooks());
      writer.endObject();
   }

   /**
    * The capacity of 55 is the exact length of the result: 21 for the prefix, 33 for the class
    * name and 1 for the parenthesis.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(55);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FeedFollowingCookbooksCarouselDTO");
      builder.append(')');
      String s = builder.toString();
      Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
      return s;
   }
}
