/*
 * Converts ChallengeContext to and from {"id":n} for Moshi. fromJson scans the object's members,
 * passes the "id" value to an int adapter fetched from Moshi in the constructor and skips other
 * members. After the object ends it requires that an id was read. toJson emits exactly that one
 * member.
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

public final class ChallengeContextJsonAdapter extends JsonAdapter<ChallengeContext> {
    private final JsonReader.Options options;
    /**
     * Boxed Integer adapter for the primitive int id, used in both directions.
     */
    private final JsonAdapter<Integer> intAdapter;

    public ChallengeContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // "id" is the only entry, at index 0.
        JsonReader.Options opts = JsonReader.Options.of("id");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"id\")");
        this.options = opts;
        JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
    }

    @Override
    public ChallengeContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null here after the loop means "id" never appeared.
        Integer integer = null;
        while (reader.hasNext()) {
            int rcSelectName;
            rcSelectName = reader.selectName(this.options);
            if (rcSelectName != -1) {
                // Assignment inside the condition: a later duplicate "id" overwrites an earlier
                // one, and a null result throws unexpectedNull right away.
                if (rcSelectName == 0 && (integer = this.intAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unmatched members are skipped name first, then value, so {"id":3,"x":{}} still
                // yields id 3.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without "id" fails here, after endObject, with missingProperty.
        if (integer == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        return new ChallengeContext(integer.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, ChallengeContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of producing JSON null; nullSafe() is the way to allow it, as
        // the message says.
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
        // 38 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 16 for
        // "ChallengeContext".
        StringBuilder builder = new StringBuilder(38);
        String text;
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("ChallengeContext");
        builder.append(')');
        text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }
}
