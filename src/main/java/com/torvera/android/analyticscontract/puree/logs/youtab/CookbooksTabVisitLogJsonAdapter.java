/*
 * Converts CookbooksTabVisitLog to and from JSON for Moshi. The log has no properties, so reading
 * accepts any JSON object and drops all of its members, and writing always produces an empty
 * object. The Moshi argument is only null-checked because no nested adapter is needed.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class CookbooksTabVisitLogJsonAdapter extends JsonAdapter<CookbooksTabVisitLog> {
    private final JsonReader.Options options;

    public CookbooksTabVisitLogJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // An empty name table means selectName can never match, so every member of the input goes
        // to the skip branch.
        JsonReader.Options opts = JsonReader.Options.of();
        Intrinsics.checkNotNullExpressionValue(opts, "of()");
        this.options = opts;
    }

    @Override
    public CookbooksTabVisitLog fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            // On a miss, selectName returns -1 without consuming the name, so both skipName and
            // skipValue must run or the loop would never advance; for example {"a":[1,2]} is fully
            // consumed and still yields a new log.
            if (reader.selectName(this.options) == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new CookbooksTabVisitLog();
    }

    @Override
    public void toJson(JsonWriter writer, CookbooksTabVisitLog value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected rather than written as JSON null; nullable use must go through
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public String toString() {
        // 42 is the exact length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and 20 for
        // "CookbooksTabVisitLog".
        StringBuilder builderAction = new StringBuilder(42);
        String builderAction2;
        builderAction.append("GeneratedJsonAdapter").append('(');
        builderAction.append("CookbooksTabVisitLog");
        builderAction.append(')');
        builderAction2 = builderAction.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return builderAction2;
    }
}
