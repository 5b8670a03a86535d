/*
 * Converts between JSON objects and TrendingRecipesResultDTO through Moshi. The constructor
 * resolves a List<TrendingRecipeDTO> adapter for "result" and a BookmarkedRecipeIdsExtraDTO
 * adapter for "extra", and both directions hand each field's value to them. fromJson gathers the
 * two values into nullable locals while walking the object, skips unknown keys, rejects explicit
 * nulls immediately and missing keys after the object closes, then builds the DTO.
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
import kotlin.jvm.internal.Intrinsics;

public final class TrendingRecipesResultDTOJsonAdapter extends JsonAdapter<TrendingRecipesResultDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter;

    private final JsonAdapter<BookmarkedRecipeIdsExtraDTO> bookmarkedRecipeIdsExtraDTOAdapter;

    public TrendingRecipesResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "result" and 1 for "extra"; the nested branches in fromJson
        // test these exact indexes.
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\", \"extra\")");
        this.options = options;
        // The generic List type is built at runtime with Types.newParameterizedType because it has
        // no class literal.
        JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipeDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfTrendingRecipeDTOAdapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
        this.listOfTrendingRecipeDTOAdapter = listOfTrendingRecipeDTOAdapter;
        JsonAdapter<BookmarkedRecipeIdsExtraDTO> bookmarkedRecipeIdsExtraDTOAdapter = moshi.adapter(BookmarkedRecipeIdsExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(bookmarkedRecipeIdsExtraDTOAdapter, "moshi.adapter(Bookmarked\u2026ava, emptySet(), \"extra\")");
        this.bookmarkedRecipeIdsExtraDTOAdapter = bookmarkedRecipeIdsExtraDTOAdapter;
    }

    @Override
    public TrendingRecipesResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Locals stay null until their key is read; a repeated key overwrites the earlier value.
        BookmarkedRecipeIdsExtraDTO bookmarkedRecipeIdsExtraDTO = null;
        List<TrendingRecipeDTO> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // Index 0 falls to the else branch and reads "result", index 1 reads "extra", and
                // no other index can come from a two-name table.
                if (selectName != 0) {
                    if (selectName == 1) {
                        BookmarkedRecipeIdsExtraDTO parsedExtra = this.bookmarkedRecipeIdsExtraDTOAdapter.fromJson(reader);
                        // An explicit JSON null for "extra" fails here, before the rest of the
                        // object is consumed.
                        if (parsedExtra == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("extra", "extra", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"extra\", \"extra\", reader)");
                            throw unexpectedNull;
                        }
                        bookmarkedRecipeIdsExtraDTO = parsedExtra;
                    }
                } else {
                    List<TrendingRecipeDTO> parsedResult = this.listOfTrendingRecipeDTOAdapter.fromJson(reader);
                    if (parsedResult == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                        throw unexpectedNull;
                    }
                    // Assigned only after the null check, so list is either unset or a non-null
                    // list.
                    list = parsedResult;
                }
            } else {
                // Unknown keys are skipped together with their values so parsing continues at the
                // next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // "result" is checked before "extra", so an object missing both reports "result".
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
            throw missingProperty;
        } else if (bookmarkedRecipeIdsExtraDTO != null) {
            return new TrendingRecipesResultDTO(list, bookmarkedRecipeIdsExtraDTO);
        } else {
            JsonDataException missingProperty = Util.missingProperty("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"extra\", \"extra\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, TrendingRecipesResultDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused rather than written as JSON null.
        if (value != null) {
            writer.beginObject();
            // Both keys are always written, with "result" first.
            writer.name("result");
            this.listOfTrendingRecipeDTOAdapter.toJson(writer, value.getResult());
            writer.name("extra");
            this.bookmarkedRecipeIdsExtraDTOAdapter.toJson(writer, value.getExtra());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 = 21 for "GeneratedJsonAdapter(" + 24 for "TrendingRecipesResultDTO" + 1 for ')'.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingRecipesResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
