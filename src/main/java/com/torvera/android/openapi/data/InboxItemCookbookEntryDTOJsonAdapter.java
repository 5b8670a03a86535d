/*
 * Converts InboxItemCookbookEntryDTO to and from a JSON object with the keys "type", "cookbook"
 * and "recipe", using Moshi. The constructor gets one delegate adapter per field type from the
 * given Moshi instance and builds a table of key names. fromJson matches each key against that
 * table and hands the value to the matching delegate. When the object ends, fromJson requires all
 * three keys to have been seen with non-null values before it builds the DTO. toJson writes the
 * same three keys back in a fixed order, using the same delegates.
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

import kotlin.collections.SetsKt;

public final class InboxItemCookbookEntryDTOJsonAdapter extends JsonAdapter<InboxItemCookbookEntryDTO> {
    private final JsonAdapter<CookbookInboxDTO> cookbookInboxDTOAdapter;
    private final JsonAdapter<RecipeAndAuthorPreviewDTO> recipeAndAuthorPreviewDTOAdapter;
    /**
     * The position of each name in the key array is the number fromJson branches on: 0 for type, 1
     * for cookbook, 2 for recipe. Reordering the names changes which branch handles which key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public InboxItemCookbookEntryDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of(new String[]{"type", "cookbook", "recipe"});
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"cookbook\", \"recipe\")");
        this.options = options;
        // Each delegate is looked up once here and reused on every call. The empty set means no
        // qualifier annotations apply.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter cookbookAdapter = moshi.adapter(CookbookInboxDTO.class, SetsKt.emptySet(), "cookbook");
        Intrinsics.checkNotNullExpressionValue(cookbookAdapter, "moshi.adapter(CookbookIn…, emptySet(), \"cookbook\")");
        this.cookbookInboxDTOAdapter = cookbookAdapter;
        JsonAdapter recipeAdapter = moshi.adapter(RecipeAndAuthorPreviewDTO.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipeAndA…va, emptySet(), \"recipe\")");
        this.recipeAndAuthorPreviewDTOAdapter = recipeAdapter;
    }

    @Override
    public InboxItemCookbookEntryDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // beginObject requires the next token to open an object, so any other value fails here.
        jsonReader.beginObject();
        String type = null;
        CookbookInboxDTO cookbookInboxDTO = null;
        RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO = null;
        // Keys may come in any order. A repeated key overwrites the earlier value, because each
        // branch simply reassigns its local.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // selectName returns -1 for a name not in the table. Both the name and its whole
            // value, nested content included, are then skipped, so the loop stays aligned on the
            // next key.
            if (selectName != -1) {
                if (selectName != 0) {
                    String cookbookName = "cookbook";
                    if (selectName != 1) {
                        // The assignment sits inside the condition, so the parsed recipe is stored
                        // and tested in one step. A null result raises an error that names the
                        // field instead of leaving recipe unset.
                        if (selectName == 2 && (recipeAndAuthorPreviewDTO = this.recipeAndAuthorPreviewDTOAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException error = Util.unexpectedNull("recipe", "recipe", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"recipe\", \"recipe\", reader)");
                            throw error;
                        }
                    } else if ((cookbookInboxDTO = this.cookbookInboxDTOAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException error = Util.unexpectedNull(cookbookName, cookbookName, jsonReader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                        throw error;
                    }
                } else if ((type = this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException error = Util.unexpectedNull("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw error;
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The missing-key checks run in the fixed order type, cookbook, recipe, so only the first
        // absent key is reported. For example, {"type":"a","recipe":{...}} fails naming
        // "cookbook".
        if (type == null) {
            JsonDataException error = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"type\", \"type\", reader)");
            throw error;
        } else if (cookbookInboxDTO == null) {
            JsonDataException error = Util.missingProperty("cookbook", "cookbook", jsonReader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"cookbook\", \"cookbook\", reader)");
            throw error;
        } else if (recipeAndAuthorPreviewDTO != null) {
            // All three values have been checked non-null by this point, so the constructor
            // receives no null.
            return new InboxItemCookbookEntryDTO(type, cookbookInboxDTO, recipeAndAuthorPreviewDTO);
        } else {
            JsonDataException error = Util.missingProperty("recipe", "recipe", jsonReader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"recipe\", \"recipe\", reader)");
            throw error;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, InboxItemCookbookEntryDTO inboxItemCookbookEntryDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only a non-null DTO is written. Each value goes through the same delegate that reads it,
        // so the output keys match exactly the names fromJson accepts.
        if (inboxItemCookbookEntryDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, inboxItemCookbookEntryDTO.getType());
            jsonWriter.name("cookbook");
            this.cookbookInboxDTOAdapter.toJson(jsonWriter, inboxItemCookbookEntryDTO.getCookbook());
            jsonWriter.name("recipe");
            this.recipeAndAuthorPreviewDTOAdapter.toJson(jsonWriter, inboxItemCookbookEntryDTO.getRecipe());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 47 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 25 for the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InboxItemCookbookEntryDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
