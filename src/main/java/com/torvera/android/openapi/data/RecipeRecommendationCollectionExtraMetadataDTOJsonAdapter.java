/*
 * Reads and writes RecipeRecommendationCollectionExtraMetadataDTO as a JSON object with five
 * snake_case keys. fromJson collects each key into a local variable, using a boxed Boolean so that
 * an absent teaser_show can be told apart from false. Only teaser_show and suggestion_types are
 * required and non-null. The three string keys accept null or may be absent and then stay null.
 * toJson always writes all five keys, writing JSON null for null strings.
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

public final class RecipeRecommendationCollectionExtraMetadataDTOJsonAdapter extends JsonAdapter<RecipeRecommendationCollectionExtraMetadataDTO> {
    private final JsonReader.Options options;
    /**
     * Boxed Boolean is used because JsonAdapter works on objects. Reading still rejects a JSON
     * null.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;
    /**
     * One string adapter serves teaser_label, teaser_message and user_type. It is stored under the
     * teaserLabel lookup but used for all three.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public RecipeRecommendationCollectionExtraMetadataDTOJsonAdapter(Moshi moshi) {
        // Index order matters: 0 teaser_show, 1 teaser_label, 2 teaser_message, 3
        // suggestion_types, 4 user_type, matching the nested branches in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of("teaser_show", "teaser_label", "teaser_message", "suggestion_types", "user_type");
        this.options = readerOptions;
        // Boolean.TYPE is the primitive boolean class. Moshi returns its boolean adapter for it.
        JsonAdapter<Boolean> teaserShowAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "teaserShow");
        this.booleanAdapter = teaserShowAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "teaserLabel");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<List<String>> suggestionTypesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "suggestionTypes");
        this.listOfStringAdapter = suggestionTypesAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public RecipeRecommendationCollectionExtraMetadataDTO fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Boolean teaserShow = null;
        String teaserLabel = null;
        String teaserMessage = null;
        List<String> suggestionTypes = null;
        String userType = null;
        while (jsonReader.hasNext()) {
            // Unknown keys give -1. A repeated key overwrites the value read earlier.
            int selected = jsonReader.selectName(this.options);
            if (selected != -1) {
                // The nesting tests indices from the outside in. Index 0 lands in the innermost
                // else, index 1 in the next else, index 2 in the else after that, and 3 and 4 in
                // the innermost if chain.
                if (selected != 0) {
                    if (selected != 1) {
                        if (selected != 2) {
                            if (selected == 3) {
                                // suggestion_types must not be JSON null. An empty array is
                                // accepted.
                                suggestionTypes = this.listOfStringAdapter.fromJson(jsonReader);
                                if (suggestionTypes == null) {
                                    JsonDataException exception = Util.unexpectedNull("suggestionTypes", "suggestion_types", jsonReader);
                                    throw exception;
                                }
                            } else if (selected == 4) {
                                // No null check: a JSON null or a missing user_type leaves
                                // userType null.
                                userType = this.nullableStringAdapter.fromJson(jsonReader);
                            }
                        } else {
                            // teaser_message may be null, just like user_type.
                            teaserMessage = this.nullableStringAdapter.fromJson(jsonReader);
                        }
                    } else {
                        // teaser_label may be null as well.
                        teaserLabel = this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    // A JSON null for teaser_show fails right away. true and false both pass.
                    teaserShow = this.booleanAdapter.fromJson(jsonReader);
                    if (teaserShow == null) {
                        JsonDataException exception = Util.unexpectedNull("teaserShow", "teaser_show", jsonReader);
                        throw exception;
                    }
                }
            } else {
                // unknown name: skip it together with its value
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // teaser_show is checked first, so when both required keys are absent the error names
        // teaserShow.
        if (teaserShow == null) {
            JsonDataException exception = Util.missingProperty("teaserShow", "teaser_show", jsonReader);
            throw exception;
        }
        // Unboxing is safe here because the null case has just thrown.
        boolean teaserShowValue = teaserShow.booleanValue();
        // suggestion_types is the last required key. The three optional strings go into the
        // constructor as they are.
        if (suggestionTypes != null) {
            return new RecipeRecommendationCollectionExtraMetadataDTO(teaserShowValue, teaserLabel, teaserMessage, suggestionTypes, userType);
        }
        JsonDataException exception = Util.missingProperty("suggestionTypes", "suggestion_types", jsonReader);
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, RecipeRecommendationCollectionExtraMetadataDTO recipeRecommendationCollectionExtraMetadataDTO) throws IOException {
        // A null DTO is refused. Writing a JSON null requires wrapping this adapter with
        // nullSafe().
        if (recipeRecommendationCollectionExtraMetadataDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("teaser_show");
        // The primitive flag is boxed to fit the Boolean adapter.
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(recipeRecommendationCollectionExtraMetadataDTO.getTeaserShow()));
        jsonWriter.name("teaser_label");
        // Null strings are written as JSON null rather than being left out, so all five keys
        // always appear in the output.
        this.nullableStringAdapter.toJson(jsonWriter, recipeRecommendationCollectionExtraMetadataDTO.getTeaserLabel());
        jsonWriter.name("teaser_message");
        this.nullableStringAdapter.toJson(jsonWriter, recipeRecommendationCollectionExtraMetadataDTO.getTeaserMessage());
        jsonWriter.name("suggestion_types");
        this.listOfStringAdapter.toJson(jsonWriter, recipeRecommendationCollectionExtraMetadataDTO.getSuggestionTypes());
        jsonWriter.name("user_type");
        this.nullableStringAdapter.toJson(jsonWriter, recipeRecommendationCollectionExtraMetadataDTO.getUserType());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 68 is the exact length of
        // GeneratedJsonAdapter(RecipeRecommendationCollectionExtraMetadataDTO): 20 + 1 + 46 + 1.
        StringBuilder builder = new StringBuilder(68);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        String name = "RecipeRecommendationCollectionExtraMetadataDTO";
        builder.append((CharSequence) name);
        builder.append(')');
        return builder.toString();
    }
}
