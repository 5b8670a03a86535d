/*
 * Reads and writes SearchResultsLatestUkrainianRecipesBannerDTO as a JSON object with one required
 * key, type, delegating its value to Moshi's adapter for SearchResultsItemTypeDTO. Other keys are
 * skipped. An explicit null or an absent type ends the read with a JsonDataException, so a
 * returned banner always has a type.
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

public final class SearchResultsLatestUkrainianRecipesBannerDTOJsonAdapter
        extends JsonAdapter<SearchResultsLatestUkrainianRecipesBannerDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<SearchResultsItemTypeDTO> searchResultsItemTypeDTOAdapter;

    public SearchResultsLatestUkrainianRecipesBannerDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for type and -1 for every other key name.
        JsonReader.Options options = JsonReader.Options.of("type");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\")");
        this.options = options;
        JsonAdapter<SearchResultsItemTypeDTO> searchResultsItemTypeDTOAdapter = moshi.adapter(SearchResultsItemTypeDTO.class,
                SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(searchResultsItemTypeDTOAdapter, "moshi.adapter(SearchResu\u2026java, emptySet(), \"type\")");
        this.searchResultsItemTypeDTOAdapter = searchResultsItemTypeDTOAdapter;
    }

    public String toString() {
        // 66 = 21 prefix characters + 44 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(66);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultsLatestUkrainianRecipesBannerDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchResultsLatestUkrainianRecipesBannerDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        SearchResultsItemTypeDTO searchResultsItemTypeDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                // The value is read and tested in one condition: JSON null throws unexpectedNull,
                // which names both the property and the JSON key, here both type.
                if (index == 0 && ((searchResultsItemTypeDTO = this.searchResultsItemTypeDTOAdapter
                        .fromJson(jsonReader)) == null)) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Skipping both the name and its value keeps the reader aligned on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Null here means the key never appeared, so missingProperty reports that instead of an
        // unexpected null; if type repeats, the last value wins.
        if (searchResultsItemTypeDTO != null) {
            return new SearchResultsLatestUkrainianRecipesBannerDTO(searchResultsItemTypeDTO);
        }
        JsonDataException missingProperty = Util.missingProperty("type", "type", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, SearchResultsLatestUkrainianRecipesBannerDTO searchResultsLatestUkrainianRecipesBannerDTO)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null input is refused; use nullSafe() on this adapter to write JSON null.
        if (searchResultsLatestUkrainianRecipesBannerDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // The single key is always written, with the item type converted by the type adapter.
        jsonWriter.name("type");
        this.searchResultsItemTypeDTOAdapter.toJson(jsonWriter, searchResultsLatestUkrainianRecipesBannerDTO.getType());
        jsonWriter.endObject();
    }
}
