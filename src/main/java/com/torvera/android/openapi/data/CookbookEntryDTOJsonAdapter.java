/*
 * Reads and writes CookbookEntryDTO as a JSON object with the keys id, recipe, recipe_and_author,
 * user, created_at and body. The constructor fetches one Moshi adapter per property type. fromJson
 * routes each key through a selectName index to the matching adapter and collects the values in
 * locals until endObject. Only then are required values checked and the entry built through the
 * public constructor. Every key except body is required and non-null; body may be absent or null.
 * toJson writes the six keys in a fixed order through the same adapters.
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

public final class CookbookEntryDTOJsonAdapter extends JsonAdapter<CookbookEntryDTO> {
    /**
     * Indices follow the Options.of order: id 0, recipe 1, recipe_and_author 2, user 3, created_at
     * 4 and body 5.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<RecipePreviewDTO> recipePreviewDTOAdapter;
    private final JsonAdapter<RecipeAndAuthorPreviewDTO> recipeAndAuthorPreviewDTOAdapter;
    private final JsonAdapter<UserThumbnailDTO> userThumbnailDTOAdapter;
    /**
     * stringAdapter and nullableStringAdapter come from identical requests for String. They differ
     * only in that fromJson rejects a null from the first and accepts one from the second.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public CookbookEntryDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "recipe", "recipe_and_author", "user", "created_at", "body");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"recipe\",\n     …r\", \"created_at\", \"body\")");
        this.options = readerOptions;
        // Integer.TYPE requests the adapter for primitive int. The value it returns is still
        // boxed, which lets null mean "not seen yet" in fromJson.
        JsonAdapter idAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idAdapter;
        JsonAdapter recipeAdapter = moshi.adapter(RecipePreviewDTO.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipePrev…va, emptySet(), \"recipe\")");
        this.recipePreviewDTOAdapter = recipeAdapter;
        JsonAdapter recipeAndAuthorAdapter = moshi.adapter(RecipeAndAuthorPreviewDTO.class, SetsKt.emptySet(), "recipeAndAuthor");
        Intrinsics.checkNotNullExpressionValue(recipeAndAuthorAdapter, "moshi.adapter(RecipeAndA…Set(), \"recipeAndAuthor\")");
        this.recipeAndAuthorPreviewDTOAdapter = recipeAndAuthorAdapter;
        JsonAdapter userAdapter = moshi.adapter(UserThumbnailDTO.class, SetsKt.emptySet(), "user");
        Intrinsics.checkNotNullExpressionValue(userAdapter, "moshi.adapter(UserThumbn…java, emptySet(), \"user\")");
        this.userThumbnailDTOAdapter = userAdapter;
        JsonAdapter createdAtAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "createdAt");
        Intrinsics.checkNotNullExpressionValue(createdAtAdapter, "moshi.adapter(String::cl…Set(),\n      \"createdAt\")");
        this.stringAdapter = createdAtAdapter;
        JsonAdapter bodyAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        Intrinsics.checkNotNullExpressionValue(bodyAdapter, "moshi.adapter(String::cl…      emptySet(), \"body\")");
        this.nullableStringAdapter = bodyAdapter;
    }

    @Override
    public CookbookEntryDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local starts as null, meaning its key has not been read. For body, an absent key
        // and an explicit JSON null both end as null and cannot be told apart.
        Integer id = null;
        RecipePreviewDTO recipePreviewDTO = null;
        RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO = null;
        UserThumbnailDTO userThumbnailDTO = null;
        String createdAt = null;
        String body = null;
        while (jsonReader.hasNext()) {
            // A repeated key overwrites the earlier value; for example, two "user" keys leave the
            // second one.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // Unknown keys are skipped together with their whole value, so parsing
                    // continues at the next key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(jsonReader);
                    // JSON null for a required key throws unexpectedNull, naming both the property
                    // and the JSON key, such as recipeAndAuthor and recipe_and_author.
                    if (id == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                        throw e;
                    }
                    break;
                case 1:
                    recipePreviewDTO = this.recipePreviewDTOAdapter.fromJson(jsonReader);
                    if (recipePreviewDTO == null) {
                        JsonDataException e = Util.unexpectedNull("recipe", "recipe", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipe\", \"recipe\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    recipeAndAuthorPreviewDTO = this.recipeAndAuthorPreviewDTOAdapter.fromJson(jsonReader);
                    if (recipeAndAuthorPreviewDTO == null) {
                        JsonDataException e = Util.unexpectedNull("recipeAndAuthor", "recipe_and_author", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipeAn…cipe_and_author\", reader)");
                        throw e;
                    }
                    break;
                case 3:
                    userThumbnailDTO = this.userThumbnailDTOAdapter.fromJson(jsonReader);
                    if (userThumbnailDTO == null) {
                        JsonDataException e = Util.unexpectedNull("user", "user", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"user\",\n            \"user\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    createdAt = this.stringAdapter.fromJson(jsonReader);
                    if (createdAt == null) {
                        JsonDataException e = Util.unexpectedNull("createdAt", "created_at", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"createdA…    \"created_at\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    // There is no null check here, so a body of JSON null is kept as null.
                    body = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        // Missing keys are checked in the fixed order id, recipe, recipe_and_author, user,
        // created_at, and only the first absent one is reported. An object carrying only body
        // fails on id.
        if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        }
        // Unboxing is safe here because id was just shown to be non-null.
        int intValue = id.intValue();
        if (recipePreviewDTO == null) {
            JsonDataException e = Util.missingProperty("recipe", "recipe", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipe\", \"recipe\", reader)");
            throw e;
        } else if (recipeAndAuthorPreviewDTO == null) {
            JsonDataException e = Util.missingProperty("recipeAndAuthor", "recipe_and_author", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipeA…cipe_and_author\", reader)");
            throw e;
        } else if (userThumbnailDTO == null) {
            JsonDataException e = Util.missingProperty("user", "user", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"user\", \"user\", reader)");
            throw e;
        } else if (createdAt != null) {
            return new CookbookEntryDTO(intValue, recipePreviewDTO, recipeAndAuthorPreviewDTO, userThumbnailDTO, createdAt, body);
        } else {
            JsonDataException e = Util.missingProperty("createdAt", "created_at", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"createdAt\", \"created_at\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CookbookEntryDTO cookbookEntryDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null entry throws NullPointerException rather than being written as JSON null; wrap
        // with nullSafe() to allow it.
        if (cookbookEntryDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // The int id is boxed to fit the Integer adapter.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(cookbookEntryDTO.getId()));
            jsonWriter.name("recipe");
            this.recipePreviewDTOAdapter.toJson(jsonWriter, cookbookEntryDTO.getRecipe());
            jsonWriter.name("recipe_and_author");
            this.recipeAndAuthorPreviewDTOAdapter.toJson(jsonWriter, cookbookEntryDTO.getRecipeAndAuthor());
            jsonWriter.name("user");
            this.userThumbnailDTOAdapter.toJson(jsonWriter, cookbookEntryDTO.getUser());
            jsonWriter.name("created_at");
            this.stringAdapter.toJson(jsonWriter, cookbookEntryDTO.getCreatedAt());
            jsonWriter.name("body");
            // body is passed as-is, so a null body reaches the String adapter as null.
            this.nullableStringAdapter.toJson(jsonWriter, cookbookEntryDTO.getBody());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 38 is the exact length of the text: 21 characters of prefix, 16 of the class name and 1
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookEntryDTO");
        sb.append(')');
        String name = sb.toString();
        Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
        return name;
    }
}
