/*
 * Converts JSON of the form {"recipe": {...}} to RecipeRequestDto and back, handing the inner
 * object to the RecipeDto adapter obtained from Moshi. Reading requires the "recipe" key to be
 * present and non-null, and skips all other keys. Writing emits the single key and rejects a null
 * wrapper.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class RecipeRequestDtoJsonAdapter extends JsonAdapter<RecipeRequestDto> {
    private final JsonReader.Options options = JsonReader.Options.of("recipe");
    private final JsonAdapter<RecipeDto> recipeDtoAdapter;

    public RecipeRequestDtoJsonAdapter(Moshi moshi) {
        Set qualifiers = SetsKt.emptySet();
        // The RecipeDto adapter is looked up once per adapter instance and reused for every nested
        // recipe that is read or written.
        this.recipeDtoAdapter = moshi.adapter(RecipeDto.class, qualifiers, "id");
    }

    @Override
    public RecipeRequestDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        RecipeDto recipeDto = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The table has one entry, so any index other than -1 is 0. A JSON null for
                // "recipe" fails at once, even if an earlier duplicate key held a value.
                if (index == 0 && (recipeDto = this.recipeDtoAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A null value here means the key never appeared, because a JSON null would already have
        // thrown. Both errors call the property 'id', after the constructor parameter.
        if (recipeDto != null) {
            return new RecipeRequestDto(recipeDto);
        }
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, RecipeRequestDto recipeRequestDto) throws IOException {
        if (recipeRequestDto != null) {
            writer.beginObject();
            writer.name("recipe");
            this.recipeDtoAdapter.toJson(writer, recipeRequestDto.getRecipe());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(RecipeRequestDto)";
    }
}
