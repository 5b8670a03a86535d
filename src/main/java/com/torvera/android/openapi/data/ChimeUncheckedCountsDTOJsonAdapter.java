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
     * Only "unchecked_counts" is matched. Every other name takes the else branch below.
     */
    private final JsonReader.Options options = JsonReader.Options.of("unchecked_counts");
    private final JsonAdapter<ChimeCountsDTO> chimeCountsDTOAdapter;

    public ChimeUncheckedCountsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        // The third argument is the property name "uncheckedCounts", not the JSON key
        // "unchecked_counts". The errors below carry both names.
        JsonAdapter<ChimeCountsDTO> adapter = moshi.adapter(ChimeCountsDTO.class, SetsKt.d(), "uncheckedCounts");
        Intrinsics.f(adapter, "moshi.adapter(ChimeCount…Set(), \"uncheckedCounts\")");
        this.chimeCountsDTOAdapter = adapter;
    }

    @Override
    public ChimeUncheckedCountsDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.g(reader, "reader");
            reader.b();
            ChimeCountsDTO chimeCountsDTO = null;
            while (reader.m()) {
                int index = reader.g0(this.options);
                if (index != -1) {
                    // A null for "unchecked_counts" throws at once. A repeated key overwrites the
                    // earlier value, so the last one wins.
                    if (index == 0 && (chimeCountsDTO = this.chimeCountsDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.w("uncheckedCounts", "unchecked_counts", reader);
                        Intrinsics.f(exception, "unexpectedNull(\"unchecke…nchecked_counts\", reader)");
                        throw exception;
                    }
                } else {
                    reader.q0();
                    reader.s0();
                }
            }
            reader.h();
            // chimeCountsDTO can still be null here only if the key never appeared. That case
            // throws a different exception from the explicit null above.
            if (chimeCountsDTO != null) {
                return new ChimeUncheckedCountsDTO(chimeCountsDTO);
            }
            JsonDataException exception = Util.o("uncheckedCounts", "unchecked_counts", reader);
            Intrinsics.f(exception, "missingProperty(\"uncheck…nchecked_counts\", reader)");
            throw exception;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike pass out unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ChimeUncheckedCountsDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        if (value_ != null) {
            writer.g();
            writer.D("unchecked_counts");
            this.chimeCountsDTOAdapter.toJson(writer, value_.getUncheckedCounts());
            writer.o();
            return;
        }
        // A null value is refused rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 45 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 23 for
        // "ChimeUncheckedCountsDTO", 1 for ")".
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChimeUncheckedCountsDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Passes checked exceptions from the reader through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
