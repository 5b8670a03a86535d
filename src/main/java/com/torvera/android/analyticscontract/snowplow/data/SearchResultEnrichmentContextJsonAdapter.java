/*
 * Converts SearchResultEnrichmentContext to and from a JSON object with the keys type and
 * position, through a String adapter and an int adapter from the supplied Moshi. Reading loops
 * over the object's names, stores the recognised values, skips the rest, and only then checks that
 * both were found. Writing emits type first and position second.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

public final class SearchResultEnrichmentContextJsonAdapter extends JsonAdapter<SearchResultEnrichmentContext> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public SearchResultEnrichmentContextJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("type", "position");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "position");
        this.intAdapter = intAdapter;
    }

    @Override
    public SearchResultEnrichmentContext fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String type = null;
        // Boxed so that null marks position as not yet read; after the loop it is unboxed for the
        // constructor.
        Integer position = null;
        while (reader.hasNext()) {
            // Index 0 is type, 1 is position and -1 is any other name.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        position = this.intAdapter.fromJson(reader);
                        if (position == null) {
                            throw Util.unexpectedNull("position", "position", reader);
                        }
                    }
                } else {
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                }
            } else {
                // Both the name and its value are skipped so the reader rests on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // type is checked before position, so an empty object reports type as missing. Repeats of
        // either key keep the last value read.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        } else if (position != null) {
            return new SearchResultEnrichmentContext(type, position.intValue());
        } else {
            throw Util.missingProperty("position", "position", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SearchResultEnrichmentContext searchResultEnrichmentContext) throws IOException {
        // Null input throws NullPointerException with this message instead of producing JSON null.
        Objects.requireNonNull(searchResultEnrichmentContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("type");
        this.stringAdapter.toJson(writer, searchResultEnrichmentContext.getType());
        writer.name("position");
        this.intAdapter.toJson(writer, Integer.valueOf(searchResultEnrichmentContext.getPosition()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // 51 is the exact result length: 22 fixed characters plus 29 for the class name.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchResultEnrichmentContext");
        builder.append(')');
        return builder.toString();
    }
}
