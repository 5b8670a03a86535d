/*
 * Reads and writes SearchResultBreakpointResultDTO as a JSON object with one required key, result,
 * whose value goes through the adapter Moshi supplies for SearchResultBreakpointDTO. fromJson
 * skips unknown keys, fails on an explicit null and fails when the key never appears, so every
 * returned DTO holds a non-null result.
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

public final class SearchResultBreakpointResultDTOJsonAdapter
        extends JsonAdapter<SearchResultBreakpointResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<SearchResultBreakpointDTO> searchResultBreakpointDTOAdapter;

    public SearchResultBreakpointResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Only key, so selectName returns 0 for result and -1 for any other name.
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter<SearchResultBreakpointDTO> searchResultBreakpointDTOAdapter = moshi.adapter(SearchResultBreakpointDTO.class,
                SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(searchResultBreakpointDTOAdapter, "moshi.adapter(SearchResu\u2026va, emptySet(), \"result\")");
        this.searchResultBreakpointDTOAdapter = searchResultBreakpointDTOAdapter;
    }

    public String toString() {
        // 53 = 21 prefix characters + 31 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(53);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultBreakpointResultDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchResultBreakpointResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        SearchResultBreakpointDTO searchResultBreakpointDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                // Assignment and null test share one condition: a JSON null value throws
                // unexpectedNull at once, before the rest of the object is read.
                if (index == 0 && ((searchResultBreakpointDTO = this.searchResultBreakpointDTOAdapter
                        .fromJson(jsonReader)) == null)) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Still null here only if the key never appeared, since an explicit null already threw; a
        // repeated key keeps its last value.
        if (searchResultBreakpointDTO != null) {
            return new SearchResultBreakpointResultDTO(searchResultBreakpointDTO);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, SearchResultBreakpointResultDTO searchResultBreakpointResultDTO)
            throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writing a null DTO throws; wrap the adapter with nullSafe() to emit JSON null instead.
        if (searchResultBreakpointResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("result");
        // The nested adapter writes the result object; getResult cannot return null given the DTO
        // constructor's check.
        this.searchResultBreakpointDTOAdapter.toJson(jsonWriter, searchResultBreakpointResultDTO.getResult());
        jsonWriter.endObject();
    }
}
