/*
 * Converts a JSON object holding a "result" list of cookbook entries and an "extra" pagination
 * object to CookbookEntriesResultDTO and back, using Moshi's streaming reader and writer. The
 * constructor asks Moshi for one adapter per property and keeps it, so reading and writing hand
 * each value to those adapters. Reading accepts the keys in any order and builds the result only
 * after the whole object is consumed. Writing emits both keys in a fixed order. Both properties
 * are required, and neither may be JSON null.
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

public final class CookbookEntriesResultDTOJsonAdapter extends JsonAdapter<CookbookEntriesResultDTO> {
    /**
     * selectName uses this key table: "result" maps to index 0 and "extra" to 1, following the
     * order given to Options.of, and any other key yields -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<CookbookEntryDTO>> listOfCookbookEntryDTOAdapter;
    private final JsonAdapter<CursorPaginationExtraDTO> cursorPaginationExtraDTOAdapter;

    public CookbookEntriesResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\", \"extra\")");
        this.options = readerOptions;
        // The list adapter is built from the parameterized type List<CookbookEntryDTO>, so each
        // element is parsed by the adapter Moshi supplies for CookbookEntryDTO. The last argument
        // names the property in error messages.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, CookbookEntryDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…    emptySet(), \"result\")");
        this.listOfCookbookEntryDTOAdapter = listAdapter;
        JsonAdapter extraAdapter = moshi.adapter(CursorPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(extraAdapter, "moshi.adapter(CursorPagi…ava, emptySet(), \"extra\")");
        this.cursorPaginationExtraDTOAdapter = extraAdapter;
    }

    @Override
    public CookbookEntriesResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<CookbookEntryDTO> list = null;
        CursorPaginationExtraDTO cursorPaginationExtraDTO = null;
        // A repeated key overwrites the value read earlier, so for {"extra":a,"extra":b} only b is
        // kept.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // An "extra" key whose value is JSON null fails at once with unexpectedNull.
                    // An absent key is reported only after the object ends.
                    if (index == 1 && (cursorPaginationExtraDTO = this.cursorPaginationExtraDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException e = Util.unexpectedNull("extra", "extra", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"extra\", \"extra\", reader)");
                        throw e;
                    }
                } else if ((list = this.listOfCookbookEntryDTOAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("result", "result", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                    throw e;
                }
            } else {
                // The name and its whole value, including nested objects or arrays, are skipped,
                // which keeps the reader positioned on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Absence is checked after endObject, with "result" before "extra", so an object lacking
        // both reports only "result" as missing.
        if (list == null) {
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } else if (cursorPaginationExtraDTO != null) {
            return new CookbookEntriesResultDTO(list, cursorPaginationExtraDTO);
        } else {
            JsonDataException e = Util.missingProperty("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"extra\", \"extra\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CookbookEntriesResultDTO cookbookEntriesResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with NullPointerException rather than written as JSON null.
        // Callers that need null output must wrap the adapter with nullSafe().
        if (cookbookEntriesResultDTO != null) {
            writer.beginObject();
            writer.name("result");
            this.listOfCookbookEntryDTOAdapter.toJson(writer, cookbookEntriesResultDTO.getResult());
            writer.name("extra");
            this.cursorPaginationExtraDTOAdapter.toJson(writer, cookbookEntriesResultDTO.getExtra());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 46 is the exact length of the text built here: 21 characters of prefix, 24 of
        // the class name and 1 closing parenthesis.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookEntriesResultDTO");
        sb.append(')');
        String name = sb.toString();
        Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }
}
