/*
 * Reads and writes PerksResultDTO as a JSON object with a result array of PerkPreviewDTO and an
 * extra object. The constructor gets a list adapter and a PerksResultExtraDTO adapter from Moshi
 * once. fromJson hands each recognised key to one of them, so parsing extra runs the nested
 * adapter for that type. Its final checks require both keys before the DTO is built. toJson writes
 * result then extra and rejects a null DTO.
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

import kotlin.collections.SetsKt;

public final class PerksResultDTOJsonAdapter extends JsonAdapter<PerksResultDTO> {
    private final JsonAdapter<PerksResultExtraDTO> perksResultExtraDTOAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<List<PerkPreviewDTO>> listOfPerkPreviewDTOAdapter;

    public PerksResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is result and index 1 is extra, and the branches in fromJson rely on this order.
        JsonReader.Options readerOptions = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\", \"extra\")");
        this.options = readerOptions;
        // Types.newParameterizedType builds the List<PerkPreviewDTO> type, so Moshi returns a
        // collection adapter whose elements go through its adapter for PerkPreviewDTO.
        JsonAdapter<List<PerkPreviewDTO>> adapterForList = moshi.adapter(Types.newParameterizedType(List.class, PerkPreviewDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapterForList, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
        this.listOfPerkPreviewDTOAdapter = adapterForList;
        JsonAdapter<PerksResultExtraDTO> adapterForExtra = moshi.adapter(PerksResultExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(adapterForExtra, "moshi.adapter(PerksResul\u2026ava, emptySet(), \"extra\")");
        this.perksResultExtraDTOAdapter = adapterForExtra;
    }

    @Override
    public PerksResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<PerkPreviewDTO> result = null;
        PerksResultExtraDTO extra = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Keys other than result and extra are skipped together with their values.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // Repeated keys overwrite, so the last result array in the object is the one kept.
                result = this.listOfPerkPreviewDTOAdapter.fromJson(jsonReader);
                // A literal null for result or extra fails at once as unexpectedNull. An absent
                // key fails only after the object ends, as missingProperty.
                if (result == null) {
                    JsonDataException exception = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                // Any JsonDataException raised inside the nested extra adapter, such as a missing
                // perks_left, propagates out of this call unchanged and aborts the whole read.
                extra = this.perksResultExtraDTOAdapter.fromJson(jsonReader);
                if (extra == null) {
                    JsonDataException exception = Util.unexpectedNull("extra", "extra", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"extra\", \"extra\", reader)");
                    throw exception;
                }
            }
        }
        jsonReader.endObject();
        // result is checked before extra, so an empty object {} reports result as the missing
        // property.
        if (result == null) {
            JsonDataException exception = Util.missingProperty("result", "result", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        } else if (extra != null) {
            return new PerksResultDTO(result, extra);
        } else {
            JsonDataException exception = Util.missingProperty("extra", "extra", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"extra\", \"extra\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PerksResultDTO perksResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (perksResultDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.listOfPerkPreviewDTOAdapter.toJson(jsonWriter, perksResultDTO.getResult());
            jsonWriter.name("extra");
            this.perksResultExtraDTOAdapter.toJson(jsonWriter, perksResultDTO.getExtra());
            jsonWriter.endObject();
            return;
        }
        // A null input is rejected instead of being written as JSON null; wrapping this adapter
        // with nullSafe() handles nullable values.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(PerksResultDTO) as the adapter's description.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PerksResultDTO");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
        return description;
    }
}
