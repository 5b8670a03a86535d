/*
 * Reads and writes PremiumPreviewDashboardResultDTO as a JSON object with a single "result"
 * member. The member's value goes through a Moshi adapter for PremiumPreviewDashboardDTO, obtained
 * once in the constructor. fromJson collects the member while scanning the object and builds the
 * wrapper only if it was found; toJson writes the same one-member object back. Both directions
 * throw rather than produce a wrapper or an object without a dashboard.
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

public final class PremiumPreviewDashboardResultDTOJsonAdapter extends JsonAdapter<PremiumPreviewDashboardResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumPreviewDashboardDTO> premiumPreviewDashboardDTOAdapter;

    public PremiumPreviewDashboardResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 in these options stands for "result"; selectName returns -1 for every other
        // name.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"result"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
        this.options = readerOptions;
        JsonAdapter<PremiumPreviewDashboardDTO> adapter = moshi.adapter(PremiumPreviewDashboardDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumPre…va, emptySet(), \"result\")");
        this.premiumPreviewDashboardDTOAdapter = adapter;
    }

    @Override
    public PremiumPreviewDashboardResultDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Stays null until a "result" member is read; if the key repeats, the later value
            // replaces the earlier one.
            PremiumPreviewDashboardDTO premiumPreviewDashboardDTO = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails below with missingProperty: {"result": null} ends here, and {} ends
                    // after endObject.
                    if (index == 0 && (premiumPreviewDashboardDTO = this.premiumPreviewDashboardDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                } else {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value, leaving the reader at the next member.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            if (premiumPreviewDashboardDTO != null) {
                return new PremiumPreviewDashboardResultDTO(premiumPreviewDashboardDTO);
            }
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        } catch (Throwable throwable) {
            // Passes every throwable on unchanged, including the JsonDataException raised above
            // and checked IOExceptions from the reader, which fromJson does not declare.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPreviewDashboardResultDTO premiumPreviewDashboardResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (premiumPreviewDashboardResultDTO != null) {
            writer.beginObject();
            writer.name("result");
            this.premiumPreviewDashboardDTOAdapter.toJson(writer, premiumPreviewDashboardResultDTO.getResult());
            writer.endObject();
            return;
        }
        // A null wrapper is refused rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(PremiumPreviewDashboardResultDTO)";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
