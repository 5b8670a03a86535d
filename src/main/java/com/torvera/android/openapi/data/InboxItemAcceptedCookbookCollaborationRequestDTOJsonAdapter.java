/*
 * Converts between JSON objects and InboxItemAcceptedCookbookCollaborationRequestDTO. The
 * constructor resolves a String adapter and a CookbookInboxDTO adapter from the Moshi instance
 * once, and builds a table of the two accepted keys. fromJson matches each key against that table
 * by index and fills local variables, then checks that both were present before it builds the
 * value. toJson writes both keys in a fixed order. All fields are final, so no state carries over
 * between calls.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class InboxItemAcceptedCookbookCollaborationRequestDTOJsonAdapter extends JsonAdapter<InboxItemAcceptedCookbookCollaborationRequestDTO> {
    private final JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public InboxItemAcceptedCookbookCollaborationRequestDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here sets the indices used in fromJson, where 0 is "type" and 1 is "cookbook".
        // Reordering this list means the index branches must change as well.
        JsonReader.Options options = JsonReader.Options.of("type", "cookbook");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"cookbook\")");
        this.options = options;
        // The last argument gives the field name that Moshi uses when it reports a problem with
        // this adapter.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter = moshi.adapter(CookbookInboxDTO.class, SetsKt.emptySet(), "cookbook");
        Intrinsics.checkNotNullExpressionValue(cookbookInboxDTOAdapter, "moshi.adapter(CookbookIn\u2026, emptySet(), \"cookbook\")");
        this.cookbookInboxDTOAdapter = cookbookInboxDTOAdapter;
    }

    @Override
    public InboxItemAcceptedCookbookCollaborationRequestDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A null local means the key has not been seen yet. An explicit JSON null is not stored
        // here; it is rejected as soon as it is read.
        String type = null;
        CookbookInboxDTO cookbookInboxDTO = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped together with their values, so extra fields in the JSON do
            // not stop parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                type = this.stringAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException e = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw e;
                }
            } else if (index == 1 && (cookbookInboxDTO = this.cookbookInboxDTOAdapter.fromJson(reader)) == null) {
                JsonDataException e = Util.unexpectedNull("cookbook", "cookbook", reader);
                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                throw e;
            }
        }
        reader.endObject();
        // Runs only after the object has closed. Type is checked first, so when both keys are
        // missing the error names "type".
        if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (cookbookInboxDTO != null) {
            return new InboxItemAcceptedCookbookCollaborationRequestDTO(type, cookbookInboxDTO);
        } else {
            JsonDataException e = Util.missingProperty("cookbook", "cookbook", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"cookbook\", \"cookbook\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, InboxItemAcceptedCookbookCollaborationRequestDTO inboxItemAcceptedCookbookCollaborationRequestDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of writing JSON null; nullable callers must wrap the
        // adapter with nullSafe().
        Objects.requireNonNull(inboxItemAcceptedCookbookCollaborationRequestDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("type");
        this.stringAdapter.toJson(writer, inboxItemAcceptedCookbookCollaborationRequestDTO.getType());
        writer.name("cookbook");
        this.cookbookInboxDTOAdapter.toJson(writer, inboxItemAcceptedCookbookCollaborationRequestDTO.getCookbook());
        writer.endObject();
    }

    public String toString() {
        // 70 is only the starting buffer size. The result is always
        // "GeneratedJsonAdapter(InboxItemAcceptedCookbookCollaborationRequestDTO)".
        StringBuilder builder = new StringBuilder(70);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InboxItemAcceptedCookbookCollaborationRequestDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
