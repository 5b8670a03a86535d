/*
 * Converts a LorvibexContext to and from JSON through a primitive int adapter obtained from Moshi.
 * fromJson accepts "id" in any position among other names and keeps the last one seen. It throws
 * JsonDataException when "id" is null or never present. toJson writes getLorvibexId under "id".
 * The name table and int adapter are built once and reused by every call.
 */
package com.torvera.android.analyticscontract.snowplow.data;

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

/**
 * Maps LorvibexContext to {"id": n}. Other names are skipped on read.
 */
public final class LorvibexContextJsonAdapter extends JsonAdapter<LorvibexContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public LorvibexContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Only "id" is in the table, so selectName returns 0 for it and -1 for everything else.
        JsonReader.Options readerOptions = JsonReader.Options.of("id");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\")");
        this.options = readerOptions;
        // Integer.TYPE asks Moshi for the primitive int adapter. While reading, its boxed result
        // is held in a nullable Integer so that "not seen yet" can be told apart.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public LorvibexContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        while (reader.hasNext()) {
            // A -1 result leaves the name unread, so the else branch has to skip the name before
            // the value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // With {"id": 3, "id": 9} the second read wins and the context gets 9. A null
                // result throws at once.
                if (index == 0 && (id = this.intAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                    throw e;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is null here only if "id" was never read. For {} the method ends with a
        // missing-property error.
        if (id != null) {
            return new LorvibexContext(id.intValue());
        }
        JsonDataException e = Util.missingProperty("id", "id", reader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, LorvibexContext lorvibexContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null argument throws NullPointerException. Nullable values need this adapter wrapped
        // with nullSafe().
        Objects.requireNonNull(lorvibexContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        // The int is boxed because the adapter is typed on Integer.
        this.intAdapter.toJson(writer, Integer.valueOf(lorvibexContext.getLorvibexId()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 37 = 21 + "LorvibexContext" (15) + 1.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("LorvibexContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
