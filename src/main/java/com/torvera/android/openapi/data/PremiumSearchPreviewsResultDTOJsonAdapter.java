/*
 * Reads and writes PremiumSearchPreviewsResultDTO as a JSON object with a single result member
 * holding an array. The constructor obtains from Moshi one adapter for
 * List<PremiumSearchPreviewDTO>, which handles the array and each of its elements. fromJson skips
 * every other member, rejects a null or missing result and wraps the list; toJson writes the list
 * back under the same name.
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

/**
 * A {@code JsonAdapter} for {@link PremiumSearchPreviewsResultDTO}.
 */
public final class PremiumSearchPreviewsResultDTOJsonAdapter extends JsonAdapter<PremiumSearchPreviewsResultDTO> {
    /**
     * Contains only result, so selectName yields 0 for it and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<PremiumSearchPreviewDTO>> listOfPremiumSearchPreviewDTOAdapter;

    public PremiumSearchPreviewsResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"result\")");
        options = names;
        // Types.newParameterizedType builds the List<PremiumSearchPreviewDTO> type at runtime,
        // since a class literal cannot carry the element type.
        JsonAdapter<List<PremiumSearchPreviewDTO>> adapter = moshi.adapter(
                Types.newParameterizedType(List.class, PremiumSearchPreviewDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
        listOfPremiumSearchPreviewDTOAdapter = adapter;
    }

    @Override
    public PremiumSearchPreviewsResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<PremiumSearchPreviewDTO> result = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    result = listOfPremiumSearchPreviewDTOAdapter.fromJson(reader);
                    // An explicit JSON null fails here; an empty array [] is accepted and gives an
                    // empty list.
                    if (result == null) {
                        JsonDataException e = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Example: {"other": 1} skips other, leaves result null and fails here with a
        // missing-property error naming result.
        if (result == null) {
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
        }
        return new PremiumSearchPreviewsResultDTO(result);
    }

    @Override
    public void toJson(JsonWriter writer, PremiumSearchPreviewsResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // Refuses a null DTO instead of writing JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result");
        listOfPremiumSearchPreviewDTOAdapter.toJson(writer, value_.getResult());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 52 = 21 for "GeneratedJsonAdapter(" + 30 for the class name + 1 for the closing
        // parenthesis, so the builder never has to grow.
        String s = new StringBuilder(52).append("GeneratedJsonAdapter(").append("PremiumSearchPreviewsResultDTO")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
