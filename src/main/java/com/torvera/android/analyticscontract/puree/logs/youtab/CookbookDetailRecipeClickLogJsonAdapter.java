/*
 * Moshi adapter for CookbookDetailRecipeClickLog that maps it to a JSON object with
 * cookbook_unguessable_id and recipe_id as strings and metadata as an int. fromJson reads keys in
 * any order into locals, skips keys it does not know, and needs all three to be present and
 * non-null before it calls the constructor. A JSON null fails as soon as it is read, while an
 * absent key fails after endObject. toJson writes all three keys in one fixed order.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class CookbookDetailRecipeClickLogJsonAdapter extends JsonAdapter<CookbookDetailRecipeClickLog> {

    private final JsonReader.Options options;

    /**
     * One int adapter serves metadata, and the single stringAdapter below reads and writes both
     * the cookbook id and the recipe id.
     */
    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    public CookbookDetailRecipeClickLogJsonAdapter(Moshi moshi) {
        // The position of each name is the index selectName returns: cookbook_unguessable_id 0,
        // metadata 1, recipe_id 2, and -1 for any other key.
        JsonReader.Options readerOptions = JsonReader.Options.of("cookbook_unguessable_id", "metadata", "recipe_id");
        this.options = readerOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cookbookId");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "numRecipes");
        this.intAdapter = intJsonAdapter;
    }

    @Override
    public CookbookDetailRecipeClickLog fromJson(JsonReader reader) throws IOException {
        // Null until the matching key is read, which lets the checks after the loop tell that a
        // key was absent.
        String cookbookId = null;
        reader.beginObject();
        String recipeId = null;
        Integer numRecipes = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown keys are skipped, name and value, so extra fields sent by a producer do
                // not stop parsing.
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        recipeId = this.stringAdapter.fromJson(reader);
                        // A null recipe_id is rejected with unexpectedNull as soon as it is read,
                        // before any further key is looked at.
                        if (recipeId == null) {
                            JsonDataException e = Util.unexpectedNull("recipeId", "recipe_id", reader);
                            throw e;
                        }
                    }
                } else {
                    // When metadata appears more than once, the last value read wins.
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value == null) {
                        JsonDataException e = Util.unexpectedNull("numRecipes", "metadata", reader);
                        throw e;
                    }
                    numRecipes = Integer.valueOf(value.intValue());
                }
            } else {
                cookbookId = this.stringAdapter.fromJson(reader);
                if (cookbookId == null) {
                    JsonDataException e = Util.unexpectedNull("cookbookId", "cookbook_unguessable_id", reader);
                    throw e;
                }
            }
        }
        reader.endObject();
        // Missing keys are reported in a fixed order, cookbook id, then numRecipes, then recipe
        // id; for example {"recipe_id":"r","metadata":1} reports cookbookId, and
        // {"cookbook_unguessable_id":"c","metadata":1} reports recipeId.
        if (cookbookId == null) {
            JsonDataException e = Util.missingProperty("cookbookId", "cookbook_unguessable_id", reader);
            throw e;
        } else if (numRecipes == null) {
            JsonDataException e = Util.missingProperty("numRecipes", "metadata", reader);
            throw e;
        } else if (recipeId != null) {
            return new CookbookDetailRecipeClickLog(cookbookId, numRecipes.intValue(), recipeId);
        } else {
            JsonDataException e = Util.missingProperty("recipeId", "recipe_id", reader);
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CookbookDetailRecipeClickLog value_) throws IOException {
        // Writing a null log throws instead of emitting JSON null; wrapping the adapter with
        // nullSafe() is the way to allow null.
        if (value_ != null) {
            writer.beginObject();
            writer.name("cookbook_unguessable_id");
            this.stringAdapter.toJson(writer, value_.cookbookId());
            writer.name("metadata");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.numRecipes()));
            // recipe_id is written last, after metadata, following the same order as the options
            // list.
            writer.name("recipe_id");
            this.stringAdapter.toJson(writer, value_.recipeId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Produces "GeneratedJsonAdapter(CookbookDetailRecipeClickLog)"; 50 is only the builder's
        // initial capacity.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CookbookDetailRecipeClickLog");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
