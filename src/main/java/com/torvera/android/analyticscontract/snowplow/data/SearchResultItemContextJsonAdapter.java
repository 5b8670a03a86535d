package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kg0.u0_2;

import ve0.a_2;

import wg0.o_2;

/**
 * Reads and writes SearchResultItemContext as a JSON object with the single property
 * "position_in_result_set", which must be present and non-null.
 */
public final class SearchResultItemContextJsonAdapter extends JsonAdapter<SearchResultItemContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    public SearchResultItemContextJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        // selectName returns an index into this list, so index 0 in fromJson stands for
        // "position_in_result_set".
        JsonReader.Options of = JsonReader.Options.of("position_in_result_set");
        o_2.f(of, "of(\"position_in_result_set\")");
        this.options = of;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, u0_2.d(), "positionInResultSet");
        o_2.f(adapter, "moshi.adapter(Int::class…   \"positionInResultSet\")");
        this.intAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchResultItemContext value_) throws IOException {
        o_2.g(writer, "writer");
        // A null value is rejected rather than written as JSON null; nullable values need this
        // adapter wrapped with nullSafe().
        if (value_ != null) {
            writer.beginObject();
            writer.name("position_in_result_set");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getPositionInResultSet()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchResultItemContext fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.beginObject();
        Integer num = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown properties are skipped, not rejected, and a repeated key overwrites the
            // earlier value.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (num = this.intAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = a_2.w("positionInResultSet", "position_in_result_set", reader);
                o_2.f(unexpectedNull, "unexpectedNull(\"position…n_in_result_set\", reader)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // An absent property leaves num null and fails here, only after the whole object has been
        // consumed.
        if (num != null) {
            return new SearchResultItemContext(num.intValue());
        }
        JsonDataException missingProperty = a_2.o("positionInResultSet", "position_in_result_set", reader);
        o_2.f(missingProperty, "missingProperty(\"positio…n_in_result_set\", reader)");
        throw missingProperty;
    }

    @Override
    public String toString() {
        // 45 = "GeneratedJsonAdapter(" (21) + "SearchResultItemContext" (23) + ")" (1).
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(").append("SearchResultItemContext");
        sb.append(')');
        String result = sb.toString();
        o_2.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
