/*
 * Reads and writes ClaimedPerksResultDTO as a JSON object whose result key holds an array, which a
 * List<PerkPreviewDTO> adapter from Moshi parses and writes. Unknown keys are skipped, and a
 * missing or null result fails the read.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class ClaimedPerksResultDTOJsonAdapter extends JsonAdapter<ClaimedPerksResultDTO> {
    private final JsonAdapter<List<PerkPreviewDTO>> listOfPerkPreviewDTOAdapter;
    private final JsonReader.Options options;

    public ClaimedPerksResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        // newParameterizedType builds the List<PerkPreviewDTO> type, so Moshi supplies a
        // collection adapter that reads a JSON array and converts each element with the
        // PerkPreviewDTO adapter.
        JsonAdapter<List<PerkPreviewDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, PerkPreviewDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…    emptySet(), \"result\")");
        this.listOfPerkPreviewDTOAdapter = listAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // Capacity 43 is 21 characters of GeneratedJsonAdapter(, 21 of ClaimedPerksResultDTO and
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ClaimedPerksResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ClaimedPerksResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Throws unless the next token opens an object, so a bare top-level array is rejected even
        // though result itself is an array.
        jsonReader.beginObject();
        List<PerkPreviewDTO> list = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0 && (list = this.listOfPerkPreviewDTOAdapter.fromJson(jsonReader)) == null) {
                JsonDataException e = Util.unexpectedNull("result", "result", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                throw e;
            }
        }
        jsonReader.endObject();
        // A null list here means result never appeared, and it is reported as a missing property.
        if (list != null) {
            return new ClaimedPerksResultDTO(list);
        }
        JsonDataException e = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
        throw e;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ClaimedPerksResultDTO claimedPerksResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(claimedPerksResultDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        // The list goes straight to the collection adapter, which writes it as a JSON array.
        this.listOfPerkPreviewDTOAdapter.toJson(writer, claimedPerksResultDTO.getResult());
        writer.endObject();
    }
}
