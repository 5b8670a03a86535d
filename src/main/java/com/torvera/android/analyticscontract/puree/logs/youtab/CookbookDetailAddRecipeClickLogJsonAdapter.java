/*
 * Moshi adapter that reads and writes a CookbookDetailAddRecipeClickLog as a JSON object with the
 * keys cookbook_unguessable_id (a string) and metadata (an int). fromJson collects both keys into
 * locals, skips any other key, and builds the record only once both were present with non-null
 * values; an explicit null fails at once, while a missing key fails after the object ends. toJson
 * always writes both keys in the same order.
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

public final class CookbookDetailAddRecipeClickLogJsonAdapter extends JsonAdapter<CookbookDetailAddRecipeClickLog> {

    /**
     * Built once in the constructor and matched against every key, so selectName gives 0 for
     * cookbook_unguessable_id, 1 for metadata and -1 for anything else.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    public CookbookDetailAddRecipeClickLogJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("cookbook_unguessable_id", "metadata");
        this.options = readerOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cookbookId");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "numRecipes");
        this.intAdapter = intJsonAdapter;
    }

    @Override
    public CookbookDetailAddRecipeClickLog fromJson(JsonReader reader) throws IOException {
        // Both locals start null, so after the loop a null means the key never appeared in the
        // object.
        String cookbookId = null;
        reader.beginObject();
        Integer numRecipes = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unknown key is consumed together with its value so that the reader stays on the
            // next key.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    Integer value = this.intAdapter.fromJson(reader);
                    // A JSON null for metadata is rejected here with unexpectedNull, a different
                    // error from leaving the key out.
                    if (value == null) {
                        JsonDataException e = Util.unexpectedNull("numRecipes", "metadata", reader);
                        throw e;
                    }
                    // If a key occurs twice, the later value overwrites the earlier one.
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
        // The cookbook id is checked first, so {} and {"metadata":2} both report the missing
        // cookbookId, while {"cookbook_unguessable_id":"x"} reports the missing numRecipes.
        if (cookbookId == null) {
            JsonDataException e = Util.missingProperty("cookbookId", "cookbook_unguessable_id", reader);
            throw e;
        } else if (numRecipes != null) {
            return new CookbookDetailAddRecipeClickLog(cookbookId, numRecipes.intValue());
        } else {
            JsonDataException e = Util.missingProperty("numRecipes", "metadata", reader);
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CookbookDetailAddRecipeClickLog value_) throws IOException {
        // A null log is not written as JSON null; it throws, and the message points to nullSafe()
        // for nullable values.
        if (value_ != null) {
            writer.beginObject();
            writer.name("cookbook_unguessable_id");
            this.stringAdapter.toJson(writer, value_.cookbookId());
            writer.name("metadata");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.numRecipes()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Returns "GeneratedJsonAdapter(CookbookDetailAddRecipeClickLog)"; the 53 is only the
        // builder's starting capacity.
        StringBuilder builder = new StringBuilder(53);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CookbookDetailAddRecipeClickLog");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
