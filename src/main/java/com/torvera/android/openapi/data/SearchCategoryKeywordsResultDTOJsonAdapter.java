/*
 * Converts SearchCategoryKeywordsResultDTO to and from a JSON object with one required key,
 * "result", holding an array of keyword objects. The constructor obtains a
 * List<SearchCategoryKeywordDTO> adapter from Moshi, and fromJson and toJson both delegate each
 * element's work to it. fromJson skips unknown keys, accepts an empty array, and throws
 * JsonDataException when "result" is null or missing. toJson writes just that one key.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SearchCategoryKeywordsResultDTOJsonAdapter extends JsonAdapter<SearchCategoryKeywordsResultDTO> {
   private final JsonReader.Options options;
   /**
    * Moshi's list adapter reads and writes each array element with the adapter it resolves for
    * SearchCategoryKeywordDTO.
    */
   private final JsonAdapter<List<SearchCategoryKeywordDTO>> listOfSearchCategoryKeywordDTOAdapter;

   public SearchCategoryKeywordsResultDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"result"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
      this.options = readerOptions;
      // Types.newParameterizedType restores the List element type that erasure drops from
      // List.class. Without it Moshi could not tell which element adapter to use.
      JsonAdapter<List<SearchCategoryKeywordDTO>> adapter = moshi.adapter(Types.newParameterizedType(List.class, SearchCategoryKeywordDTO.class), SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
      this.listOfSearchCategoryKeywordDTOAdapter = adapter;
   }

   @Override
   public SearchCategoryKeywordsResultDTO fromJson(JsonReader jsonReader) throws IOException {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      // Stays null until "result" is read. Since JSON null is refused immediately, null after the
      // loop signals an absent key.
      List<SearchCategoryKeywordDTO> list = null;
      while (jsonReader.hasNext()) {
         // Returns 0 for "result" and -1 for anything else. Unmatched keys are skipped with their
         // values.
         int selectName = jsonReader.selectName(this.options);
         if (selectName != -1) {
            if (selectName != 0) {
                continue;
            } else {
                // [] yields an empty list and passes, and only null throws. A repeated "result"
                // key replaces the earlier list.
                list = this.listOfSearchCategoryKeywordDTOAdapter.fromJson(jsonReader);
                if (list == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            }
         } else {
            jsonReader.skipName();
            jsonReader.skipValue();
         }
      }
      jsonReader.endObject();
      List<SearchCategoryKeywordDTO> resultValue = list;
      // Checked only after endObject has consumed the closing brace. For example, {} or {"other":
      // []} both end in a missing-property error for "result".
      if (resultValue != null) {
         return new SearchCategoryKeywordsResultDTO(resultValue);
      }
      JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
      throw missingProperty;
   }

   @Override
   public void toJson(JsonWriter jsonWriter, SearchCategoryKeywordsResultDTO searchCategoryKeywordsResultDTO) throws IOException {
      Intrinsics.checkNotNullParameter(jsonWriter, "writer");
      // The null check guards only the DTO itself. Its list is non-null by construction, so it is
      // written directly.
      if (searchCategoryKeywordsResultDTO != null) {
         jsonWriter.beginObject();
         jsonWriter.name("result");
         this.listOfSearchCategoryKeywordDTOAdapter.toJson(jsonWriter, searchCategoryKeywordsResultDTO.getResult());
         jsonWriter.endObject();
         return;
      }
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }

   @Override
   public String toString() {
      // Capacity 53 matches the output length: 21-character prefix, 31-character class name and
      // ')'.
      StringBuilder builder = new StringBuilder(53);
      builder.append("GeneratedJsonAdapter(");
      builder.append("SearchCategoryKeywordsResultDTO");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
      return text;
   }
}
