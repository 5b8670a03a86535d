/*
 * Converts RecipeDto.OriginalCopyDto to and from JSON with Moshi, reading the original_recipe,
 * original_recipe_author and original_recipe_id keys. The first two go through the two-argument
 * constructor, while the id is applied afterwards through setOriginalRecipeId. fromJson must
 * therefore build the object before it can settle the id. All three keys are optional and may be
 * null, and unknown keys are skipped.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeDto_OriginalCopyDtoJsonAdapter extends JsonAdapter<RecipeDto.OriginalCopyDto> {
    /**
     * The indices are 0 for original_recipe, 1 for original_recipe_author and 2 for
     * original_recipe_id, matching the if-chain in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeDto.OriginalRecipeAuthorDto> nullableOriginalRecipeAuthorDtoAdapter;
    private final JsonAdapter<RecipeDto.OriginalRecipeDto> nullableOriginalRecipeDtoAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public RecipeDto_OriginalCopyDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("original_recipe", "original_recipe_author", "original_recipe_id");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"o…r\", \"original_recipe_id\")");
        this.options = options;
        JsonAdapter<RecipeDto.OriginalRecipeDto> nullableOriginalRecipeDtoAdapter = moshi.adapter(RecipeDto.OriginalRecipeDto.class, SetsKt.emptySet(), "originalRecipe");
        Intrinsics.checkExpressionValueIsNotNull(nullableOriginalRecipeDtoAdapter, "moshi.adapter<RecipeDto.…ySet(), \"originalRecipe\")");
        this.nullableOriginalRecipeDtoAdapter = nullableOriginalRecipeDtoAdapter;
        JsonAdapter<RecipeDto.OriginalRecipeAuthorDto> nullableOriginalRecipeAuthorDtoAdapter = moshi.adapter(RecipeDto.OriginalRecipeAuthorDto.class, SetsKt.emptySet(), "originalAuthor");
        Intrinsics.checkExpressionValueIsNotNull(nullableOriginalRecipeAuthorDtoAdapter, "moshi.adapter<RecipeDto.…ySet(), \"originalAuthor\")");
        this.nullableOriginalRecipeAuthorDtoAdapter = nullableOriginalRecipeAuthorDtoAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "originalRecipeId");
        Intrinsics.checkExpressionValueIsNotNull(nullableStringAdapter, "moshi.adapter<String?>(S…et(), \"originalRecipeId\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(RecipeDto.OriginalCopyDto)";
    }

    /**
     * Each recognised key overwrites its local, so a repeated key keeps its last value.
     */
    public RecipeDto.OriginalCopyDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        RecipeDto.OriginalRecipeDto originalRecipeDto = null;
        RecipeDto.OriginalRecipeAuthorDto originalRecipeAuthorDto = null;
        String originalRecipeId = null;
        // The flag tells an absent key apart from an explicit JSON null. Both leave
        // originalRecipeId null, but only an absent key falls back to what the constructed object
        // reports.
        boolean originalRecipeIdSet = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                originalRecipeDto = this.nullableOriginalRecipeDtoAdapter.fromJson(reader);
            } else if (selectName == 1) {
                originalRecipeAuthorDto = this.nullableOriginalRecipeAuthorDtoAdapter.fromJson(reader);
            } else if (selectName == 2) {
                // The flag is set even when the adapter returns null. As a result,
                // {"original_recipe_id": null} sets the id to null, whereas leaving the key out
                // keeps the object's own value.
                originalRecipeId = this.nullableStringAdapter.fromJson(reader);
                originalRecipeIdSet = true;
            }
        }
        reader.endObject();
        // The object is built only after the whole JSON object is read, because both constructor
        // arguments may appear anywhere among the keys.
        RecipeDto.OriginalCopyDto originalCopyDto = new RecipeDto.OriginalCopyDto(originalRecipeDto, originalRecipeAuthorDto);
        // Keep the default id when the property was absent from the JSON
        if (!originalRecipeIdSet) {
            originalRecipeId = originalCopyDto.getOriginalRecipeId();
        }
        // The setter runs in both cases. When the key was absent, it receives exactly what
        // getOriginalRecipeId returned just before.
        originalCopyDto.setOriginalRecipeId(originalRecipeId);
        return originalCopyDto;
    }

    /**
     * Writes the three keys in table order. original_recipe_id comes from getOriginalRecipeId, so
     * whatever the id was set to, from JSON or by the constructor, is what gets written. A null
     * value throws NullPointerException.
     */
    public void toJson(JsonWriter writer, RecipeDto.OriginalCopyDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("original_recipe");
            this.nullableOriginalRecipeDtoAdapter.toJson(writer, value.getOriginalRecipe());
            writer.name("original_recipe_author");
            this.nullableOriginalRecipeAuthorDtoAdapter.toJson(writer, value.getOriginalAuthor());
            writer.name("original_recipe_id");
            this.nullableStringAdapter.toJson(writer, value.getOriginalRecipeId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
