/*
 * Converts a trending recipes item to and from JSON with Moshi, mapping the keys type, title,
 * title_image, subtitle, recipes, call_to_action and metadata onto the DTO. The constructor
 * resolves the key table and a delegate adapter for each field once, including a parameterized
 * list adapter and adapters for the nested call-to-action and metadata objects. fromJson reads
 * keys in any order and rejects an explicit null for the four required fields at once. After the
 * object ends, it reports the first required field that never appeared. toJson writes all seven
 * keys in declaration order and rejects a null DTO.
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
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A key's position here is what selectName returns and what the switch in fromJson
        // dispatches on: type is 0 and metadata is 6.
        JsonReader.Options options = JsonReader.Options.of("type", "title", "title_image", "subtitle", "recipes", "call_to_action", "metadata");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"title\", \"tit…l_to_action\", \"metadata\")");
        this.options = options;
        JsonAdapter typeAdapter = moshi.adapter(TrendingContentItemTypeDTO.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(TrendingCo…java, emptySet(), \"type\")");
        this.trendingContentItemTypeDTOAdapter = typeAdapter;
        // title and subtitle both get a String adapter. Keeping two fields lets fromJson tell the
        // required title, which rejects null, from the optional subtitle.
        JsonAdapter titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = titleAdapter;
        JsonAdapter titleImageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "titleImage");
        Intrinsics.checkNotNullExpressionValue(titleImageAdapter, "moshi.adapter(ImageDTO::…emptySet(), \"titleImage\")");
        this.nullableImageDTOAdapter = titleImageAdapter;
        JsonAdapter subtitleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
        Intrinsics.checkNotNullExpressionValue(subtitleAdapter, "moshi.adapter(String::cl…  emptySet(), \"subtitle\")");
        this.nullableStringAdapter = subtitleAdapter;
        // Types.newParameterizedType builds the List<TrendingRecipeDTO> type, so Moshi resolves an
        // adapter that knows the element type rather than a raw list.
        JsonAdapter recipesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipeDTO.class), SetsKt.emptySet(), "recipes");
        Intrinsics.checkNotNullExpressionValue(recipesAdapter, "moshi.adapter(Types.newP…   emptySet(), \"recipes\")");
        this.listOfTrendingRecipeDTOAdapter = recipesAdapter;
        // The nested DTOs take their adapters from the same Moshi instance, so whatever adapter it
        // holds for those types decides how they are read and written.
        JsonAdapter callToActionAdapter = moshi.adapter(TrendingContentRecipesPerObjectAllOfCallToActionDTO.class, SetsKt.emptySet(), "callToAction");
        Intrinsics.checkNotNullExpressionValue(callToActionAdapter, "moshi.adapter(TrendingCo…(),\n      \"callToAction\")");
        this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter = callToActionAdapter;
        JsonAdapter metadataAdapter = moshi.adapter(TrendingContentRecipesPerObjectAllOfMetadataDTO.class, SetsKt.emptySet(), "metadata");
        Intrinsics.checkNotNullExpressionValue(metadataAdapter, "moshi.adapter(TrendingCo…ySet(),\n      \"metadata\")");
        this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter = metadataAdapter;
    }

    @Override
    public TrendingContentRecipesPerObjectDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // All locals start null. After the loop, a null in a required field means its key was
        // absent, because an explicit null for those keys throws inside the loop.
        TrendingContentItemTypeDTO type = null;
        String title = null;
        ImageDTO titleImage = null;
        String subtitle = null;
        List recipes = null;
        TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction = null;
        TrendingContentRecipesPerObjectAllOfMetadataDTO metadata = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // An unknown key is skipped together with its whole value.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // An explicit null for type fails immediately with unexpectedNull, before the
                    // rest of the object is read.
                    TrendingContentItemTypeDTO parsedType = this.trendingContentItemTypeDTOAdapter.fromJson(jsonReader);
                    if (parsedType != null) {
                        type = parsedType;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\", reader)");
                        throw exception;
                    }
                case 1:
                    String parsedTitle = this.stringAdapter.fromJson(jsonReader);
                    if (parsedTitle != null) {
                        title = parsedTitle;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                case 2:
                    // Optional fields take the adapter's result directly, so a repeated key
                    // overwrites an earlier value, even with null.
                    titleImage = this.nullableImageDTOAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    subtitle = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    // An explicit null for recipes fails here; an empty array passes and yields an
                    // empty list.
                    List parsedRecipes = this.listOfTrendingRecipeDTOAdapter.fromJson(jsonReader);
                    if (parsedRecipes != null) {
                        recipes = parsedRecipes;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("recipes", "recipes", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                        throw exception;
                    }
                case 5:
                    callToAction = this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    // metadata must be a non-null object. The metadata adapter accepts any object,
                    // so {} passes and yields metadata with both fields null.
                    TrendingContentRecipesPerObjectAllOfMetadataDTO parsedMetadata = this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter.fromJson(jsonReader);
                    if (parsedMetadata != null) {
                        metadata = parsedMetadata;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("metadata", "metadata", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"metadata\", \"metadata\", reader)");
                        throw exception;
                    }
            }
        }
        jsonReader.endObject();
        // Required fields are checked in the order type, title, recipes, metadata, and only the
        // first missing one is reported; for {"title":"x"} the error names type.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        } else if (recipes == null) {
            JsonDataException exception = Util.missingProperty("recipes", "recipes", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipes\", \"recipes\", reader)");
            throw exception;
        } else if (metadata != null) {
            // The three optional fields pass through as read, and are null when their key was
            // absent.
            return new TrendingContentRecipesPerObjectDTO(type, title, titleImage, subtitle, recipes, callToAction, metadata);
        } else {
            JsonDataException exception = Util.missingProperty("metadata", "metadata", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"metadata\", \"metadata\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TrendingContentRecipesPerObjectDTO trendingContentRecipesPerObjectDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO throws instead of writing null; wrap the adapter with nullSafe() to allow
        // null.
        if (trendingContentRecipesPerObjectDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // Keys are written in constructor order, whatever order they were read in.
            this.trendingContentItemTypeDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getType());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getTitle());
            jsonWriter.name("title_image");
            // Optional fields go to their adapters even when null; those adapters and the writer
            // decide how null is emitted.
            this.nullableImageDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getTitleImage());
            jsonWriter.name("subtitle");
            this.nullableStringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getSubtitle());
            jsonWriter.name("recipes");
            this.listOfTrendingRecipeDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getRecipes());
            jsonWriter.name("call_to_action");
            this.nullableTrendingContentRecipesPerObjectAllOfCallToActionDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getCallToAction());
            jsonWriter.name("metadata");
            this.trendingContentRecipesPerObjectAllOfMetadataDTOAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectDTO.getMetadata());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 56 equals the exact length of the result: 21 for the prefix, 34 for the type name, and 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(56);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingContentRecipesPerObjectDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
