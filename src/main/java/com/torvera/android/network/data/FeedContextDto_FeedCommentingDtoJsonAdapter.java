/*
 * Converts between JSON and FeedCommentingDto with Moshi, with both keys optional. fromJson
 * records whether each key was actually seen, and for any key that was not, takes the value from
 * an instance built through the default-filling constructor. It then assembles the result with
 * copy. toJson writes both keys every time.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class FeedContextDto_FeedCommentingDtoJsonAdapter extends JsonAdapter<FeedContextDto.FeedCommentingDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<Boolean> nullableBooleanAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public FeedContextDto_FeedCommentingDtoJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("display_comment_input", "input_placeholder");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "shouldDisplayInput");
      this.nullableBooleanAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "inputPlaceholder");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public FeedContextDto.FeedCommentingDto fromJson(JsonReader reader) throws IOException {
      Boolean shouldDisplayInput = (Boolean)null;
      String inputPlaceholder = (String)null;
      reader.beginObject();
      // Each flag becomes 1 once its key has been read, even if the value was JSON null; 0 means
      // the key never appeared.
      int shouldDisplayInputSet = 0;
      int inputPlaceholderSet = 0;

      fields:
      while(true) {
         while(true) {
            if (!reader.hasNext()) {
               break fields;
            }

            // Key 0 is "display_comment_input" and 1 is "input_placeholder"; a repeated key
            // overwrites the earlier value.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               shouldDisplayInput = this.nullableBooleanAdapter.fromJson(reader);
               shouldDisplayInputSet = 1;
               break;
            case 1:
               inputPlaceholder = this.nullableStringAdapter.fromJson(reader);
               inputPlaceholderSet = 1;
            }
         }
      }

      reader.endObject();
      // Properties absent from the JSON keep their default values.
      FeedContextDto.FeedCommentingDto defaults = new FeedContextDto.FeedCommentingDto((Boolean)null, (String)null, 3, null);
      // Since mask 3 nulls both defaults, an absent key ends up null just like an explicit JSON
      // null. For example, {"input_placeholder":"Write"} gives (null, "Write").
      if (shouldDisplayInputSet == 0) {
         shouldDisplayInput = defaults.getShouldDisplayInput();
      }

      if (inputPlaceholderSet == 0) {
         inputPlaceholder = defaults.getInputPlaceholder();
      }

      // copy uses defaults only as its receiver, so the result holds exactly the two merged
      // values.
      return defaults.copy(shouldDisplayInput, inputPlaceholder);
   }

   @Override
   public void toJson(JsonWriter writer, FeedContextDto.FeedCommentingDto value) throws IOException {
      // As in the other adapters, a null value is refused; wrapping this adapter with nullSafe()
      // writes it as JSON null instead.
      if (value == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("display_comment_input");
         this.nullableBooleanAdapter.toJson(writer, value.getShouldDisplayInput());
         writer.name("input_placeholder");
         this.nullableStringAdapter.toJson(writer, value.getInputPlaceholder());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(FeedContextDto.FeedCommentingDto)";
   }
}
