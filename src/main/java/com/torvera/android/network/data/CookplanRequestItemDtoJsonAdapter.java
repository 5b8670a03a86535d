/*
 * Converts CookplanRequestItemDto to and from a JSON object with the keys origin, recipe_id and
 * cooked_at. The constructor builds a name table and one String adapter, and both directions share
 * them. fromJson matches each key to that table by position, gathers the values in locals, and
 * builds the object only after the whole JSON object is read. toJson writes the three keys in
 * table order. origin and recipe_id must be present and non-null; when cooked_at is absent, the
 * value the DTO's own constructor supplies is kept.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class CookplanRequestItemDtoJsonAdapter extends JsonAdapter<CookplanRequestItemDto> {
    /**
     * Key table whose positions 0, 1 and 2 are the index values fromJson branches on, so the order
     * given in the constructor and those branches must stay in step.
     */
    private final JsonReader.Options options;
    /**
     * Serves all three keys; it yields null for a JSON null, and fromJson turns that into an
     * error.
     */
    private final JsonAdapter<String> stringAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public CookplanRequestItemDto fromJson(JsonReader reader) throws IOException {
        String origin = null;
        String recipeId = null;
        String cookedAt = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 without consuming the name
            // when the key is not in the table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    String originValue = this.stringAdapter.fromJson(reader);
                    // A repeated key overwrites the earlier value. An explicit null fails here at
                    // once, while an absent key is only caught after the loop.
                    if (originValue != null) {
                        origin = originValue;
                    } else {
                        throw new JsonDataException("Non-null value 'origin' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    String recipeIdValue = this.stringAdapter.fromJson(reader);
                    if (recipeIdValue != null) {
                        recipeId = recipeIdValue;
                    } else {
                        throw new JsonDataException("Non-null value 'recipe_id' was null at " + reader.getPath());
                    }
                } else if (index == 2) {
                    String cookedAtValue = this.stringAdapter.fromJson(reader);
                    if (cookedAtValue != null) {
                        cookedAt = cookedAtValue;
                    } else {
                        throw new JsonDataException("Non-null value 'cookedAt' was null at " + reader.getPath());
                    }
                }
            } else {
                // The name has to be skipped before its value because selectName left it unread,
                // so unknown keys are ignored instead of failing the read.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The required checks run after endObject, so the whole object is consumed first; origin
        // is tested before recipe_id, so when both are missing the error names origin.
        if (origin == null) {
            throw new JsonDataException("Required property 'origin' missing at " + reader.getPath());
        } else if (recipeId != null) {
            // Built without a cookedAt so that getCookedAt returns the DTO's own default, which
            // stands in when cooked_at was absent.
            CookplanRequestItemDto dto = new CookplanRequestItemDto(origin, recipeId, null, 4, null);
            if (cookedAt == null) {
                cookedAt = dto.getCookedAt();
            }
            // The copy keeps origin and recipe_id and sets cookedAt to either the parsed string or
            // that default.
            return CookplanRequestItemDto.copyWithDefaults(dto, null, null, cookedAt, 3, null);
        } else {
            throw new JsonDataException("Required property 'recipe_id' missing at " + reader.getPath());
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CookplanRequestItemDto value_) throws IOException {
        // A null DTO is refused rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ != null) {
            writer.beginObject();
            writer.name("origin");
            this.stringAdapter.toJson(writer, value_.getOrigin());
            writer.name("recipe_id");
            this.stringAdapter.toJson(writer, value_.getRecipeId());
            writer.name("cooked_at");
            this.stringAdapter.toJson(writer, value_.getCookedAt());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CookplanRequestItemDto)";
    }

    public CookplanRequestItemDtoJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("origin", "recipe_id", "cooked_at");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "origin");
        this.stringAdapter = adapter;
    }
}
