/*
 * Converts RecipeCookbooksResultDTO to and from a JSON object with the keys result and extra. The
 * constructor resolves one delegate adapter per field from the given Moshi instance. fromJson
 * streams the object and sends each known key to its delegate by the index selectName returns. It
 * builds the DTO only after both fields have been read as non-null. toJson writes the two keys in
 * a fixed order through the same delegates, so a written object reads back through fromJson.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class RecipeCookbooksResultDTOJsonAdapter extends JsonAdapter<RecipeCookbooksResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<CookbookCardDTO>> listOfCookbookCardDTOAdapter;
    private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

    public RecipeCookbooksResultDTOJsonAdapter(Moshi moshi) {
        // Each name's position here is the index selectName reports in fromJson: 0 for result, 1
        // for extra. Reordering these names requires reordering the branches there as well.
        JsonReader.Options readerOptions = JsonReader.Options.of("result", "extra");
        this.options = readerOptions;
        // A parameterized List<CookbookCardDTO> type is needed because List.class alone would lose
        // the element type. The empty set means no qualifier annotations apply.
        JsonAdapter<List<CookbookCardDTO>> resultAdapter = moshi.adapter(Types.newParameterizedType(List.class, CookbookCardDTO.class), SetsKt.emptySet(), "result");
        this.listOfCookbookCardDTOAdapter = resultAdapter;
        JsonAdapter<OffsetPaginationExtraDTO> extraAdapter = moshi.adapter(OffsetPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
        this.offsetPaginationExtraDTOAdapter = extraAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeCookbooksResultDTO fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<CookbookCardDTO> result = null;
        OffsetPaginationExtraDTO extra = null;
        while (jsonReader.hasNext()) {
            // Returns 0 or 1 for a known key and -1 for anything else. A key repeated in the input
            // simply overwrites the value read earlier.
            int selected = jsonReader.selectName(this.options);
            if (selected != -1) {
                if (selected == 0) {
                    result = this.listOfCookbookCardDTOAdapter.fromJson(jsonReader);
                    // An explicit JSON null for result fails at once with a JsonDataException that
                    // carries the reader's path; it is not treated as an absent key.
                    if (result == null) {
                        JsonDataException exception = Util.unexpectedNull("result", "result", jsonReader);
                        throw exception;
                    }
                } else if (selected == 1 && (extra = this.offsetPaginationExtraDTOAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("extra", "extra", jsonReader);
                    throw exception;
                }
            } else {
                // unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // A key that never appeared leaves its local variable null and raises a missing-property
        // error. result is checked before extra, so when both are absent the error names result.
        if (result == null) {
            JsonDataException exception = Util.missingProperty("result", "result", jsonReader);
            throw exception;
        }
        List<CookbookCardDTO> list = result;
        if (extra != null) {
            return new RecipeCookbooksResultDTO(list, extra);
        }
        JsonDataException exception = Util.missingProperty("extra", "extra", jsonReader);
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, RecipeCookbooksResultDTO recipeCookbooksResultDTO) throws IOException {
        // Null DTOs are refused outright. Writing a JSON null requires wrapping this adapter with
        // nullSafe().
        if (recipeCookbooksResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("result");
        this.listOfCookbookCardDTOAdapter.toJson(jsonWriter, recipeCookbooksResultDTO.getResult());
        jsonWriter.name("extra");
        this.offsetPaginationExtraDTOAdapter.toJson(jsonWriter, recipeCookbooksResultDTO.getExtra());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 46 is the exact length of GeneratedJsonAdapter(RecipeCookbooksResultDTO): 20 + 1 + 24 +
        // 1 characters.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        String name = "RecipeCookbooksResultDTO";
        builder.append((CharSequence) name);
        builder.append(')');
        return builder.toString();
    }
}
