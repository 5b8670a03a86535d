/*
 * Moshi adapter for PerkResultDTO that reads a JSON object with result and extra keys, passing
 * each value to the PerkDTO or PerkResultExtraDTO adapter. fromJson accepts the keys in any order,
 * skips unknown keys, rejects an explicit null at once, and checks after the object closes that
 * both keys were seen. toJson always writes result and then extra.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PerkResultDTOJsonAdapter extends JsonAdapter<PerkResultDTO> {

    /**
     * Index 0 is result and index 1 is extra; the if chain in fromJson branches on these
     * positions.
     */
    private final Options options;

    private final JsonAdapter<PerkDTO> perkDTOAdapter;

    private final JsonAdapter<PerkResultExtraDTO> perkResultExtraDTOAdapter;

    public PerkResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Options readerOptions = Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\", \"extra\")");
        this.options = readerOptions;
        // Both child adapters come from the Moshi instance, so nested objects are parsed by
        // whatever adapters that Moshi has for PerkDTO and PerkResultExtraDTO.
        JsonAdapter<PerkDTO> perkJsonAdapter = moshi.adapter(PerkDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(perkJsonAdapter, "moshi.adapter(PerkDTO::c…ptySet(),\n      \"result\")");
        this.perkDTOAdapter = perkJsonAdapter;
        JsonAdapter<PerkResultExtraDTO> extraJsonAdapter = moshi.adapter(PerkResultExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(extraJsonAdapter, "moshi.adapter(PerkResult…ava, emptySet(), \"extra\")");
        this.perkResultExtraDTOAdapter = extraJsonAdapter;
    }

    @Override
    public PerkResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        PerkDTO result = null;
        PerkResultExtraDTO extra = null;
        while (reader.hasNext()) {
            // selectName returns only -1, 0 or 1 for this two-name table. 0 goes to the final else
            // branch, 1 to the inner if, and -1 skips the key.
            int index = reader.selectName(this.options);
            // Skipping both the name and the value of an unknown key keeps the reader in step for
            // the next key.
            if (index == -1) {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    // A repeated extra key is read again and the later value replaces the earlier
                    // one; the same holds for result.
                    extra = this.perkResultExtraDTOAdapter.fromJson(reader);
                    if (extra == null) {
                        JsonDataException exception = Util.unexpectedNull("extra", "extra", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"extra\", \"extra\", reader)");
                        throw exception;
                    }
                }
            } else {
                result = this.perkDTOAdapter.fromJson(reader);
                if (result == null) {
                    JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // result is checked first, so a body missing both keys reports result.
        if (result == null) {
            JsonDataException exception = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        }
        // The last check is inverted: the object is built when extra is present, otherwise the
        // missingProperty error below is thrown.
        if (extra != null) {
            return new PerkResultDTO(result, extra);
        }
        JsonDataException exception = Util.missingProperty("extra", "extra", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"extra\", \"extra\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, PerkResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null PerkResultDTO through this adapter throws; callers needing JSON null wrap
        // it with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Nested values are written through the same child adapters used for reading, so the
        // output matches the shape fromJson expects.
        writer.beginObject();
        writer.name("result");
        this.perkDTOAdapter.toJson(writer, value_.getResult());
        writer.name("extra");
        this.perkResultExtraDTOAdapter.toJson(writer, value_.getExtra());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 35 is the exact length of GeneratedJsonAdapter(PerkResultDTO): 20 + 1 + 13 + 1.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("PerkResultDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
