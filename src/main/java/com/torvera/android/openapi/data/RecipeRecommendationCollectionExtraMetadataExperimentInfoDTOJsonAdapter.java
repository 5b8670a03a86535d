/*
 * Converts between RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO and a JSON object
 * with optional "name" and "enabled_feature" string members. The constructor prepares the key
 * options and one string adapter, and both fromJson and toJson reuse that adapter for the two
 * members. Reading accepts absent, null and unknown keys, so even an empty object yields a DTO.
 * Writing requires a non-null DTO and writes both keys in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeRecommendationCollectionExtraMetadataExperimentInfoDTOJsonAdapter
        extends JsonAdapter<RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public RecipeRecommendationCollectionExtraMetadataExperimentInfoDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option indexes follow argument order: selectName returns 0 for "name", 1 for
        // "enabled_feature" and -1 for anything else, and fromJson's branches rely on this.
        JsonReader.Options jsonOptions = JsonReader.Options.of("name", "enabled_feature");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"name\", \"enabled_feature\")");
        this.options = jsonOptions;

        // One String adapter serves both members; the "name" argument only labels the lookup for
        // Moshi's error reporting.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…      emptySet(), \"name\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        String enabledFeature = null;
        // A repeated key overwrites the earlier value, because each match simply reassigns; a JSON
        // null leaves the field null.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unknown key is consumed together with its value, so the reader stays positioned
            // on the next name.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    enabledFeature = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                name = this.nullableStringAdapter.fromJson(reader);
            }
        }
        // No presence checks follow, so {} gives a DTO with both fields null.
        reader.endObject();
        return new RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO(name, enabledFeature);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO dto)
            throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (dto == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, dto.getName());
        writer.name("enabled_feature");
        this.nullableStringAdapter.toJson(writer, dto.getEnabledFeature());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 82 is the exact result length: 21 characters of prefix, 60 of class name and 1
        // closing parenthesis.
        StringBuilder builder = new StringBuilder(82);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
