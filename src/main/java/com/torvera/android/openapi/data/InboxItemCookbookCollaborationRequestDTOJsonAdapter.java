/*
 * Converts between JSON objects and InboxItemCookbookCollaborationRequestDTO. The constructor
 * resolves a String adapter and a primitive-int adapter once and builds a table of the two
 * accepted keys. fromJson walks the object, keeps each matched value in a local, skips unknown
 * keys, and builds the DTO only when both keys were seen. toJson writes "type" and then "id". The
 * adapter keeps no mutable state.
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

public final class InboxItemCookbookCollaborationRequestDTOJsonAdapter extends JsonAdapter<InboxItemCookbookCollaborationRequestDTO> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public InboxItemCookbookCollaborationRequestDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "type" and index 1 is "id"; the branches in fromJson depend on this order.
        JsonReader.Options options = JsonReader.Options.of("type", "id");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE asks Moshi for the adapter of the primitive int, so the value must be a
        // JSON number that fits an int.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
    }

    @Override
    public InboxItemCookbookCollaborationRequestDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String type = null;
        // The id is held boxed so that null can stand for "not seen"; a primitive would default to
        // 0 and hide a missing key.
        Integer id = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                // Unknown keys and their values are dropped so that extra fields do not cause a
                // failure.
                reader.skipValue();
            } else if (index == 0) {
                type = this.stringAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException e = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw e;
                }
            } else if (index == 1 && (id = this.intAdapter.fromJson(reader)) == null) {
                JsonDataException e = Util.unexpectedNull("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                throw e;
            }
        }
        reader.endObject();
        // Required keys are checked after endObject, type first. For example, {"id": 3} fails with
        // missingProperty for "type".
        if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (id != null) {
            // Safe to unbox here because the branch above ensures id is not null.
            return new InboxItemCookbookCollaborationRequestDTO(type, id.intValue());
        } else {
            JsonDataException e = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, InboxItemCookbookCollaborationRequestDTO inboxItemCookbookCollaborationRequestDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null.
        Objects.requireNonNull(inboxItemCookbookCollaborationRequestDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("type");
        this.stringAdapter.toJson(writer, inboxItemCookbookCollaborationRequestDTO.getType());
        writer.name("id");
        // The primitive id is boxed because the shared adapter is typed on Integer.
        this.intAdapter.toJson(writer, Integer.valueOf(inboxItemCookbookCollaborationRequestDTO.getId()));
        writer.endObject();
    }

    public String toString() {
        // 62 only sets the starting capacity and does not change the returned text.
        StringBuilder builder = new StringBuilder(62);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InboxItemCookbookCollaborationRequestDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
