/*
 * Maps a CookbookContext to a JSON object holding only "unguessable_id", and back. Reading scans
 * every name, keeps the last "unguessable_id" string, and skips the rest. It throws
 * JsonDataException if that property is null or never appears. Writing emits the single pair taken
 * from getUnguessableId. The name table and string adapter are set up once in the constructor and
 * used by both fromJson and toJson.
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

public final class CookbookContextJsonAdapter extends JsonAdapter<CookbookContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public CookbookContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 of this table is the only possible match; selectName yields -1 for every other
        // name.
        JsonReader.Options readerOptions = JsonReader.Options.of("unguessable_id");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"unguessable_id\")");
        this.options = readerOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "unguessableId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…),\n      \"unguessableId\")");
        this.stringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String unguessableId = null;
        while (reader.hasNext()) {
            // On -1 the name is still pending in the reader, so skipName must run before skipValue
            // to drop both.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The assignment happens inside the test. A JSON null, as in {"unguessable_id":
                // null}, is an error here rather than a missing value, and a repeated key keeps
                // its last value.
                if (index == 0 && (unguessableId = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("unguessableId", "unguessable_id", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"unguessa…\"unguessable_id\", reader)");
                    throw e;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // unguessableId is null here only when the key never appeared, as in {} or {"other": "x"},
        // which leads to the missing-property error below.
        if (unguessableId != null) {
            return new CookbookContext(unguessableId);
        }
        JsonDataException e = Util.missingProperty("unguessableId", "unguessable_id", reader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"unguess…\"unguessable_id\", reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CookbookContext cookbookContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null argument throws NullPointerException with this message. Wrap the adapter with
        // nullSafe() to write nullable values.
        Objects.requireNonNull(cookbookContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("unguessable_id");
        this.stringAdapter.toJson(writer, cookbookContext.getUnguessableId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 37 = 21 for "GeneratedJsonAdapter(" + 15 for "CookbookContext" + 1 for ')'.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
