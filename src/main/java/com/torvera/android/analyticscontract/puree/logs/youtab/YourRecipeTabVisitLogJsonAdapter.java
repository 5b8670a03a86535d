/*
 * Serializes YourRecipeTabVisitLog for Moshi. The type has no properties, so fromJson consumes one
 * JSON object, discarding each member, and returns a new instance, while toJson writes an empty
 * object. Nothing is looked up from the Moshi instance beyond its null check.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class YourRecipeTabVisitLogJsonAdapter extends JsonAdapter<YourRecipeTabVisitLog> {
    private final JsonReader.Options options;

    public YourRecipeTabVisitLogJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With no names in the table, selectName cannot return anything but -1.
        JsonReader.Options opts = JsonReader.Options.of();
        Intrinsics.checkNotNullExpressionValue(opts, "of()");
        this.options = opts;
    }

    @Override
    public YourRecipeTabVisitLog fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            // Each member is unmatched, so its name and value are both skipped to keep the reader
            // positioned at the next member or at the end of the object.
            if (reader.selectName(this.options) == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An empty object and one full of unknown members give the same result.
        return new YourRecipeTabVisitLog();
    }

    @Override
    public void toJson(JsonWriter writer, YourRecipeTabVisitLog value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // This adapter throws on null instead of writing null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public String toString() {
        // 43 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 21 for
        // "YourRecipeTabVisitLog".
        StringBuilder builderAction = new StringBuilder(43);
        String builderAction2;
        builderAction.append("GeneratedJsonAdapter").append('(');
        builderAction.append("YourRecipeTabVisitLog");
        builderAction.append(')');
        builderAction2 = builderAction.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return builderAction2;
    }
}
