/*
 * Reads and writes ChimeUncheckedCountsDTO as a JSON object whose only recognised key is
 * "unchecked_counts". The nested value goes through a ChimeCountsDTO adapter that the constructor
 * fetches from Moshi. fromJson loops over the object's names, decodes the matching one through
 * that delegate and discards unknown names with their values. An explicit null or a missing key
 * raises a JsonDataException, and a repeated key keeps its last value. toJson emits the same
 * single key and refuses a null value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ChimeUncheckedCountsDTOJsonAdapter extends JsonAdapter<ChimeUncheckedCountsDTO> {

    /**
     * The JSON spelling "unchecked_counts" differs from the Kotlin property name
     * "uncheckedCounts"; Options holds the JSON form, so selectName returns 0 only for it.
     */
    private final JsonReader.Options options = JsonReader.Options.of("unchecked_counts");
    private final JsonAdapter<ChimeCountsDTO> chimeCountsDTOAdapter;

    public ChimeUncheckedCountsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // No qualifier annotations are requested, and "uncheckedCounts" is the field name Moshi
        // reports if the lookup fails.
        JsonAdapter<ChimeCountsDTO> adapter = moshi.adapter(ChimeCountsDTO.class, SetsKt.emptySet(), "uncheckedCounts");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ChimeCount…Set(), \"uncheckedCounts\")");
        this.chimeCountsDTOAdapter = adapter;
    }

    @Override
    public ChimeUncheckedCountsDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            ChimeCountsDTO chimeCountsDTO = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    // A null from the delegate means the JSON value was null; the constructor
                    // would reject it anyway, so it fails here with a message naming the field.
                    if (index == 0 && (chimeCountsDTO = this.chimeCountsDTOAdapter.fromJson(reader)) == null) {
                        // The error message carries both the property name and the JSON key, plus
                        // the reader's current path.
                        JsonDataException exception = Util.unexpectedNull("uncheckedCounts", "unchecked_counts", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"unchecke…nchecked_counts\", reader)");
                        throw exception;
                    }
                } else {
                    // Skipping both name and value keeps the reader positioned at the next entry;
                    // unknown keys are therefore tolerated, not errors.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Null at this point can only mean "unchecked_counts" was absent, because an explicit
            // null already threw inside the loop.
            if (chimeCountsDTO != null) {
                return new ChimeUncheckedCountsDTO(chimeCountsDTO);
            }
            JsonDataException exception = Util.missingProperty("uncheckedCounts", "unchecked_counts", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"uncheck…nchecked_counts\", reader)");
            throw exception;
        } catch (Throwable thrown) {
            // Rethrows the caught exception unchanged, so checked IOException from the reader
            // passes through without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ChimeUncheckedCountsDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null instance is refused; nullSafe() is the way to allow JSON null.
        if (value_ != null) {
            writer.beginObject();
            writer.name("unchecked_counts");
            this.chimeCountsDTOAdapter.toJson(writer, value_.getUncheckedCounts());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Capacity 45 matches the output exactly: 21 for "GeneratedJsonAdapter(", 23 for
        // "ChimeUncheckedCountsDTO", 1 for ")".
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChimeUncheckedCountsDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Passes checked exceptions from the reader through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
