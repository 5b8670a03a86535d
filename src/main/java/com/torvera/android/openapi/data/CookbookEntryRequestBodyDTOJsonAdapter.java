/*
 * Parses and writes CookbookEntryRequestBodyDTO as a JSON object with the keys recipe_id and body.
 * Both are required and neither may be JSON null. The constructor fetches an int adapter and a
 * String adapter from Moshi. fromJson maps each key to an index with selectName, keeps the value
 * in a boxed local, skips unknown keys, and checks for absent keys only after endObject. toJson
 * writes recipe_id, then body.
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

public final class CookbookEntryRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookEntryRequestBodyDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public CookbookEntryRequestBodyDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // recipe_id maps to index 0 and body to 1; any other key gives -1.
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_id", "body");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_id\", \"body\")");
        this.options = readerOptions;
        JsonAdapter recipeIdAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "recipeId");
        Intrinsics.checkNotNullExpressionValue(recipeIdAdapter, "moshi.adapter(Int::class…, emptySet(), \"recipeId\")");
        this.intAdapter = recipeIdAdapter;
        JsonAdapter bodyAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        Intrinsics.checkNotNullExpressionValue(bodyAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"body\")");
        this.stringAdapter = bodyAdapter;
    }

    @Override
    public CookbookEntryRequestBodyDTO fromJson(JsonReader jsonReader) throws IOException {
        String nonNullBody;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer recipeId = null;
        String body = null;
        while (jsonReader.hasNext()) {
            // A repeated key overwrites the previous value.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // JSON null for body fails at once with unexpectedNull. An absent body is
                        // reported later as missingProperty.
                        body = this.stringAdapter.fromJson(jsonReader);
                        if (body == null) {
                            JsonDataException e = Util.unexpectedNull("body", "body", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"body\", \"body\",\n            reader)");
                            throw e;
                        }
                    } else {
                        continue;
                    }
                } else {
                    // The int adapter returns a boxed Integer, so a null recipeId before this
                    // point means the key was not seen. A JSON null here is rejected immediately.
                    recipeId = this.intAdapter.fromJson(jsonReader);
                    if (recipeId == null) {
                        JsonDataException e = Util.unexpectedNull("recipeId", "recipe_id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipeId…     \"recipe_id\", reader)");
                        throw e;
                    }
                }
            } else {
                // Skipping both the name and its whole value keeps the reader on the next key,
                // even when the unknown value is nested.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // recipe_id is checked before body, so an empty object {} reports recipe_id as missing.
        if (recipeId == null) {
            JsonDataException e = Util.missingProperty("recipeId", "recipe_id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipeId\", \"recipe_id\", reader)");
            throw e;
        }
        int intValue = recipeId.intValue();
        if (body != null) {
            nonNullBody = body;
        } else {
            JsonDataException e = Util.missingProperty("body", "body", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"body\", \"body\", reader)");
            throw e;
        }
        return new CookbookEntryRequestBodyDTO(intValue, nonNullBody);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is refused with NullPointerException; wrap with nullSafe() to write JSON
        // null.
        if (cookbookEntryRequestBodyDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("recipe_id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(cookbookEntryRequestBodyDTO.getRecipeId()));
            jsonWriter.name("body");
            this.stringAdapter.toJson(jsonWriter, cookbookEntryRequestBodyDTO.getBody());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 49 is 21 characters of prefix, plus 27 of the class name, plus 1 closing parenthesis.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookEntryRequestBodyDTO");
        sb.append(')');
        String name = sb.toString();
        Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }
}
