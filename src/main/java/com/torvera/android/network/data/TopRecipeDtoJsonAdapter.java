package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.a.J;

/**
 * All four properties are optional. An empty JSON object yields a TopRecipeDto with every field
 * null, and nothing here throws a JsonDataException.
 */
public final class TopRecipeDtoJsonAdapter extends JsonAdapter<TopRecipeDto> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<RecipeDto> nullableRecipeDtoAdapter;

    public TopRecipeDtoJsonAdapter(Moshi moshi) {
        // The order must match the case numbers in fromJson: views 0, rank 1, last_rank 2, recipe
        // 3.
        this.options = JsonReader.Options.of("views", "rank", "last_rank", "recipe");
        this.nullableIntAdapter = moshi.adapter(Integer.class, J.a(), "views");
        this.nullableRecipeDtoAdapter = moshi.adapter(RecipeDto.class, J.a(), "recipe");
    }

    @Override
    public TopRecipeDto fromJson(JsonReader reader) throws IOException {
        // No "set" flags are kept here. An absent key and an explicit null both end as null, and a
        // repeated key keeps its last value.
        Integer views = null;
        Integer rank = null;
        Integer lastRank = null;
        RecipeDto recipe = null;
        reader.t();
        while (reader.x()) {
            switch (reader.a(this.options)) {
                case -1:
                    reader.J();
                    reader.K();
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
        reader.v();
        return new TopRecipeDto(views, rank, lastRank, recipe);
    }

    @Override
    public void toJson(JsonWriter writer, TopRecipeDto topRecipeDto) throws IOException {
        // Null input throws rather than being written as JSON null. Each property is written even
        // when null, under the same names fromJson reads.
        if (topRecipeDto != null) {
            writer.u();
            writer.e("views");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getViews());
            writer.e("rank");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getRank());
            writer.e("last_rank");
            this.nullableIntAdapter.toJson(writer, topRecipeDto.getLastRank());
            writer.e("recipe");
            this.nullableRecipeDtoAdapter.toJson(writer, topRecipeDto.getRecipe());
            writer.x();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TopRecipeDto)";
    }
}
