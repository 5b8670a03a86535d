/*
 * Converts MeBookmarksResultDTO to and from a JSON object with two required keys. "result" is a
 * list of BookmarkIdAndRecipeIdDTO and "extra" is an OffsetPaginationExtraDTO. The delegate
 * adapters come from the Moshi instance once, in the constructor. fromJson collects the two values
 * while scanning keys in any order, then checks both are present after the closing brace. toJson
 * writes "result" first, then "extra".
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

public final class MeBookmarksResultDTOJsonAdapter extends JsonAdapter<MeBookmarksResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<BookmarkIdAndRecipeIdDTO>> listOfBookmarkIdAndRecipeIdDTOAdapter;
    private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

    public MeBookmarksResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "result", 1 for "extra" and -1 for anything else.
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\", \"extra\")");
        this.options = options;
        // Types.newParameterizedType builds the List<BookmarkIdAndRecipeIdDTO> type, so Moshi
        // returns a list adapter that sends each element through the element type's adapter; a raw
        // List.class would carry no element type.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, BookmarkIdAndRecipeIdDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
        this.listOfBookmarkIdAndRecipeIdDTOAdapter = adapter;
        adapter = moshi.adapter(OffsetPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"extra\")");
        this.offsetPaginationExtraDTOAdapter = adapter;
    }

    @Override
    public MeBookmarksResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<BookmarkIdAndRecipeIdDTO> list = null;
        OffsetPaginationExtraDTO offsetPaginationExtraDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                // Index 1 is handled in the inner branch and index 0 in the else branch; the
                // mapping still follows the options order.
                if (index != 0) {
                    if (index == 1) {
                        // An explicit null "extra" fails here, while a missing one fails after the
                        // loop; a repeated key overwrites the earlier value.
                        offsetPaginationExtraDTO = this.offsetPaginationExtraDTOAdapter.fromJson(jsonReader);
                        if (offsetPaginationExtraDTO == null) {
                            JsonDataException e = Util.unexpectedNull("extra", "extra", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"extra\", \"extra\", reader)");
                            throw e;
                        }
                    }
                } else {
                    // An empty JSON array is accepted and yields an empty list; only null is
                    // refused.
                    list = this.listOfBookmarkIdAndRecipeIdDTOAdapter.fromJson(jsonReader);
                    if (list == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // "result" is checked before "extra", so an object missing both reports "result".
        if (list == null) {
            JsonDataException e = Util.missingProperty("result", "result", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } else if (offsetPaginationExtraDTO != null) {
            return new MeBookmarksResultDTO(list, offsetPaginationExtraDTO);
        } else {
            JsonDataException e = Util.missingProperty("extra", "extra", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"extra\", \"extra\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, MeBookmarksResultDTO meBookmarksResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null input throws rather than writing null; the adapter must be wrapped with
        // nullSafe() for that.
        if (meBookmarksResultDTO != null) {
            writer.beginObject();
            writer.name("result");
            // b() supplies the list for "result" and a() the extra for "extra", following the
            // DTO's crossed accessor letters.
            this.listOfBookmarkIdAndRecipeIdDTOAdapter.toJson(writer, meBookmarksResultDTO.b());
            writer.name("extra");
            this.offsetPaginationExtraDTOAdapter.toJson(writer, meBookmarksResultDTO.a());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 42 is the exact output length: 21 for "GeneratedJsonAdapter(", 20 for
        // "MeBookmarksResultDTO" and 1 for ")".
        StringBuilder stringBuilder = new StringBuilder(42);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("MeBookmarksResultDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
