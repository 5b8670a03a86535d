/*
 * Converts CookbookResultDTO to and from a JSON object with the keys "result" and "extra". The
 * constructor resolves an adapter for each part from Moshi once. toJson writes result and then
 * extra, each through its own adapter. fromJson accepts the two keys in any order, skips unknown
 * keys, and only builds the object once the reader has closed it and both parts are non-null. An
 * explicit JSON null raises unexpectedNull while reading, and an absent key raises missingProperty
 * afterwards.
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

public final class CookbookResultDTOJsonAdapter extends JsonAdapter<CookbookResultDTO> {

    private final JsonReader.Options options;
    private final JsonAdapter<CookbookDTO> cookbookDTOAdapter;
    private final JsonAdapter<CookbookExtraDTO> cookbookExtraDTOAdapter;

    public CookbookResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "result" and index 1 is "extra"; the branches in fromJson depend on this
        // order.
        JsonReader.Options of = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"result\", \"extra\")");
        this.options = of;
        // Both part adapters are looked up once here and reused on every call.
        JsonAdapter<CookbookDTO> cookbookDTOAdapter = moshi.adapter(CookbookDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(cookbookDTOAdapter, "moshi.adapter(CookbookDT…    emptySet(), \"result\")");
        this.cookbookDTOAdapter = cookbookDTOAdapter;
        JsonAdapter<CookbookExtraDTO> cookbookExtraDTOAdapter = moshi.adapter(CookbookExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(cookbookExtraDTOAdapter, "moshi.adapter(CookbookEx…ava, emptySet(), \"extra\")");
        this.cookbookExtraDTOAdapter = cookbookExtraDTOAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("result");
            this.cookbookDTOAdapter.toJson(writer, value_.getResult());
            writer.name("extra");
            this.cookbookExtraDTOAdapter.toJson(writer, value_.getExtra());
            writer.endObject();
            return;
        }
        // A null value is never written as JSON null; toJson requires a non-null value.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public CookbookResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CookbookDTO cookbookDTO = null;
        CookbookExtraDTO cookbookExtraDTO = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // For {"extra":{...},"result":{...}}, index 1 is read first and sets
                // cookbookExtraDTO, then index 0 sets cookbookDTO. A repeated key replaces the
                // earlier value.
                if (index != 0) {
                    if (index == 1 && (cookbookExtraDTO = this.cookbookExtraDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpected = Util.unexpectedNull("extra", "extra", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"extra\",\n…         \"extra\", reader)");
                        throw unexpected;
                    }
                } else {
                    // A JSON null for "result" fails at once instead of waiting for the check
                    // after the loop.
                    cookbookDTO = this.cookbookDTOAdapter.fromJson(reader);
                    if (cookbookDTO == null) {
                        JsonDataException unexpected = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw unexpected;
                    }
                }
            } else {
                // An unknown key is skipped along with its full value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // result is checked first, so an object missing both keys reports only "result".
        if (cookbookDTO == null) {
            JsonDataException missing = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"result\", \"result\", reader)");
            throw missing;
        } else if (cookbookExtraDTO != null) {
            return new CookbookResultDTO(cookbookDTO, cookbookExtraDTO);
        } else {
            JsonDataException missing = Util.missingProperty("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"extra\", \"extra\", reader)");
            throw missing;
        }
    }

    @Override
    public String toString() {
        // Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name
        // and 1 for ')'.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
