/*
 * Converts between JSON objects and ExtraDto with Moshi, mapping the keys "total_count" and
 * "links" to the two properties. The constructor builds a name table and one delegate adapter per
 * property. fromJson walks the object key by key, hands each known value to its delegate and skips
 * the rest, while toJson writes both keys in a fixed order. Neither property is required, so a
 * missing key leaves it null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ExtraDtoJsonAdapter extends JsonAdapter<ExtraDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> nullableIntAdapter;
   private final JsonAdapter<LinkDto> nullableLinkDtoAdapter;

   public ExtraDtoJsonAdapter(Moshi moshi) {
      super();
      // The order of names here fixes the indexes that selectName returns: 0 for "total_count" and
      // 1 for "links".
      JsonReader.Options options = JsonReader.Options.of("total_count", "links");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "totalCount");
      this.nullableIntAdapter = adapter;
      adapter = moshi.adapter(LinkDto.class, SetsKt.emptySet(), "links");
      this.nullableLinkDtoAdapter = adapter;
   }

   @Override
   public ExtraDto fromJson(JsonReader reader) throws IOException {
      Integer totalCount = (Integer)null;
      reader.beginObject();
      LinkDto links = (LinkDto)null;

      fields:
      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               break fields;
            }

            // An unknown key yields -1 and is skipped together with its value, including any
            // nested object or array. If a key repeats, the last value read wins.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               totalCount = this.nullableIntAdapter.fromJson(reader);
               break;
            case 1:
               links = this.nullableLinkDtoAdapter.fromJson(reader);
            }
         }
      }

      reader.endObject();
      return new ExtraDto(totalCount, links);
   }

   @Override
   public void toJson(JsonWriter writer, ExtraDto value) throws IOException {
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("total_count");
         this.nullableIntAdapter.toJson(writer, value.getTotalCount());
         writer.name("links");
         this.nullableLinkDtoAdapter.toJson(writer, value.getLinks());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(ExtraDto)";
   }
}
