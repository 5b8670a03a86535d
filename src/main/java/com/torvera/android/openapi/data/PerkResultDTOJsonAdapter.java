package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

/**
 * Both "result" and "extra" are required and may not be JSON null. Unknown keys are skipped.
 */
public final class PerkResultDTOJsonAdapter extends JsonAdapter<PerkResultDTO> {

    private final Options options;

    private final JsonAdapter<PerkDTO> perkDTOAdapter;

    private final JsonAdapter<PerkResultExtraDTO> perkResultExtraDTOAdapter;

    public PerkResultDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        // Index 0 is "result" and index 1 is "extra"; the branches in fromJson test these numbers.
        Options readerOptions = Options.of("result", "extra");
        o_2.f(readerOptions, "of(\"result\", \"extra\")");
        this.options = readerOptions;
        JsonAdapter<PerkDTO> perkJsonAdapter = moshi.adapter(PerkDTO.class, u0_2.d(), "result");
        o_2.f(perkJsonAdapter, "moshi.adapter(PerkDTO::c…ptySet(),\n      \"result\")");
        this.perkDTOAdapter = perkJsonAdapter;
        JsonAdapter<PerkResultExtraDTO> extraJsonAdapter = moshi.adapter(PerkResultExtraDTO.class, u0_2.d(), "extra");
        o_2.f(extraJsonAdapter, "moshi.adapter(PerkResult…ava, emptySet(), \"extra\")");
        this.perkResultExtraDTOAdapter = extraJsonAdapter;
    }

    @Override
    public PerkResultDTO fromJson(JsonReader reader) throws IOException {
        o_2.g(reader, "reader");
        reader.beginObject();
        PerkDTO result = null;
        PerkResultExtraDTO extra = null;
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    extra = this.perkResultExtraDTOAdapter.fromJson(reader);
                    if (extra == null) {
                        JsonDataException exception = a_2.w("extra", "extra", reader);
                        o_2.f(exception, "unexpectedNull(\"extra\", \"extra\", reader)");
                        throw exception;
                    }
                }
            } else {
                result = this.perkDTOAdapter.fromJson(reader);
                if (result == null) {
                    JsonDataException exception = a_2.w("result", "result", reader);
                    o_2.f(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // result is checked before extra, so when both are missing the error names "result".
        if (result == null) {
            JsonDataException exception = a_2.o("result", "result", reader);
            o_2.f(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        }
        if (extra != null) {
            return new PerkResultDTO(result, extra);
        }
        JsonDataException exception = a_2.o("extra", "extra", reader);
        o_2.f(exception, "missingProperty(\"extra\", \"extra\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, PerkResultDTO value_) throws IOException {
        o_2.g(writer, "writer");
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Both keys are always written, in the same order as the reader options.
        writer.beginObject();
        writer.name("result");
        this.perkDTOAdapter.toJson(writer, value_.getResult());
        writer.name("extra");
        this.perkResultExtraDTOAdapter.toJson(writer, value_.getExtra());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 35 is the exact length: "GeneratedJsonAdapter" (20) + "(" (1) + "PerkResultDTO" (13) +
        // ")" (1).
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("PerkResultDTO");
        sb.append(')');
        String string = sb.toString();
        o_2.f(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
