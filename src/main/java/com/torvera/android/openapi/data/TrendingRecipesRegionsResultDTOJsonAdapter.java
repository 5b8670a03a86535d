/*
 * Converts between JSON objects and TrendingRecipesRegionsResultDTO through Moshi, passing the
 * single "result" array to a List<TrendingRecipesRegionDTO> adapter resolved once in the
 * constructor. fromJson keeps the list in a local until the object closes, failing on an explicit
 * null or an absent key, and toJson writes the one key back.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingRecipesRegionsResultDTOJsonAdapter extends JsonAdapter<TrendingRecipesRegionsResultDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<List<TrendingRecipesRegionDTO>> listOfTrendingRecipesRegionDTOAdapter;

    public TrendingRecipesRegionsResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With one name, selectName can only return 0 for "result" or -1 for anything else.
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        // Types.newParameterizedType builds the List<TrendingRecipesRegionDTO> type at runtime,
        // since a generic type cannot be written as a class literal.
        JsonAdapter<List<TrendingRecipesRegionDTO>> listOfTrendingRecipesRegionDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipesRegionDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfTrendingRecipesRegionDTOAdapter, "moshi.adapter(Types.newP\u2026a), emptySet(), \"result\")");
        this.listOfTrendingRecipesRegionDTOAdapter = listOfTrendingRecipesRegionDTOAdapter;
    }

    @Override
    public TrendingRecipesRegionsResultDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null until "result" is read; if the key repeats, the last list wins.
        List<TrendingRecipesRegionDTO> list = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    list = this.listOfTrendingRecipesRegionDTOAdapter.fromJson(reader);
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown keys are consumed with their values so the reader stays on the next
                // name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Null here can only mean the key never appeared, because an explicit null already threw
        // inside the loop.
        if (list != null) {
            return new TrendingRecipesRegionsResultDTO(list);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, TrendingRecipesRegionsResultDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused with an exception rather than written as JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("result");
            this.listOfTrendingRecipesRegionDTOAdapter.toJson(writer, value.getResult());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 53 = 21 for "GeneratedJsonAdapter(" + 31 for "TrendingRecipesRegionsResultDTO" + 1 for
        // ')'.
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingRecipesRegionsResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
