package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import moshiinternal.Util;

import jvminternal.Intrinsics;

import java.io.IOException;
import java.util.List;

import trending.TrendingContentItemTypeDTO;

import collections.SetsKt;

/**
 * Reads and writes one recipes-per-object trending item. type, title, recipes and metadata must be
 * present and non-null, while title_image, subtitle and call_to_action may be absent or null.
 */
public final class TrendingContentRecipesPerObjectDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesPerObjectDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter;
    private final JsonAdapter<TrendingContentRecipesPerObjectAllOfCallToActionDTO> nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<TrendingContentRecipesPerObjectAllOfMetadataDTO> trendingContentRecipesPerObjectAllOfMetadataDTOAdapter;
    private final JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter;

    public TrendingContentRecipesPerObjectDTOJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        // Each name's position is its case number in fromJson: type 0, title 1, title_image 2,
        // subtitle 3, recipes 4, call_to_action 5, metadata 6. Adding or reordering names requires
        // matching changes to the switch.
        JsonReader.Options options = JsonReader.Options.of("type", "title", "title_image", "subtitle", "recipes", "call_to_action", "metadata");
        Intrinsics.f(options, "of(\"type\", \"title\", \"tit…l_to_action\", \"metadata\")");
        this.options = options;
        JsonAdapter typeAdapter = moshi.adapter(TrendingContentItemTypeDTO.class, SetsKt.d(), "type");
        Intrinsics.f(typeAdapter, "moshi.adapter(TrendingCo…java, emptySet(), \"type\")");
        this.trendingContentItemTypeDTOAdapter = typeAdapter;
        // title and subtitle are both Strings but are kept in separate fields. Only title is
        // checked for null after reading.
        JsonAdapter titleAdapter = moshi.adapter(String.class, SetsKt.d(), "title");
        Intrinsics.f(titleAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = titleAdapter;
        JsonAdapter titleImageAdapter = moshi.adapter(ImageDTO.class, SetsKt.d(), "titleImage");
        Intrinsics.f(titleImageAdapter, "moshi.adapter(ImageDTO::…emptySet(), \"titleImage\")");
        this.nullableImageDTOAdapter = titleImageAdapter;
        JsonAdapter subtitleAdapter = moshi.adapter(String.class, SetsKt.d(), "subtitle");
        Intrinsics.f(subtitleAdapter, "moshi.adapter(String::cl…  emptySet(), \"subtitle\")");
        this.nullableStringAdapter = subtitleAdapter;
        // Built as a parameterized List<TrendingRecipeDTO> type, so list elements are read as
        // TrendingRecipeDTO.
        JsonAdapter recipesAdapter = moshi.adapter(Types.j(List.class, TrendingRecipeDTO.class), SetsKt.d(), "recipes");
        Intrinsics.f(recipesAdapter, "moshi.adapter(Types.newP…   emptySet(), \"recipes\")");
        this.listOfTrendingRecipeDTOAdapter = recipesAdapter;
        JsonAdapter callToActionAdapter = moshi.adapter(TrendingContentRecipesPerObjectAllOfCallToActionDTO.class, SetsKt.d(), "callToAction");
        Intrinsics.f(callToActionAdapter, "moshi.adapter(TrendingCo…(),\n      \"callToAction\")");
        this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter = callToActionAdapter;
        JsonAdapter metadataAdapter = moshi.adapter(TrendingContentRecipesPerObjectAllOfMetadataDTO.class, SetsKt.d(), "metadata");
        Intrinsics.f(metadataAdapter, "moshi.adapter(TrendingCo…ySet(),\n      \"metadata\")");
        this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter = metadataAdapter;
    }

    @Override
    public TrendingContentRecipesPerObjectDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.g(jsonReader, "reader");
        jsonReader.b();
        // Everything starts null. For a required field, null after the loop means its key never
        // appeared.
        TrendingContentItemTypeDTO type = null;
        String title = null;
        ImageDTO titleImage = null;
        String subtitle = null;
        List recipes = null;
        TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction = null;
        TrendingContentRecipesPerObjectAllOfMetadataDTO metadata = null;
        while (jsonReader.m()) {
            switch (jsonReader.g0(this.options)) {
                // Unknown keys are skipped with their values, so new server fields do not break
                // parsing.
                case -1:
                    jsonReader.q0();
                    jsonReader.s0();
                    break;
                case 0:
                    // A required field that is explicitly null fails at once, naming both the
                    // property and the JSON key.
                    TrendingContentItemTypeDTO parsedType = this.trendingContentItemTypeDTOAdapter.fromJson(jsonReader);
                    if (parsedType != null) {
                        type = parsedType;
                        break;
                    } else {
                        JsonDataException exception = Util.w("type", "type", jsonReader);
                        Intrinsics.f(exception, "unexpectedNull(\"type\", \"type\", reader)");
                        throw exception;
                    }
                case 1:
                    String parsedTitle = this.stringAdapter.fromJson(jsonReader);
                    if (parsedTitle != null) {
                        title = parsedTitle;
                        break;
                    } else {
                        JsonDataException exception = Util.w("title", "title", jsonReader);
                        Intrinsics.f(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                case 2:
                    // Optional fields accept null. A missing key also leaves them null.
                    titleImage = this.nullableImageDTOAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    subtitle = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    // An empty array is accepted. Only a null value or a missing key fails.
                    List parsedRecipes = this.listOfTrendingRecipeDTOAdapter.fromJson(jsonReader);
                    if (parsedRecipes != null) {
                        recipes = parsedRecipes;
                        break;
                    } else {
                        JsonDataException exception = Util.w("recipes", "recipes", jsonReader);
                        Intrinsics.f(exception, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                        throw exception;
                    }
                case 5:
                    callToAction = this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    // metadata is required even though its contents are optional, so "metadata":
                    // {} passes but "metadata": null fails.
                    TrendingContentRecipesPerObjectAllOfMetadataDTO parsedMetadata = this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter.fromJson(jsonReader);
                    if (parsedMetadata != null) {
                        metadata = parsedMetadata;
                        break;
                    } else {
                        JsonDataException exception = Util.w("metadata", "metadata", jsonReader);
                        Intrinsics.f(exception, "unexpectedNull(\"metadata\", \"metadata\", reader)");
                        throw exception;
                    }
            }
        }
        jsonReader.h();
        // Checks run in the order type, title, recipes, metadata, and only the first missing one
        // is reported.
        if (type == null) {
            JsonDataException exception = Util.o("type", "type", jsonReader);
            Intrinsics.f(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (title == null) {
            JsonDataException exception = Util.o("title", "title", jsonReader);
            Intrinsics.f(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        } else if (recipes == null) {
            JsonDataException exception = Util.o("recipes", "recipes", jsonReader);
            Intrinsics.f(exception, "missingProperty(\"recipes\", \"recipes\", reader)");
            throw exception;
        } else if (metadata != null) {
            return new TrendingContentRecipesPerObjectDTO(type, title, titleImage, subtitle, recipes, callToAction, metadata);
        } else {
            JsonDataException exception = Util.o("metadata", "metadata", jsonReader);
            Intrinsics.f(exception, "missingProperty(\"metadata\", \"metadata\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TrendingContentRecipesPerObjectDTO trendingContentRecipesPerObjectDTO) throws IOException {
        Intrinsics.g(jsonWriter, "writer");
        if (trendingContentRecipesPerObjectDTO != null) {
            jsonWriter.g();
            jsonWriter.D("type");
            this.trendingContentItemTypeDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getType());
            jsonWriter.D("title");
            this.stringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getTitle());
            jsonWriter.D("title_image");
            // Optional values are passed to their adapters even when null. Only the item itself is
            // checked for null here.
            this.nullableImageDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getTitleImage());
            jsonWriter.D("subtitle");
            this.nullableStringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getSubtitle());
            jsonWriter.D("recipes");
            this.listOfTrendingRecipeDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getRecipes());
            jsonWriter.D("call_to_action");
            this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getCallToAction());
            jsonWriter.D("metadata");
            this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getMetadata());
            jsonWriter.o();
            return;
        }
        // Writing a null item throws. Wrap the adapter with nullSafe to allow null items.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(56);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingContentRecipesPerObjectDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
