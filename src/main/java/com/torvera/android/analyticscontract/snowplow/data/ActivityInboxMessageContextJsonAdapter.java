/*
 * Moshi adapter for ActivityInboxMessageContext, whose single required int is stored under "id".
 * fromJson loops over the object's members, reads "id" through an int adapter obtained in the
 * constructor and skips any other member. After the object closes, it builds the context only if
 * an id was seen. toJson writes one member, {"id":n}.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityInboxMessageContextJsonAdapter extends JsonAdapter<ActivityInboxMessageContext> {
    /**
     * A single entry, so selectName returns 0 for "id" and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public ActivityInboxMessageContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("id");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"id\")");
        this.options = opts;
        // Requested for the primitive int type, so the result is boxed as Integer while reading
        // and unboxed when building the context.
        JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
    }

    @Override
    public ActivityInboxMessageContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until an "id" member is read; this is how a missing id is detected after the
        // loop.
        Integer integer = null;
        while (reader.hasNext()) {
            int rcSelectName;
            rcSelectName = reader.selectName(this.options);
            if (rcSelectName != -1) {
                // The adapter result is assigned inside the condition, so a repeated "id" replaces
                // the earlier value; a null result fails at once with unexpectedNull.
                if (rcSelectName == 0 && (integer = this.intAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Other members are consumed and ignored, e.g. {"id":7,"extra":"x"} yields the
                // context with id 7.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached for {} or an object with only unknown members; missingProperty names the
        // property and JSON member, both "id".
        if (integer == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        return new ActivityInboxMessageContext(integer.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, ActivityInboxMessageContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused rather than written as JSON null; the message names nullSafe() as the
        // way to allow it.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // 49 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 27 for
        // "ActivityInboxMessageContext".
        StringBuilder builder = new StringBuilder(49);
        String text;
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("ActivityInboxMessageContext");
        builder.append(')');
        text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }
}
