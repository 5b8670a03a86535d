/*
 * Reads one JSON object into a FeedCookbookEntryDTO and writes one back out, using Moshi. fromJson
 * loops over the keys, skipping unknown ones and keeping the last value seen for each known one.
 * Only after the closing brace does it check that id, type and recipe were present, in that order;
 * body is optional and may be null. toJson writes all four keys in a fixed order and refuses a
 * null value.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class FeedCookbookEntryDTOJsonAdapter extends JsonAdapter<FeedCookbookEntryDTO> {
    private final JsonAdapter<FeedRecipeDTO> feedRecipeDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    /**
     * This adapter and stringAdapter come from the same String lookup. The split only marks that
     * body may be null while type may not.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public FeedCookbookEntryDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 3 of these names are the index values tested in fromJson. If you reorder
        // them without changing the tests, values will go to the wrong field.
        JsonReader.Options names = JsonReader.Options.of("id", "type", "recipe", "body");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"id\", \"type\", \"recipe\", \"body\")");
        this.options = names;

        Set idAnnotations = SetsKt.emptySet();
        JsonAdapter idJsonAdapter = moshi.adapter(Integer.TYPE, idAnnotations, "id");
        Intrinsics.checkNotNullExpressionValue(idJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idJsonAdapter;

        Set typeAnnotations = SetsKt.emptySet();
        JsonAdapter typeJsonAdapter = moshi.adapter(String.class, typeAnnotations, "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = typeJsonAdapter;

        Set recipeAnnotations = SetsKt.emptySet();
        JsonAdapter recipeJsonAdapter = moshi.adapter(FeedRecipeDTO.class, recipeAnnotations, "recipe");
        Intrinsics.checkNotNullExpressionValue(recipeJsonAdapter, "moshi.adapter(FeedRecipe\u2026va, emptySet(), \"recipe\")");
        this.feedRecipeDTOAdapter = recipeJsonAdapter;

        Set bodyAnnotations = SetsKt.emptySet();
        JsonAdapter bodyJsonAdapter = moshi.adapter(String.class, bodyAnnotations, "body");
        Intrinsics.checkNotNullExpressionValue(bodyJsonAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"body\")");
        this.nullableStringAdapter = bodyJsonAdapter;
    }

    @Override
    public FeedCookbookEntryDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String type = null;
        Integer id = null;
        FeedRecipeDTO feedRecipeDTO = null;
        String body = null;
        // Each pass handles one key. selectName gives -1 for an unknown key and leaves its name
        // unread, which is why skipName runs before skipValue.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so the last one wins. A JSON null
                // for id, type or recipe fails immediately through unexpectedNull.
                Integer value = this.intAdapter.fromJson(jsonReader);
                if (value == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
                id = value;
            } else if (index == 1) {
                String value = this.stringAdapter.fromJson(jsonReader);
                if (value != null) {
                    type = value;
                } else {
                    JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                FeedRecipeDTO value = this.feedRecipeDTOAdapter.fromJson(jsonReader);
                if (value != null) {
                    feedRecipeDTO = value;
                } else {
                    JsonDataException exception = Util.unexpectedNull("recipe", "recipe", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipe\",\u2026        \"recipe\", reader)");
                    throw exception;
                }
            } else if (index == 3) {
                // body takes whatever the adapter returns, so a JSON null sets it to null, even
                // after an earlier non-null body.
                body = this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // Required keys are checked in the order id, type, recipe, and the first missing one is
        // reported. For example, an object holding only body fails on id.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        int idValue = id.intValue();
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (feedRecipeDTO != null) {
            return new FeedCookbookEntryDTO(idValue, type, feedRecipeDTO, body);
        } else {
            JsonDataException exception = Util.missingProperty("recipe", "recipe", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipe\", \"recipe\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedCookbookEntryDTO feedCookbookEntryDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writes id, type, recipe and body in that order, and passes body as is, even when it is
        // null.
        if (feedCookbookEntryDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // getId widened the int field to long, so this cast gives back the stored value.
            this.intAdapter.toJson(jsonWriter, (int) feedCookbookEntryDTO.getId());
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, feedCookbookEntryDTO.getType());
            jsonWriter.name("recipe");
            this.feedRecipeDTOAdapter.toJson(jsonWriter, feedCookbookEntryDTO.getRecipe());
            jsonWriter.name("body");
            this.nullableStringAdapter.toJson(jsonWriter, feedCookbookEntryDTO.getBody());
            jsonWriter.endObject();
            return;
        }
        // A null value throws instead of being written as JSON null. Wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is 20 + 22 = 42, exactly the length of
        // GeneratedJsonAdapter(FeedCookbookEntryDTO).
        int nameLength = "FeedCookbookEntryDTO".length();
        StringBuilder builder = (new StringBuilder(nameLength + 22)).append("GeneratedJsonAdapter(");
        return builder.append("FeedCookbookEntryDTO").append(')').toString();
    }
}
