/*
 * Reads and writes RecipeRecommendationCollectionDTO as a JSON object with the keys type, title
 * and recipes. The constructor looks up one delegate adapter per field from Moshi. fromJson walks
 * the object's keys, sends each known one to its delegate, and skips unknown ones. Every field is
 * required and non-null: a JSON null fails at the key, and an absent key fails after the object
 * closes. toJson emits the same three keys in the same order.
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

public final class RecipeRecommendationCollectionDTOJsonAdapter extends JsonAdapter<RecipeRecommendationCollectionDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<RecipeAndAuthorPreviewDTO>> listOfRecipeAndAuthorPreviewDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<RecipeRecommendationCollectionDTO.RecipeRecommendationCollectionType> typeAdapter;

    public RecipeRecommendationCollectionDTOJsonAdapter(Moshi moshi) {
        // The index of each name is what selectName returns: 0 type, 1 title, 2 recipes. The
        // if-chain in fromJson depends on this order.
        JsonReader.Options readerOptions = JsonReader.Options.of("type", "title", "recipes");
        this.options = readerOptions;
        // Moshi supplies an adapter for the enum that honours the @Json name on its constant.
        JsonAdapter<RecipeRecommendationCollectionDTO.RecipeRecommendationCollectionType> collectionTypeAdapter = moshi.adapter(RecipeRecommendationCollectionDTO.RecipeRecommendationCollectionType.class, SetsKt.emptySet(), "type");
        this.typeAdapter = collectionTypeAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.stringAdapter = titleAdapter;
        // Builds the parameterized List<RecipeAndAuthorPreviewDTO> type, so the delegate knows
        // which element adapter to use.
        JsonAdapter<List<RecipeAndAuthorPreviewDTO>> recipesAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeAndAuthorPreviewDTO.class), SetsKt.emptySet(), "recipes");
        this.listOfRecipeAndAuthorPreviewDTOAdapter = recipesAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeRecommendationCollectionDTO fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        RecipeRecommendationCollectionDTO.RecipeRecommendationCollectionType type = null;
        String title = null;
        List<RecipeAndAuthorPreviewDTO> recipes = null;
        while (jsonReader.hasNext()) {
            // -1 means the key is not one of the three names. Duplicate keys overwrite the earlier
            // value.
            int selected = jsonReader.selectName(this.options);
            if (selected != -1) {
                if (selected == 0) {
                    // An explicit JSON null for type is rejected here with a JsonDataException
                    // that carries the reader path.
                    type = this.typeAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        throw exception;
                    }
                } else if (selected == 1) {
                    // title gets the same immediate null check as type.
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", jsonReader);
                        throw exception;
                    }
                } else if (selected == 2 && (recipes = this.listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("recipes", "recipes", jsonReader);
                    throw exception;
                }
            } else {
                // unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The missing-key checks run in field order: type, then title, then recipes. With several
        // keys absent, the error names the first missing one in that order.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            throw exception;
        }
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", jsonReader);
            throw exception;
        }
        // Construction is reached only when all three locals are non-null.
        if (recipes != null) {
            return new RecipeRecommendationCollectionDTO(type, title, recipes);
        }
        JsonDataException exception = Util.missingProperty("recipes", "recipes", jsonReader);
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, RecipeRecommendationCollectionDTO recipeRecommendationCollectionDTO) throws IOException {
        // A null DTO is refused. Writing a JSON null requires wrapping this adapter with
        // nullSafe().
        if (recipeRecommendationCollectionDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in declaration order. Each value goes through the same delegate
        // fromJson uses, so the output parses back with this adapter.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        this.typeAdapter.toJson(jsonWriter, recipeRecommendationCollectionDTO.getType());
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, recipeRecommendationCollectionDTO.getTitle());
        jsonWriter.name("recipes");
        this.listOfRecipeAndAuthorPreviewDTOAdapter.toJson(jsonWriter, recipeRecommendationCollectionDTO.getRecipes());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 55 is the exact length of GeneratedJsonAdapter(RecipeRecommendationCollectionDTO): 20 +
        // 1 + 33 + 1.
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        String name = "RecipeRecommendationCollectionDTO";
        builder.append((CharSequence) name);
        builder.append(')');
        return builder.toString();
    }
}
