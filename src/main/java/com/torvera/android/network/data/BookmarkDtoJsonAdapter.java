/*
 * Converts a BookmarkDto to and from a JSON object with Moshi, using the keys id, recipe,
 * visited_at and download_state_description. The constructor builds one Options table and three
 * delegate adapters from the Moshi instance. fromJson matches each key to an index in that table
 * and sends the value to the matching delegate, and toJson writes the same four keys in the same
 * order. On read, id and recipe must be present and non-null, while the two string fields may be
 * absent or null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class BookmarkDtoJsonAdapter extends JsonAdapter<BookmarkDto> {
    /**
     * The order of names in this table sets the indices selectName returns: 0 is id, 1 recipe, 2
     * visited_at, 3 download_state_description. The switch in fromJson must use the same
     * numbering, or values land in the wrong fields.
     */
    private final Options options;

    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<RecipeDto> recipeDtoAdapter;
    /**
     * One delegate serves both visited_at and download_state_description, for reading and for
     * writing.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public BookmarkDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("id", "recipe", "visited_at", "download_state_description");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<RecipeDto> recipeDtoAdapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
        this.recipeDtoAdapter = recipeDtoAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "visitedAt");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public BookmarkDto fromJson(JsonReader reader) throws IOException {
        // Null here means the key has not been seen yet, which is what the checks after the loop
        // test.
        String id = null;
        RecipeDto recipe = null;
        reader.beginObject();
        // visitedAt and downloadStateDescription also start as null, because they copy id before
        // any key is read, so an absent key leaves them null in the result.
        String visitedAt = id;
        String downloadStateDescription = visitedAt;
        while (reader.hasNext()) {
            // Only names outside the table give -1. If a known key appears twice, it is read twice
            // and the later value replaces the earlier one.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for id fails here with the value's path, before the
                    // missing-property check is reached.
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    recipe = this.recipeDtoAdapter.fromJson(reader);
                    if (recipe == null) {
                        throw new JsonDataException("Non-null value 'recipe' was null at " + reader.getPath());
                    }
                    break;
                case 2:
                    visitedAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    downloadStateDescription = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Required keys are checked only after the whole object is consumed, and id is checked
        // first. {"recipe":{}} fails as id missing, {"id":"a"} fails as recipe missing, and an
        // empty object reports id.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (recipe != null) {
            return new BookmarkDto(id, recipe, visitedAt, downloadStateDescription);
        } else {
            throw new JsonDataException("Required property 'recipe' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkDto bookmarkDto) throws IOException {
        // A null bookmark is not written as JSON null, so it throws below unless the adapter is
        // wrapped with nullSafe().
        if (bookmarkDto != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, bookmarkDto.getId());
            writer.name("recipe");
            this.recipeDtoAdapter.toJson(writer, bookmarkDto.getRecipe());
            writer.name("visited_at");
            this.nullableStringAdapter.toJson(writer, bookmarkDto.getVisitedAt());
            writer.name("download_state_description");
            this.nullableStringAdapter.toJson(writer, bookmarkDto.getDownloadStateDescription());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(BookmarkDto)";
    }
}
