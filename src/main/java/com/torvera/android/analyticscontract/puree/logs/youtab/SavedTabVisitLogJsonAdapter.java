/*
 * Reads and writes SavedTabVisitLog as JSON for Moshi. The log has no properties, so fromJson only
 * checks that the input is an object and skips each member, and toJson writes {} for any non-null
 * value. The Moshi instance is accepted and null-checked but not used.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class SavedTabVisitLogJsonAdapter extends JsonAdapter<SavedTabVisitLog> {
    private final JsonReader.Options options;

    public SavedTabVisitLogJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // No names are registered, so no member can ever be selected.
        JsonReader.Options opts = JsonReader.Options.of();
        Intrinsics.checkNotNullExpressionValue(opts, "of()");
        this.options = opts;
    }

    @Override
    public SavedTabVisitLog fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            // -1 means the name is not in the table, which is every name here; the name and then
            // its value are skipped so the reader moves to the next member.
            if (reader.selectName(this.options) == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new SavedTabVisitLog();
    }

    @Override
    public void toJson(JsonWriter writer, SavedTabVisitLog value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is an error here rather than JSON null; a nullSafe() wrapper handles null before
        // this method is reached.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public String toString() {
        // 38 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 16 for
        // "SavedTabVisitLog".
        StringBuilder builderAction = new StringBuilder(38);
        String builderAction2;
        builderAction.append("GeneratedJsonAdapter").append('(');
        builderAction.append("SavedTabVisitLog");
        builderAction.append(')');
        builderAction2 = builderAction.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return builderAction2;
    }
}
