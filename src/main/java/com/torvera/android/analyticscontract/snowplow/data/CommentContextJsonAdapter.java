/*
 * Converts a CommentContext to and from a JSON object whose only property is "id". fromJson walks
 * the whole object, keeps the last "id" value, skips every other name, and fails when "id" is null
 * or absent. toJson writes exactly that one pair. The name table and int adapter are built once in
 * the constructor and shared by both directions.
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

public final class CommentContextJsonAdapter extends JsonAdapter<CommentContext> {
    /**
     * selectName returns 0 for "id" and -1 for any other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public CommentContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("id");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\")");
        this.options = readerOptions;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CommentContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        while (reader.hasNext()) {
            // An unmatched name is not consumed by selectName, so the -1 branch must call skipName
            // before skipValue.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A repeated "id" overwrites the earlier value. A null from the int adapter throws
                // at once instead of counting as absent.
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
        // id is still null only when no "id" name was read, so an input such as {"x": 1} ends in a
        // missing-property error.
        if (id != null) {
            return new CommentContext(id.intValue());
        }
        JsonDataException e = Util.missingProperty("id", "id", reader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CommentContext commentContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException with this message. Nullable output needs this
        // adapter wrapped with nullSafe().
        Objects.requireNonNull(commentContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(commentContext.getId()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 = 21 for "GeneratedJsonAdapter(" + 14 for "CommentContext" + 1 for ')'.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
