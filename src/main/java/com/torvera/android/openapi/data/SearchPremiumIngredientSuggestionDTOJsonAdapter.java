/*
 * Reads and writes SearchPremiumIngredientSuggestionDTO as a JSON object with the keys "type",
 * "suggestion", "image" and "definition_query_ids". The constructor gets three delegate adapters
 * from Moshi: one for the nested type enum, one for strings that is shared by "suggestion" and
 * "definition_query_ids", and one for ImageDTO. fromJson reads keys in any order into locals, then
 * checks that the three required fields were seen before it builds the DTO. toJson writes all four
 * keys in a fixed order, and the "image" key is written even when the image is null.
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

public final class SearchPremiumIngredientSuggestionDTOJsonAdapter
   extends JsonAdapter<SearchPremiumIngredientSuggestionDTO> {
  /**
   * Each key's position in this table (type 0, suggestion 1, image 2, definition_query_ids 3) must
   * match the selectName branches in fromJson, or values will reach the wrong adapter.
   */
  private final JsonReader.Options options;

  /**
   * One instance serves two fields: it decodes and encodes both "suggestion" and
   * "definition_query_ids".
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<SearchPremiumIngredientSuggestionDTO.SearchPremiumIngredientSuggestionType> typeAdapter;

  /**
   * Called nullable because fromJson accepts a null or missing "image"; the value it yields is
   * passed on without a check.
   */
  private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;

  public SearchPremiumIngredientSuggestionDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("type", "suggestion", "image", "definition_query_ids");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"suggestion\",\u2026  \"definition_query_ids\")");
    options = of;
    JsonAdapter adapter = moshi.adapter(SearchPremiumIngredientSuggestionDTO.SearchPremiumIngredientSuggestionType.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(SearchPrem\u2026java, emptySet(), \"type\")");
    typeAdapter = adapter;
    JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), 
       "suggestion");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl\u2026et(),\n      \"suggestion\")");
    stringAdapter = adapter2;
    JsonAdapter adapter3 = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), 
       "image");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
    nullableImageDTOAdapter = adapter3;
  }

  @Override
  public SearchPremiumIngredientSuggestionDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // All locals start as null, so after the loop a null required field means its key never
    // appeared.
    SearchPremiumIngredientSuggestionDTO.SearchPremiumIngredientSuggestionType searchPremiumIngredientSuggestionType = null;
    String suggestion = null;
    ImageDTO imageDTO = null;
    String definitionQueryIds = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        // A JSON null for "type" fails immediately through unexpectedNull, and the error includes
        // the reader's current path.
        searchPremiumIngredientSuggestionType = typeAdapter.fromJson(reader);
        if (searchPremiumIngredientSuggestionType == null) {
          JsonDataException missingProperty = Util.unexpectedNull("type", "type",
             reader);
          Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"type\", \"type\",\n            reader)");
          throw missingProperty;
        }
      } else if (selectName == 1) {
        // A repeated key simply overwrites the earlier value; the last occurrence wins.
        suggestion = stringAdapter.fromJson(reader);
        if (suggestion == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("suggestion", "suggestion", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"suggesti\u2026    \"suggestion\", reader)");
          throw unexpectedNull;
        }
      } else if (selectName == 2) {
        // There is no null check here, so an explicit null and an absent "image" both leave
        // imageDTO null, and the DTO is built with that null.
        imageDTO = nullableImageDTOAdapter.fromJson(reader);
      } else if (selectName == 3) {
        definitionQueryIds = stringAdapter.fromJson(reader);
        if (definitionQueryIds == null) {
          // The error names the property definitionQueryIds first and then its JSON key
          // definition_query_ids.
          JsonDataException unexpectedNull = Util.unexpectedNull("definitionQueryIds", "definition_query_ids", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"definiti\u2026ition_query_ids\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // Checks run in the order type, suggestion, definition_query_ids, so an object missing several
    // of them reports only the first.
    if (searchPremiumIngredientSuggestionType == null) {
      JsonDataException missingType = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingType, "missingProperty(\"type\", \"type\", reader)");
      throw missingType;
    }
    if (suggestion == null) {
      JsonDataException missingSuggestion = Util.missingProperty("suggestion", "suggestion", reader);
      Intrinsics.checkNotNullExpressionValue(missingSuggestion, "missingProperty(\"suggest\u2026n\", \"suggestion\", reader)");
      throw missingSuggestion;
    }
    if (definitionQueryIds == null) {
      JsonDataException missingDefinitionQueryIds = Util.missingProperty("definitionQueryIds", "definition_query_ids", reader);
      Intrinsics.checkNotNullExpressionValue(missingDefinitionQueryIds, "missingProperty(\"definit\u2026ition_query_ids\", reader)");
      throw missingDefinitionQueryIds;
    }
    // All three required locals are non-null at this point; only the image may be null.
    SearchPremiumIngredientSuggestionDTO searchPremiumIngredientSuggestionDTO = new SearchPremiumIngredientSuggestionDTO(searchPremiumIngredientSuggestionType, suggestion, imageDTO, definitionQueryIds);
    return searchPremiumIngredientSuggestionDTO;
  }

  @Override
  public void toJson(JsonWriter writer, SearchPremiumIngredientSuggestionDTO searchPremiumIngredientSuggestionDTO) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (searchPremiumIngredientSuggestionDTO != null) {
      writer.beginObject();
      writer.name("type");
      typeAdapter.toJson(writer, searchPremiumIngredientSuggestionDTO.getType());
      writer.name("suggestion");
      stringAdapter.toJson(writer, searchPremiumIngredientSuggestionDTO.getSuggestion());
      writer.name("image");
      // The "image" name is always emitted, and how a null image value is written is left to the
      // ImageDTO adapter.
      nullableImageDTOAdapter.toJson(writer, searchPremiumIngredientSuggestionDTO.getImage());
      writer.name("definition_query_ids");
      stringAdapter.toJson(writer, searchPremiumIngredientSuggestionDTO.getDefinitionQueryIds());
      writer.endObject();
      return;
    }
    // Reached only for a null DTO, before anything has been written to the writer.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Capacity 58: 21 characters for the prefix, 36 for the class name and 1 for the closing
    // parenthesis.
    StringBuilder stringBuilder = new StringBuilder(58);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("SearchPremiumIngredientSuggestionDTO");
    stringBuilder.append(')');
    String sb = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }

}
