/*
 * Converts between a JSON object holding a single "result" array and
 * SearchIngredientSuggestionsResultDTO. Each array element is handled by the Moshi adapter for
 * SearchIngredientSuggestionDTO. The constructor resolves the name table and the list adapter
 * once, and fromJson and toJson then reuse them, so an instance keeps no per-call state.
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

public final class SearchIngredientSuggestionsResultDTOJsonAdapter
   extends JsonAdapter<SearchIngredientSuggestionsResultDTO> {
  /**
   * Name table for selectName; the index of "result" here (0) is the branch number tested in
   * fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<List<SearchIngredientSuggestionDTO>> listOfSearchIngredientSuggestionDTOAdapter;

  public SearchIngredientSuggestionsResultDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("result");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"result\")");
    options = of;
    JsonAdapter adapter = moshi.adapter(
       Types.newParameterizedType(List.class, SearchIngredientSuggestionDTO.class), SetsKt.emptySet(),
       "result");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
    listOfSearchIngredientSuggestionDTOAdapter = adapter;
  }

  @Override
  public SearchIngredientSuggestionsResultDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List list = null;
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so unknown keys are skipped together
      // with their values instead of failing the parse.
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        // A repeated "result" key overwrites the earlier list. An explicit JSON null is rejected
        // at once rather than treated as absent; an empty array is accepted as an empty list.
        list = listOfSearchIngredientSuggestionDTOAdapter.fromJson(reader);
        if (list == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // If list is still null here, the key never appeared, and that is reported as a missing
    // property rather than as an unexpected null.
    if (list != null) {
      return new SearchIngredientSuggestionsResultDTO(list);
    }
    JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, SearchIngredientSuggestionsResultDTO searchIngredientSuggestionsResultDTO) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DTO cannot be written by this adapter; callers that need null output must wrap it
    // with nullSafe().
    if (searchIngredientSuggestionsResultDTO != null) {
      writer.beginObject();
      writer.name("result");
      listOfSearchIngredientSuggestionDTOAdapter.toJson(writer, searchIngredientSuggestionsResultDTO.getResult());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Capacity 58 is exactly 21 characters of "GeneratedJsonAdapter(" plus 36 of the class name
    // plus the closing parenthesis.
    StringBuilder stringBuilder = new StringBuilder(58);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("SearchIngredientSuggestionsResultDTO");
    stringBuilder.append(')');
    String sb = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }
}
