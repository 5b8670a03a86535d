package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;
import java.util.List;

import tf0.u0_2;

/**
 * Index 0 of options is "result" and index 1 is "extra". The nested branches below depend on that
 * order.
 */
public final class MeBookmarksResultDTOJsonAdapter extends JsonAdapter<MeBookmarksResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<BookmarkIdAndRecipeIdDTO>> listOfBookmarkIdAndRecipeIdDTOAdapter;
    private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

    public MeBookmarksResultDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.a("result", "extra");
        o_2.f(options, "of(\"result\", \"extra\")");
        this.options = options;
        // The list adapter is requested for a List of BookmarkIdAndRecipeIdDTO, so each array
        // element is decoded through that element type's adapter.
        JsonAdapter adapter = moshi.f(Types.j(List.class, BookmarkIdAndRecipeIdDTO.class), u0_2.d(), "result");
        o_2.f(adapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
        this.listOfBookmarkIdAndRecipeIdDTOAdapter = adapter;
        adapter = moshi.f(OffsetPaginationExtraDTO.class, u0_2.d(), "extra");
        o_2.f(adapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"extra\")");
        this.offsetPaginationExtraDTOAdapter = adapter;
    }

    @Override
    public MeBookmarksResultDTO b(JsonReader jsonReader) throws IOException {
        o_2.g(jsonReader, "reader");
        jsonReader.b();
        List<BookmarkIdAndRecipeIdDTO> list = null;
        OffsetPaginationExtraDTO offsetPaginationExtraDTO = null;
        while (jsonReader.m()) {
            int index = jsonReader.g0(this.options);
            // Only a null value or an absent key fails. An empty "result" array yields an empty
            // list and passes.
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        offsetPaginationExtraDTO = this.offsetPaginationExtraDTOAdapter.b(jsonReader);
                        if (offsetPaginationExtraDTO == null) {
                            JsonDataException e = a_2.w("extra", "extra", jsonReader);
                            o_2.f(e, "unexpectedNull(\"extra\", \"extra\", reader)");
                            throw e;
                        }
                    }
                } else {
                    list = this.listOfBookmarkIdAndRecipeIdDTOAdapter.b(jsonReader);
                    if (list == null) {
                        JsonDataException e = a_2.w("result", "result", jsonReader);
                        o_2.f(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                jsonReader.q0();
                jsonReader.s0();
            }
        }
        jsonReader.h();
        // "result" is checked before "extra", so when both are missing the error names "result".
        if (list == null) {
            JsonDataException e = a_2.o("result", "result", jsonReader);
            o_2.f(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } else if (offsetPaginationExtraDTO != null) {
            return new MeBookmarksResultDTO(list, offsetPaginationExtraDTO);
        } else {
            JsonDataException e = a_2.o("extra", "extra", jsonReader);
            o_2.f(e, "missingProperty(\"extra\", \"extra\", reader)");
            throw e;
        }
    }

    @Override
    public void i(JsonWriter writer, MeBookmarksResultDTO meBookmarksResultDTO) throws IOException {
        o_2.g(writer, "writer");
        if (meBookmarksResultDTO != null) {
            writer.g();
            writer.D("result");
            this.listOfBookmarkIdAndRecipeIdDTOAdapter.i(writer, meBookmarksResultDTO.b());
            writer.D("extra");
            this.offsetPaginationExtraDTOAdapter.i(writer, meBookmarksResultDTO.a());
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 21 + 20 + 1 = 42, the exact length of
        // "GeneratedJsonAdapter(MeBookmarksResultDTO)".
        StringBuilder stringBuilder = new StringBuilder(42);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("MeBookmarksResultDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        o_2.f(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
