/*
 * Converts between JSON and FeedContextDto with Moshi. The constructor registers the four key
 * names and fetches one delegate per property from the Moshi instance, including delegates for the
 * nested label and commenting types. fromJson reads the keys in any order into locals and builds
 * the object once the closing brace is consumed. toJson emits all four keys in declaration order.
 * No property is required, so absent keys leave nulls.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class FeedContextDtoJsonAdapter extends JsonAdapter<FeedContextDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<Boolean> nullableBooleanAdapter;
   private final JsonAdapter<FeedContextDto.FeedLabelDto> nullableFeedLabelDtoAdapter;
   private final JsonAdapter<FeedContextDto.FeedCommentingDto> nullableFeedCommentingDtoAdapter;

   public FeedContextDtoJsonAdapter(Moshi moshi) {
      super();
      // The list order defines selectName's results: origin 0, seen 1, label 2 and commenting 3.
      JsonReader.Options options = JsonReader.Options.of("origin", "seen", "label", "commenting");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "origin");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "seen");
      this.nullableBooleanAdapter = adapter;
      adapter = moshi.adapter(FeedContextDto.FeedLabelDto.class, SetsKt.emptySet(), "label");
      this.nullableFeedLabelDtoAdapter = adapter;
      adapter = moshi.adapter(FeedContextDto.FeedCommentingDto.class, SetsKt.emptySet(), "commenting");
      this.nullableFeedCommentingDtoAdapter = adapter;
   }

   @Override
   public FeedContextDto fromJson(JsonReader reader) throws IOException {
      String origin = (String)null;
      reader.beginObject();
      Boolean seen = (Boolean)null;
      FeedContextDto.FeedLabelDto label = (FeedContextDto.FeedLabelDto)null;
      FeedContextDto.FeedCommentingDto commenting = (FeedContextDto.FeedCommentingDto)null;

      fields:
      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               break fields;
            }

            // For a nested value the delegate consumes the whole sub-object, so the loop resumes
            // at the next key of this object. Unknown keys are skipped along with their values.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               origin = this.nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               seen = this.nullableBooleanAdapter.fromJson(reader);
               break;
            case 2:
               label = this.nullableFeedLabelDtoAdapter.fromJson(reader);
               break;
            case 3:
               commenting = this.nullableFeedCommentingDtoAdapter.fromJson(reader);
            }
         }
      }

      // endObject runs before construction so the reader is left just past this object's closing
      // brace for the caller.
      reader.endObject();
      return new FeedContextDto(origin, seen, label, commenting);
   }

   @Override
   public void toJson(JsonWriter writer, FeedContextDto value) throws IOException {
      // A null value is refused here. The message points to nullSafe(), which wraps the adapter so
      // that null is written as JSON null.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("origin");
         this.nullableStringAdapter.toJson(writer, value.getOrigin());
         writer.name("seen");
         this.nullableBooleanAdapter.toJson(writer, value.getSeen());
         writer.name("label");
         this.nullableFeedLabelDtoAdapter.toJson(writer, value.getLabel());
         writer.name("commenting");
         this.nullableFeedCommentingDtoAdapter.toJson(writer, value.getCommenting());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(FeedContextDto)";
   }
}
