package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;
import java.util.Set;

import tf0.u0_2;

/**
 * Reads and writes FeedCookbookEntryDTO. id, type and recipe must be present and non-null, body
 * may be absent or null, and unknown keys are passed over.
 */
public final class FeedCookbookEntryDTOJsonAdapter extends JsonAdapter<FeedCookbookEntryDTO> {
    private final JsonAdapter<FeedRecipeDTO> feedRecipeDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    /**
     * Requested the same way as stringAdapter. The separate field marks that the read method keeps
     * a null body instead of throwing.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public FeedCookbookEntryDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.a("id", "type", "recipe", "body");
        o_2.f(names, "of(\"id\", \"type\", \"recipe\", \"body\")");
        this.options = names;

        Set idAnnotations = u0_2.d();
        JsonAdapter idJsonAdapter = moshi.f(Integer.TYPE, idAnnotations, "id");
        o_2.f(idJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idJsonAdapter;

        Set typeAnnotations = u0_2.d();
        JsonAdapter typeJsonAdapter = moshi.f(String.class, typeAnnotations, "type");
        o_2.f(typeJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = typeJsonAdapter;

        Set recipeAnnotations = u0_2.d();
        JsonAdapter recipeJsonAdapter = moshi.f(FeedRecipeDTO.class, recipeAnnotations, "recipe");
        o_2.f(recipeJsonAdapter, "moshi.adapter(FeedRecipe\u2026va, emptySet(), \"recipe\")");
        this.feedRecipeDTOAdapter = recipeJsonAdapter;

        Set bodyAnnotations = u0_2.d();
        JsonAdapter bodyJsonAdapter = moshi.f(String.class, bodyAnnotations, "body");
        o_2.f(bodyJsonAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"body\")");
        this.nullableStringAdapter = bodyJsonAdapter;
    }

    @Override
    public FeedCookbookEntryDTO b(JsonReader jsonReader) throws IOException {
        o_2.g(jsonReader, "reader");
        jsonReader.b();
        String type = null;
        Integer id = null;
        FeedRecipeDTO feedRecipeDTO = null;
        String body = null;
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (jsonReader.m()) {
            int index = jsonReader.g0(this.options);
            // Keys outside the options list are passed over without assigning anything.
            if (index == -1) {
                jsonReader.q0();
                jsonReader.s0();
            } else if (index == 0) {
                Integer value = this.intAdapter.b(jsonReader);
                if (value == null) {
                    JsonDataException exception = a_2.w("id", "id", jsonReader);
                    o_2.f(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
                id = value;
            } else if (index == 1) {
                String value = this.stringAdapter.b(jsonReader);
                if (value != null) {
                    type = value;
                } else {
                    JsonDataException exception = a_2.w("type", "type", jsonReader);
                    o_2.f(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                FeedRecipeDTO value = this.feedRecipeDTOAdapter.b(jsonReader);
                if (value != null) {
                    feedRecipeDTO = value;
                } else {
                    JsonDataException exception = a_2.w("recipe", "recipe", jsonReader);
                    o_2.f(exception, "unexpectedNull(\"recipe\",\u2026        \"recipe\", reader)");
                    throw exception;
                }
            } else if (index == 3) {
                // No null check here: a JSON null body replaces any earlier body value with null.
                body = this.nullableStringAdapter.b(jsonReader);
            }
        }
        jsonReader.h();
        // The checks run id, type, then recipe. When several keys are absent, the exception names
        // the first missing one in that order.
        if (id == null) {
            JsonDataException exception = a_2.o("id", "id", jsonReader);
            o_2.f(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        int idValue = id.intValue();
        if (type == null) {
            JsonDataException exception = a_2.o("type", "type", jsonReader);
            o_2.f(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (feedRecipeDTO != null) {
            return new FeedCookbookEntryDTO(idValue, type, feedRecipeDTO, body);
        } else {
            JsonDataException exception = a_2.o("recipe", "recipe", jsonReader);
            o_2.f(exception, "missingProperty(\"recipe\", \"recipe\", reader)");
            throw exception;
        }
    }

    @Override
    public void i(JsonWriter jsonWriter, FeedCookbookEntryDTO feedCookbookEntryDTO) throws IOException {
        o_2.g(jsonWriter, "writer");
        if (feedCookbookEntryDTO != null) {
            jsonWriter.g();
            jsonWriter.D("id");
            this.intAdapter.i(jsonWriter, feedCookbookEntryDTO.getId());
            jsonWriter.D("type");
            this.stringAdapter.i(jsonWriter, feedCookbookEntryDTO.getType());
            jsonWriter.D("recipe");
            this.feedRecipeDTOAdapter.i(jsonWriter, feedCookbookEntryDTO.getRecipe());
            jsonWriter.D("body");
            this.nullableStringAdapter.i(jsonWriter, feedCookbookEntryDTO.getBody());
            jsonWriter.o();
            return;
        }
        // A null DTO throws rather than writing JSON null; use .nullSafe() as the message says.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The 20-character name plus 22 gives a capacity of 42, the exact length of the result.
        int nameLength = "FeedCookbookEntryDTO".length();
        StringBuilder builder = (new StringBuilder(nameLength + 22)).append("GeneratedJsonAdapter(");
        return builder.append("FeedCookbookEntryDTO").append(')').toString();
    }
}
