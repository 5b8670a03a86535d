/*
 * Reads and writes TopRecipeDto as a JSON object with keys views, rank, last_rank and recipe. It
 * uses one shared Integer adapter for the three numbers and a RecipeDto adapter for the nested
 * object. Every key is optional and may be null, so an empty object yields an instance with all
 * four fields null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class TopRecipeDtoJsonAdapter extends JsonAdapter<TopRecipeDto> {

    private final JsonReader.Options options;

    /**
     * Shared by views, rank and last_rank.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<RecipeDto> nullableRecipeDtoAdapter;

    public TopRecipeDtoJsonAdapter(Moshi moshi) {
        // Index order here is the case order in fromJson.
        this.options = JsonReader.Options.of("views", "rank", "last_rank", "recipe");
        this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "views");
        this.nullableRecipeDtoAdapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
    }

    /**
     * Missing keys and JSON nulls both leave their field null, and a repeated key keeps its last
     * value.
     */
    @Override
    public TopRecipeDto fromJson(JsonReader reader) throws IOException {
        Integer views = null;
        Integer rank = null;
        Integer lastRank = null;
        RecipeDto recipe = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped along with their whole value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    views = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    rank = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    lastRank = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 3:
                    recipe = this.nullableRecipeDtoAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // There are no required fields, so construction cannot fail here once the object has been
        // read.
        return new TopRecipeDto(views, rank, lastRank, recipe);
    }

    /**
     * Writes all four keys even when values are null. Only a null TopRecipeDto is refused.
     */
    @Override
    public void toJson(JsonWriter writer, TopRecipeDto topRecipeDto) throws IOException {
        if (topRecipeDto != null) {
            writer.beginObject();
            writer.name("views");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getViews());
            writer.name("rank");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getRank());
            writer.name("last_rank");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getLastRank());
            writer.name("recipe");
            this.nullableRecipeDtoAdapter.toJson(writer, topRecipeDto.getRecipe());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Label shown when the adapter is printed.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TopRecipeDto)";
    }
}
