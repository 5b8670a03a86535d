/*
 * Reads and writes the metadata object as JSON with Moshi, mapping country_code and ingredient
 * onto the DTO's two nullable strings through one String adapter. fromJson accepts missing keys,
 * explicit nulls and unknown keys without error, so any JSON object, even {}, yields a DTO. toJson
 * hands both fields to the adapter in a fixed order, nulls included, and rejects only a null DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class TrendingContentRecipesPerObjectAllOfMetadataDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesPerObjectAllOfMetadataDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public TrendingContentRecipesPerObjectAllOfMetadataDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("country_code", "ingredient");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"country_code\", \"ingredient\")");
        this.options = options;
        // One adapter serves both fields because both are Strings and neither is required.
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "countryCode");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…mptySet(), \"countryCode\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public TrendingContentRecipesPerObjectAllOfMetadataDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String countryCode = null;
        String ingredient = null;
        while (jsonReader.hasNext()) {
            // selectName returns 0 for country_code and 1 for ingredient, following the order
            // given to Options.of.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // There is no null check here: a JSON null and a missing key both leave the
                    // field null, and a repeated key keeps its last value.
                    countryCode = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (index == 1) {
                    ingredient = this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                // An unknown key is skipped together with its value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Because no field is required, {} produces a DTO with both fields null.
        return new TrendingContentRecipesPerObjectAllOfMetadataDTO(countryCode, ingredient);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TrendingContentRecipesPerObjectAllOfMetadataDTO trendingContentRecipesPerObjectAllOfMetadataDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO throws NullPointerException rather than writing null; wrap the adapter with
        // nullSafe() to allow null.
        if (trendingContentRecipesPerObjectAllOfMetadataDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("country_code");
            this.nullableStringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectAllOfMetadataDTO.getCountryCode());
            jsonWriter.name("ingredient");
            this.nullableStringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectAllOfMetadataDTO.getIngredient());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 69 equals the exact length of the result: 21 for the prefix, 47 for the type name, and 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(69);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingContentRecipesPerObjectAllOfMetadataDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
