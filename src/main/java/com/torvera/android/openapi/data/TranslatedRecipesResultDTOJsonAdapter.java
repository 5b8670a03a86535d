/*
 * Reads and writes TranslatedRecipesResultDTO as a JSON object with two required keys: "result",
 * an array handled by a List<TranslatedRecipeDTO> adapter, and "extra", handled by an
 * OffsetPaginationExtraDTO adapter. Both nested adapters are obtained from Moshi in the
 * constructor and reused on every call. fromJson rejects an explicit null for either key while
 * reading and a missing key after the object ends, checking result before extra; it skips unknown
 * keys. toJson writes result then extra and refuses a null DTO.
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

public final class TranslatedRecipesResultDTOJsonAdapter extends JsonAdapter<TranslatedRecipesResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<TranslatedRecipeDTO>> listOfTranslatedRecipeDTOAdapter;
    private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

    public TranslatedRecipesResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\", \"extra\")");
        this.options = options;
        // Types.newParameterizedType builds the List<TranslatedRecipeDTO> type at run time.
        // List.class alone would lose the element type, and Moshi could not pick the element
        // adapter.
        JsonAdapter<List<TranslatedRecipeDTO>> listOfTranslatedRecipeDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, TranslatedRecipeDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfTranslatedRecipeDTOAdapter, "moshi.adapter(Types.newP…    emptySet(), \"result\")");
        this.listOfTranslatedRecipeDTOAdapter = listOfTranslatedRecipeDTOAdapter;
        JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter = moshi.adapter(OffsetPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(offsetPaginationExtraDTOAdapter, "moshi.adapter(OffsetPagi…ava, emptySet(), \"extra\")");
        this.offsetPaginationExtraDTOAdapter = offsetPaginationExtraDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TranslatedRecipesResultDTO fromJson(JsonReader jsonReader) {
        // Any exception, checked or not, leaves fromJson unchanged by way of rethrow.
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            List<TranslatedRecipeDTO> list = null;
            OffsetPaginationExtraDTO offsetPaginationExtraDTO = null;
            while (jsonReader.hasNext()) {
                // Index 0 is "result" and index 1 is "extra", following the order given to
                // Options.of.
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index != 0) {
                    // The assignment only happens for index 1. A null from the extra adapter means
                    // an explicit JSON null, which throws unexpectedNull.
                    if (index == 1 && (offsetPaginationExtraDTO = this.offsetPaginationExtraDTOAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = Util.unexpectedNull("extra", "extra", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"extra\", \"extra\", reader)");
                        throw e;
                    }
                } else if ((list = this.listOfTranslatedRecipeDTOAdapter.fromJson(jsonReader)) == null) {
                    // Reached for an explicit null under "result". An empty array is still a
                    // non-null list and passes.
                    JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                    throw e;
                }
            }
            jsonReader.endObject();
            // The check order decides which error is reported: both {"extra": {}} and {} report
            // result as missing, because result is checked first.
            if (list == null) {
                JsonDataException e = Util.missingProperty("result", "result", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
                throw e;
            } else if (offsetPaginationExtraDTO != null) {
                // Both values are non-null here, which satisfies the constructor's own null
                // checks.
                return new TranslatedRecipesResultDTO(list, offsetPaginationExtraDTO);
            } else {
                JsonDataException e = Util.missingProperty("extra", "extra", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"extra\", \"extra\", reader)");
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TranslatedRecipesResultDTO translatedRecipesResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is refused; this adapter must be wrapped with nullSafe() to write nullable
        // values.
        if (translatedRecipesResultDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.listOfTranslatedRecipeDTOAdapter.toJson(jsonWriter, translatedRecipesResultDTO.getResult());
            jsonWriter.name("extra");
            this.offsetPaginationExtraDTOAdapter.toJson(jsonWriter, translatedRecipesResultDTO.getExtra());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 48 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 26 for
        // "TranslatedRecipesResultDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TranslatedRecipesResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
