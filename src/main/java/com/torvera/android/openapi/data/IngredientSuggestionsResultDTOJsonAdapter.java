/*
 * Reads and writes IngredientSuggestionsResultDTO as a JSON object with one required key, result,
 * whose array is converted by a list adapter from Moshi. fromJson scans all keys, keeps the last
 * result value, skips the rest and builds the DTO only if a non-null list was seen; toJson writes
 * that single key back.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class IngredientSuggestionsResultDTOJsonAdapter extends JsonAdapter<IngredientSuggestionsResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<SearchPremiumIngredientSuggestionDTO>> listOfSearchPremiumIngredientSuggestionDTOAdapter;

    public IngredientSuggestionsResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With one name, selectName can return only 0 for result or -1 for any other key.
        JsonReader.Options readerOptions = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
        this.options = readerOptions;
        // Types.newParameterizedType supplies the element type that a plain List.class could not
        // carry.
        JsonAdapter<List<SearchPremiumIngredientSuggestionDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SearchPremiumIngredientSuggestionDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…a), emptySet(), \"result\")");
        this.listOfSearchPremiumIngredientSuggestionDTOAdapter = listAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public IngredientSuggestionsResultDTO fromJson(JsonReader jsonReader) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        try {
            jsonReader.beginObject();
            List<SearchPremiumIngredientSuggestionDTO> list = null;
            while (jsonReader.hasNext()) {
                // A -1 leaves the unknown name unread, so both skipName and skipValue are needed
                // to move past that entry.
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    list = this.listOfSearchPremiumIngredientSuggestionDTOAdapter.fromJson(jsonReader);
                    // A JSON null under result fails here, while an empty array gives an empty
                    // list and is accepted.
                    if (list == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                }
            }
            jsonReader.endObject();
            // Reaching this point with list still null means the key never appeared, such as for
            // an empty object {}, which is reported as a missing property rather than an
            // unexpected null.
            if (list != null) {
                return new IngredientSuggestionsResultDTO(list);
            }
            JsonDataException e = Util.missingProperty("result", "result", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } catch (Throwable thrown) {
            // Lets an IOException from the reader leave a method that declares none, unwrapped,
            // along with every other throwable.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, IngredientSuggestionsResultDTO ingredientSuggestionsResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only the DTO itself is checked here; its list is non-null by the DTO's own constructor
        // check.
        Objects.requireNonNull(ingredientSuggestionsResultDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("result");
        this.listOfSearchPremiumIngredientSuggestionDTOAdapter.toJson(jsonWriter, ingredientSuggestionsResultDTO.getResult());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 52 is the exact result length: 21 characters for GeneratedJsonAdapter(, 30 for
        // the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("IngredientSuggestionsResultDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast does nothing at runtime
        // and the same object is thrown.
        throw (T) thrown;
    }
}
