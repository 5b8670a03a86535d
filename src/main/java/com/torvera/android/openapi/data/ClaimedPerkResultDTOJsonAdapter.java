/*
 * Reads and writes ClaimedPerkResultDTO as a JSON object with a single result key and hands the
 * nested value to the ClaimedPerkDTO adapter obtained from Moshi. fromJson ignores other keys and
 * fails if result is absent or null, while toJson writes exactly that one key on every call.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class ClaimedPerkResultDTOJsonAdapter extends JsonAdapter<ClaimedPerkResultDTO> {
    private final JsonAdapter<ClaimedPerkDTO> claimedPerkDTOAdapter;
    private final JsonReader.Options options;

    public ClaimedPerkResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A single-entry table, so selectName can only return 0 for result or -1 for any other
        // key.
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        JsonAdapter<ClaimedPerkDTO> claimedPerkDTOAdapter = moshi.adapter(ClaimedPerkDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(claimedPerkDTOAdapter, "moshi.adapter(ClaimedPer…va, emptySet(), \"result\")");
        this.claimedPerkDTOAdapter = claimedPerkDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // Capacity 42 is 21 characters of GeneratedJsonAdapter(, 20 of ClaimedPerkResultDTO and
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ClaimedPerkResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ClaimedPerkResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ClaimedPerkDTO claimedPerkDTO = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0 && (claimedPerkDTO = this.claimedPerkDTOAdapter.fromJson(jsonReader)) == null) {
                JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\",…        \"result\", reader)");
                throw e;
            }
        }
        jsonReader.endObject();
        // Null after the loop means the key never appeared, which is reported as a missing
        // property rather than an unexpected null.
        if (claimedPerkDTO != null) {
            return new ClaimedPerkResultDTO(claimedPerkDTO);
        }
        JsonDataException e = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ClaimedPerkResultDTO claimedPerkResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null wrapper throws with this message; calling nullSafe() on the adapter makes it
        // write JSON null instead.
        Objects.requireNonNull(claimedPerkResultDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        this.claimedPerkDTOAdapter.toJson(writer, claimedPerkResultDTO.getResult());
        writer.endObject();
    }
}
