/*
 * Converts a JSON object with the optional keys reply and root_comment, each holding a nested
 * cursor object, to and from RecipeCommentCursorPairDto. One nested adapter from Moshi, built in
 * the constructor, reads and writes both cursors, so both nested objects are parsed by the same
 * rules. Neither key is required and unknown keys are skipped. The DTO is built after the closing
 * brace from whatever was found.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeCommentCursorPairDtoJsonAdapter extends JsonAdapter<RecipeCommentCursorPairDto> {

    private final JsonAdapter<RecipeCommentCursorDto> nullableRecipeCommentCursorDtoAdapter;
    /**
     * selectName gives 0 for reply and 1 for root_comment.
     */
    private final JsonReader.Options options;

    public RecipeCommentCursorPairDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("reply", "root_comment");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"reply\", \"root_comment\")");
        this.options = options;
        JsonAdapter nullableRecipeCommentCursorDtoAdapter = moshi.adapter((Type) RecipeCommentCursorDto.class, SetsKt.emptySet(), "replyCursor");
        Intrinsics.checkExpressionValueIsNotNull(nullableRecipeCommentCursorDtoAdapter, "moshi.adapter<RecipeComm…mptySet(), \"replyCursor\")");
        this.nullableRecipeCommentCursorDtoAdapter = nullableRecipeCommentCursorDtoAdapter;
    }

    @Override
    public RecipeCommentCursorPairDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        RecipeCommentCursorDto replyCursor = null;
        RecipeCommentCursorDto parentCommentCursor = null;
        // For example, {"root_comment":{"after":"c"}} leaves replyCursor null and sets
        // parentCommentCursor from the nested object.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // The nested adapter consumes the whole inner object, so the loop resumes at the
                // outer object's next key, and a repeated key overwrites the earlier cursor.
                replyCursor = this.nullableRecipeCommentCursorDtoAdapter.fromJson(jsonReader);
            } else if (index == 1) {
                parentCommentCursor = this.nullableRecipeCommentCursorDtoAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new RecipeCommentCursorPairDto(replyCursor, parentCommentCursor);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeCommentCursorPairDto recipeCommentCursorPairDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (recipeCommentCursorPairDto != null) {
            writer.beginObject();
            writer.name("reply");
            // Keys are written as reply and then root_comment, and null cursors are passed through
            // to the nested adapter.
            this.nullableRecipeCommentCursorDtoAdapter.toJson(writer, recipeCommentCursorPairDto.getReplyCursor());
            writer.name("root_comment");
            this.nullableRecipeCommentCursorDtoAdapter.toJson(writer, recipeCommentCursorPairDto.getParentCommentCursor());
            writer.endObject();
            return;
        }
        // Callers that may hold a null DTO must wrap the adapter with nullSafe().
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RecipeCommentCursorPairDto)";
    }
}
