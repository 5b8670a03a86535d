/*
 * Reads and writes UsersCookbooksResultDTO as a JSON object with the keys "result" and "extra".
 * The constructor fetches a list adapter for the cookbook cards and an adapter for the pagination
 * extra. fromJson fills the fields by key, skips unknown keys, and then demands both fields.
 * toJson writes both keys in a fixed order. A null value or a missing key raises
 * JsonDataException.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class UsersCookbooksResultDTOJsonAdapter extends JsonAdapter<UsersCookbooksResultDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<CookbookCardDTO>> listOfCookbookCardDTOAdapter;

    private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

    public UsersCookbooksResultDTOJsonAdapter(Moshi moshi) {
                Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 maps to "result" and index 1 maps to "extra". These numbers are the case labels
        // used in fromJson.
        JsonReader.Options names = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"result\", \"extra\")");
        this.options = names;
        JsonAdapter<List<CookbookCardDTO>> resultAdapter = moshi.adapter(Types.newParameterizedType(List.class, CookbookCardDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(resultAdapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
        this.listOfCookbookCardDTOAdapter = resultAdapter;
        JsonAdapter<OffsetPaginationExtraDTO> extraAdapter = moshi.adapter(OffsetPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(extraAdapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"extra\")");
        this.offsetPaginationExtraDTOAdapter = extraAdapter;
    }

    @Override
    public UsersCookbooksResultDTO fromJson(JsonReader reader) throws IOException {
                Intrinsics.checkNotNullParameter(reader, "reader");
        // The reader must be at the start of an object. Keys may appear in any order, and a
        // repeated key keeps its last value.
        reader.beginObject();
        List<CookbookCardDTO> list = null;
        OffsetPaginationExtraDTO offsetPaginationExtraDTO = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // An unrecognised key is dropped together with its whole value, nested or not, so
                // extra server fields do not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The delegate's result is stored before the null check, so an explicit null
                    // for "result" reaches the throw on the next line and is never kept.
                    list = this.listOfCookbookCardDTOAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("result", "result", reader);
                    }
                    break;
                case 1:
                    offsetPaginationExtraDTO = this.offsetPaginationExtraDTOAdapter.fromJson(reader);
                    if (offsetPaginationExtraDTO == null) {
                        throw Util.unexpectedNull("extra", "extra", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // A null here can only mean the key never appeared, because an explicit null already threw
        // inside the loop. An object holding only "extra" fails here on "result".
        if (list == null) {
            throw Util.missingProperty("result", "result", reader);
        }
        // Both fields are non-null at this point, which satisfies the constructor's null checks.
        if (offsetPaginationExtraDTO != null) {
            return new UsersCookbooksResultDTO(list, offsetPaginationExtraDTO);
        }
        throw Util.missingProperty("extra", "extra", reader);
    }

    @Override
    public void toJson(JsonWriter writer, UsersCookbooksResultDTO value_) throws IOException {
                Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("result");
            this.listOfCookbookCardDTOAdapter.toJson(writer, value_.getResult());
            writer.name("extra");
            this.offsetPaginationExtraDTOAdapter.toJson(writer, value_.getExtra());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 45 matches the result's exact length: 21 characters for the prefix, 23 for the class
        // name, and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(45);
        builder.append("GeneratedJsonAdapter(").append("UsersCookbooksResultDTO").append(')');
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
