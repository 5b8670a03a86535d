/*
 * Maps a JSON object with the keys id, recipe and photo_comment to a RecipeAttachmentDto and back.
 * The constructor fetches three adapters from Moshi: one for the id string, one for the nested
 * recipe object and one for the optional comment object, and the last two handle whole nested
 * objects. Reading collects each field as its key appears and rejects a null id or recipe at once.
 * After the closing brace it reports whichever required field is absent, checking id first.
 * Writing emits the three keys in a fixed order and rejects a null DTO.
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
import kotlin.jvm.internal.Intrinsics;

public final class RecipeAttachmentDtoJsonAdapter extends JsonAdapter<RecipeAttachmentDto> {

    /**
     * This adapter is the only one of the three whose null result fromJson accepts.
     */
    private final JsonAdapter<CommentDto> nullableCommentDtoAdapter;
    private final JsonAdapter<RecipeDto> recipeDtoAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * selectName indices are 0 for id, 1 for recipe and 2 for photo_comment, and the branches in
     * the read loop depend on this order.
     */
    private final JsonReader.Options options;

    public RecipeAttachmentDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "recipe", "photo_comment");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…recipe\", \"photo_comment\")");
        this.options = options;
        JsonAdapter idAdapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(idAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = idAdapter;
        JsonAdapter recipeAdapter = moshi.adapter((Type) RecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull(recipeAdapter, "moshi.adapter<RecipeDto>…ons.emptySet(), \"recipe\")");
        this.recipeDtoAdapter = recipeAdapter;
        JsonAdapter commentAdapter = moshi.adapter((Type) CommentDto.class, SetsKt.emptySet(), "photoComment");
        Intrinsics.checkExpressionValueIsNotNull(commentAdapter, "moshi.adapter<CommentDto…ptySet(), \"photoComment\")");
        this.nullableCommentDtoAdapter = commentAdapter;
    }

    @Override
    public RecipeAttachmentDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        String id = null;
        RecipeDto recipe = null;
        CommentDto photoComment = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                // Skipping both the unknown name and its value keeps the loop positioned on the
                // next key.
                jsonReader.skipValue();
            } else if (index == 0) {
                id = this.stringAdapter.fromJson(jsonReader);
                if (id == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + jsonReader.getPath());
                }
            } else if (index == 1) {
                // The recipe adapter consumes the entire nested object, so the loop resumes at the
                // next key of this object; a repeated key overwrites the earlier recipe.
                recipe = this.recipeDtoAdapter.fromJson(jsonReader);
                if (recipe == null) {
                    throw new JsonDataException("Non-null value 'recipe' was null at " + jsonReader.getPath());
                }
            } else if (index == 2) {
                // There is no null check here, so a null result and a missing key both leave
                // photoComment null, which the DTO allows.
                photoComment = this.nullableCommentDtoAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // Presence is checked only after endObject, so keys may come in any order, and when both
        // id and recipe are absent the id error is the one thrown.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + jsonReader.getPath());
        } else if (recipe != null) {
            return new RecipeAttachmentDto(id, recipe, photoComment);
        } else {
            throw new JsonDataException("Required property 'recipe' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, RecipeAttachmentDto recipeAttachmentDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (recipeAttachmentDto != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, recipeAttachmentDto.getId());
            writer.name("recipe");
            this.recipeDtoAdapter.toJson(writer, recipeAttachmentDto.getRecipe());
            writer.name("photo_comment");
            // The photo_comment name is always handed to the writer, followed by whatever the
            // comment adapter writes for the comment, whether it is null or not.
            this.nullableCommentDtoAdapter.toJson(writer, recipeAttachmentDto.getPhotoComment());
            writer.endObject();
            return;
        }
        // Callers that may hold a null DTO must wrap the adapter with nullSafe().
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RecipeAttachmentDto)";
    }
}
