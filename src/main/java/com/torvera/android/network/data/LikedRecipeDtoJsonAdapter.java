/*
 * Reads and writes LikedRecipeDto as a JSON object with "id" and "recipe_id", both required and
 * non-null on read. One String adapter, resolved in the constructor, serves both fields, and the
 * key table maps JSON names to switch cases. Unknown keys are skipped, and a repeated key keeps
 * its last value.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class LikedRecipeDtoJsonAdapter extends JsonAdapter<LikedRecipeDto> {
    private final JsonReader.Options options;
    /**
     * Shared by both fields because they have the same type and the same null rules.
     */
    private final JsonAdapter<String> stringAdapter;

    public LikedRecipeDtoJsonAdapter(Moshi moshi) {
        super();
        // Indices follow this order: 0 is "id" and 1 is "recipe_id". The error messages below use
        // the property name recipeId rather than the JSON key.
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "recipe_id");
        this.options = readerOptions;
        JsonAdapter<String> idAdapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = idAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, LikedRecipeDto value) throws IOException {
        // A null input is refused, so nullSafe() must wrap this adapter to write a null.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("recipe_id");
            this.stringAdapter.toJson(writer, value.getRecipeId());
            writer.endObject();
        }
    }

    @Override
    public LikedRecipeDto fromJson(JsonReader reader) throws IOException {
        String id = null;
        String recipeId = null;
        reader.beginObject();

        // Single pass: the method returns or throws as soon as the object closes.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName does not consume an unmatched name, so both the name and its
                        // value are skipped here.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                        }
                        break;
                    case 1:
                        recipeId = this.stringAdapter.fromJson(reader);
                        // An explicit null for either key fails at once with the reader's current
                        // path.
                        if (recipeId == null) {
                            throw new JsonDataException("Non-null value 'recipeId' was null at " + reader.getPath());
                        }
                }
            }

            reader.endObject();
            // id is checked first, so an object missing both keys reports 'id'.
            if (id == null) {
                throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
            } else if (recipeId == null) {
                throw new JsonDataException("Required property 'recipeId' missing at " + reader.getPath());
            } else {
                return new LikedRecipeDto(id, recipeId);
            }
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LikedRecipeDto)";
    }
}
