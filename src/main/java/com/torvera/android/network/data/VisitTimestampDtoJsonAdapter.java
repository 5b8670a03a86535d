/*
 * Converts a VisitTimestampDto to and from a JSON object holding a single "timestamp" string, with
 * Moshi driving both directions. The constructor resolves the options table and the String adapter
 * once, and fromJson and toJson reuse them on every call. Reading skips unknown keys and accepts a
 * missing "timestamp", but rejects an explicit null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VisitTimestampDtoJsonAdapter extends JsonAdapter<VisitTimestampDto> {
    /**
     * Name table used by selectName: index 0 is "timestamp", and any other key gives -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public VisitTimestampDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("timestamp");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"timestamp\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "timestamp");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026.emptySet(), \"timestamp\")");
        this.stringAdapter = adapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(VisitTimestampDto)";
    }

    @Override
    public VisitTimestampDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        String timestamp = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // For {"timestamp":"t","x":1} the first key yields 0 and the second yields -1, so "x"
            // and its value are skipped instead of failing the read.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                timestamp = this.stringAdapter.fromJson(jsonReader);
                if (timestamp == null) {
                    // An explicit "timestamp": null is rejected here, unlike a missing key, which
                    // falls back below; the message carries the reader path, such as $.timestamp.
                    throw new JsonDataException("Non-null value 'timestamp' was null at " + jsonReader.getPath());
                }
            }
        }
        jsonReader.endObject();
        // Start from the default instance so a missing timestamp keeps its default value
        VisitTimestampDto visitTimestampDto = new VisitTimestampDto(null, 1, null);
        if (timestamp == null) {
            timestamp = visitTimestampDto.getTimestamp();
        }
        // copy builds the returned object, so the caller gets a new instance holding either the
        // parsed timestamp or the default one.
        return visitTimestampDto.copy(timestamp);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, VisitTimestampDto visitTimestampDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // Null input fails here; callers that may pass null need the nullSafe wrapper named in the
        // message.
        Objects.requireNonNull(visitTimestampDto, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("timestamp");
        this.stringAdapter.toJson(jsonWriter, visitTimestampDto.getTimestamp());
        jsonWriter.endObject();
    }
}
