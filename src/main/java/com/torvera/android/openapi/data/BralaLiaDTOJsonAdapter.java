/*
 * Converts between JSON objects and BralaLiaDTO through Moshi. The constructor looks up an int
 * adapter and a List<CommentDTO> adapter from the given Moshi once and keeps them for every call.
 * fromJson reads keys into nullable locals, hands each value to the matching adapter, and builds
 * the DTO only after the object closes; toJson writes the two fields back through the same
 * adapters.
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

/**
 * Reads and writes BralaLiaDTO. "total" and "items" are both required and non-null, and
 * unknown keys are skipped.
 */
public final class BralaLiaDTOJsonAdapter extends JsonAdapter<BralaLiaDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<CommentDTO>> listOfCommentDTOAdapter;

    private final JsonAdapter<Integer> intAdapter;

    public BralaLiaDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Name order sets the indexes selectName returns, 0 for "total" and 1 for "items", and the
        // branches in fromJson depend on exactly these indexes.
        JsonReader.Options options = JsonReader.Options.of("total", "items");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"total\", \"items\")");
        this.options = options;
        // Integer.TYPE requests the adapter for primitive int, boxed here as Integer so that a
        // total not yet seen can be held as null.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "total");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026ava, emptySet(), \"total\")");
        this.intAdapter = intAdapter;
        JsonAdapter<List<CommentDTO>> listOfCommentDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommentDTO.class), SetsKt.emptySet(), "items");
        Intrinsics.checkNotNullExpressionValue(listOfCommentDTOAdapter, "moshi.adapter(Types.newP\u2026     emptySet(), \"items\")");
        this.listOfCommentDTOAdapter = listOfCommentDTOAdapter;
    }

    @Override
    public BralaLiaDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both locals start null and stay null until their key is read, so null after the loop
        // means the key was absent; a repeated key simply overwrites the earlier value.
        Integer total = null;
        List<CommentDTO> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        // A JSON null here is reported as an unexpected null at once rather than
                        // left to the later missing-property check.
                        list = this.listOfCommentDTOAdapter.fromJson(reader);
                        if (list == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("items", "items", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"items\",\n\u2026         \"items\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    Integer readTotal = this.intAdapter.fromJson(reader);
                    if (readTotal == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("total", "total", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"total\", \u2026tal\",\n            reader)");
                        throw unexpectedNull;
                    }
                    total = readTotal;
                }
            } else {
                // Skipping both the name and its value keeps the reader aligned on the next key of
                // this object.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Required-field checks run only after endObject, in a fixed order, so an object missing
        // both keys reports "total" first.
        if (total == null) {
            JsonDataException missingProperty = Util.missingProperty("total", "total", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"total\", \"total\", reader)");
            throw missingProperty;
        } else if (list != null) {
            return new BralaLiaDTO(total.intValue(), list);
        } else {
            JsonDataException missingProperty = Util.missingProperty("items", "items", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"items\", \"items\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, BralaLiaDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused with an exception instead of being written as JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("total");
            this.intAdapter.toJson(writer, Integer.valueOf(value.getTotal()));
            writer.name("items");
            this.listOfCommentDTOAdapter.toJson(writer, value.getItems());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Gives a fixed debug label naming the adapted type.
     */
    @Override
    public String toString() {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "BralaLiaDTO" + 1 for ')'.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BralaLiaDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
