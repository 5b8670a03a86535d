/*
 * Maps SearchQuerySavedListLog to a JSON object with the members "keyword" and "total_hits", and
 * back. Reading matches each member name against a two-entry table, sends its value to a String or
 * an int adapter obtained from Moshi in the constructor, and skips unknown members. Once the
 * object is closed, both values must be present and non-null or a JsonDataException is thrown.
 * Writing always emits both members in the fixed order keyword, total_hits.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQuerySavedListLogJsonAdapter extends JsonAdapter<SearchQuerySavedListLog> {
    /**
     * Index 0 is "keyword" and index 1 is "total_hits"; fromJson branches on these positions, so
     * the order of the names passed to of() must stay in step with that code.
     */
    private final JsonReader.Options options;
    /**
     * Used for "keyword" both when reading and when writing.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public SearchQuerySavedListLogJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("keyword", "total_hits");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"keyword\", \"total_hits\")");
        this.options = opts;
        // "query" is the property name handed to Moshi for this lookup; it appears again in the
        // error messages below, while the JSON member is "keyword".
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "query");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"query\")");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(int.class, SetsKt.emptySet(), "totalHits");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Int::class\u2026 emptySet(), \"totalHits\")");
        this.intAdapter = adapter2;
    }

    @Override
    public SearchQuerySavedListLog fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start as null so that, after the loop, null means the member never appeared or was
        // never assigned.
        String string = null;
        Integer integer = null;
        while (reader.hasNext()) {
            int rcSelectName;
            rcSelectName = reader.selectName(this.options);
            if (rcSelectName != -1) {
                // Index 1 reads total_hits; an index of 0 falls to the else-branch that reads
                // keyword.
                if (rcSelectName != 0) {
                    // The assignment is inside the condition, so a duplicate member overwrites the
                    // earlier value and the last one wins.
                    if (rcSelectName == 1 && (integer = (Integer) this.intAdapter.fromJson(reader)) == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("totalHits", "total_hits", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"totalHit\u2026    \"total_hits\", reader)");
                        throw jsonDataException;
                    }
                } else if ((string = (String) this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException jsonDataException2 = Util.unexpectedNull("query", "keyword", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException2, "unexpectedNull(\"query\", \u2026ord\",\n            reader)");
                    throw jsonDataException2;
                }
            } else {
                // Unknown members are dropped: for {"keyword":"soup","total_hits":3,"x":true}, "x"
                // is skipped and the result is ("soup", 3).
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked before total_hits, so an object missing both members reports only the missing
        // keyword.
        if (string == null) {
            JsonDataException jsonDataException3 = Util.missingProperty("query", "keyword", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException3, "missingProperty(\"query\", \"keyword\", reader)");
            throw jsonDataException3;
        }
        if (integer == null) {
            JsonDataException jsonDataException4 = Util.missingProperty("totalHits", "total_hits", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException4, "missingProperty(\"totalHits\", \"total_hits\", reader)");
            throw jsonDataException4;
        }
        // integer is non-null past the check above, so unboxing cannot fail.
        return new SearchQuerySavedListLog(string, integer.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, SearchQuerySavedListLog value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // The getter's value is handed to stringAdapter without a null check here.
        writer.name("keyword");
        this.stringAdapter.toJson(writer, value_.getKeyword());
        writer.name("total_hits");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getTotalHits()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // 45 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 23 for
        // "SearchQuerySavedListLog".
        StringBuilder builderAction = new StringBuilder(45);
        String builderAction2;
        builderAction.append("GeneratedJsonAdapter").append('(');
        builderAction.append("SearchQuerySavedListLog");
        builderAction.append(')');
        builderAction2 = builderAction.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return builderAction2;
    }
}
