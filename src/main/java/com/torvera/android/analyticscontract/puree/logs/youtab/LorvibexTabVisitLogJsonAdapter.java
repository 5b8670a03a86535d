/*
 * Lets Moshi read and write LorvibexTabVisitLog, a log with no properties. The adapter keeps no
 * state except an empty name table, so one instance can be shared by every call. The Moshi
 * argument is checked for null but is not otherwise used.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for a log without fields: any JSON object reads as a new LorvibexTabVisitLog, and
 * writing always yields {}.
 */
public final class LorvibexTabVisitLogJsonAdapter extends JsonAdapter<LorvibexTabVisitLog> {
    /**
     * Built with no names, so selectName in fromJson returns -1 for every member it meets.
     */
    private final JsonReader.Options options;

    public LorvibexTabVisitLogJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of();
        Intrinsics.checkNotNullExpressionValue(opts, "of()");
        this.options = opts;
    }

    @Override
    public LorvibexTabVisitLog fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            // A non-matching selectName leaves the name unread, so skipName must come before
            // skipValue; together they drop one whole member, nested arrays and objects included.
            if (reader.selectName(this.options) == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The input carries no data, so each call returns a fresh instance, whatever members the
        // object had.
        return new LorvibexTabVisitLog();
    }

    @Override
    public void toJson(JsonWriter writer, LorvibexTabVisitLog value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input is refused with a NullPointerException rather than written as null; the
        // nullSafe() wrapper named in the message is the route for nullable values.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 41 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 19 for
        // "LorvibexTabVisitLog".
        StringBuilder builderAction = new StringBuilder(41);
        String builderAction2;
        builderAction.append("GeneratedJsonAdapter").append('(');
        builderAction.append("LorvibexTabVisitLog");
        builderAction.append(')');
        builderAction2 = builderAction.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return builderAction2;
    }
}
