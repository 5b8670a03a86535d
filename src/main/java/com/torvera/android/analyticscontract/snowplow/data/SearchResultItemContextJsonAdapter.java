/*
 * Converts SearchResultItemContext to and from a JSON object with one integer property,
 * position_in_result_set. The constructor builds the name table and gets an Integer adapter from
 * the supplied Moshi once, and toJson and fromJson reuse both on every call. Reading skips unknown
 * keys but rejects an explicit null and, once the object has been read, an absent value.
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

public final class SearchResultItemContextJsonAdapter extends JsonAdapter<SearchResultItemContext> {
    /**
     * Name table used by selectName: index 0 is position_in_result_set, and any other key gives
     * -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public SearchResultItemContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("position_in_result_set");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"position_in_result_set\")");
        this.options = of;
        // Integer.TYPE requests the adapter for primitive int. The last argument is the field name
        // Moshi uses in its error messages.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "positionInResultSet");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…   \"positionInResultSet\")");
        this.intAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchResultItemContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with an exception instead of being written as JSON null. The
        // message tells callers to wrap the adapter with nullSafe().
        if (value_ != null) {
            writer.beginObject();
            writer.name("position_in_result_set");
            // The int is boxed because intAdapter is typed as JsonAdapter<Integer>.
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getPositionInResultSet()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchResultItemContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null means the key has not been seen yet. A repeated key overwrites the earlier value,
        // so {"position_in_result_set":3,"position_in_result_set":5} gives 5.
        Integer positionInResultSet = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // The name and its value must both be skipped, or the next selectName call would
                // be made on the value.
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (positionInResultSet = this.intAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("positionInResultSet", "position_in_result_set", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"position…n_in_result_set\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // An absent property leaves positionInResultSet null and fails here, only after the whole
        // object has been consumed.
        if (positionInResultSet != null) {
            return new SearchResultItemContext(positionInResultSet.intValue());
        }
        JsonDataException missingProperty = Util.missingProperty("positionInResultSet", "position_in_result_set", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"positio…n_in_result_set\", reader)");
        throw missingProperty;
    }

    @Override
    public String toString() {
        // 45 is exactly the final length: 21 for "GeneratedJsonAdapter(", 23 for the class name
        // and 1 for ")".
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(").append("SearchResultItemContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
