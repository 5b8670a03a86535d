/*
 * Reads and writes RecipeCommentReplyPreviewDto JSON objects through Moshi. One RecipeCommentDto
 * adapter serves both the reply and root_comment keys, and a second adapter handles cursors. Both
 * come from the Moshi instance passed to the constructor. fromJson has no required keys, so an
 * empty object yields a preview whose three fields are all null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeCommentReplyPreviewDtoJsonAdapter extends JsonAdapter<RecipeCommentReplyPreviewDto> {
    /**
     * The indices are 0 for reply, 1 for root_comment and 2 for cursors, matching the if-chain in
     * fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RecipeCommentCursorPairDto> nullableRecipeCommentCursorPairDtoAdapter;
    private final JsonAdapter<RecipeCommentDto> nullableRecipeCommentDtoAdapter;

    public RecipeCommentReplyPreviewDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("reply", "root_comment", "cursors");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"r…root_comment\", \"cursors\")");
        this.options = options;
        JsonAdapter<RecipeCommentDto> nullableRecipeCommentDtoAdapter = moshi.adapter(RecipeCommentDto.class, SetsKt.emptySet(), "reply");
        Intrinsics.checkExpressionValueIsNotNull(nullableRecipeCommentDtoAdapter, "moshi.adapter<RecipeComm…ions.emptySet(), \"reply\")");
        this.nullableRecipeCommentDtoAdapter = nullableRecipeCommentDtoAdapter;
        JsonAdapter<RecipeCommentCursorPairDto> nullableRecipeCommentCursorPairDtoAdapter = moshi.adapter(RecipeCommentCursorPairDto.class, SetsKt.emptySet(), "cursorPair");
        Intrinsics.checkExpressionValueIsNotNull(nullableRecipeCommentCursorPairDtoAdapter, "moshi.adapter<RecipeComm…emptySet(), \"cursorPair\")");
        this.nullableRecipeCommentCursorPairDtoAdapter = nullableRecipeCommentCursorPairDtoAdapter;
    }

    public String toString() {
        return "GeneratedJsonAdapter(RecipeCommentReplyPreviewDto)";
    }

    /**
     * Each recognised key overwrites its local, so a repeated key keeps its last value. A JSON
     * null simply leaves that field null.
     */
    public RecipeCommentReplyPreviewDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        RecipeCommentDto rootComment = null;
        RecipeCommentDto reply = null;
        RecipeCommentCursorPairDto recipeCommentCursorPairDto = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // On -1 the unknown name is not consumed, so both the name and its value are
                // skipped to stay in step.
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                reply = this.nullableRecipeCommentDtoAdapter.fromJson(reader);
            } else if (selectName == 1) {
                rootComment = this.nullableRecipeCommentDtoAdapter.fromJson(reader);
            } else if (selectName == 2) {
                recipeCommentCursorPairDto = this.nullableRecipeCommentCursorPairDtoAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // The locals are passed in the constructor's order: reply, rootComment, cursors. Swapping
        // the first two would still compile, since both are RecipeCommentDto, but would quietly
        // exchange reply and root comment.
        return new RecipeCommentReplyPreviewDto(reply, rootComment, recipeCommentCursorPairDto);
    }

    /**
     * Writes reply, root_comment and cursors in that order, sending each nested comment through
     * the shared comment adapter. A null value throws NullPointerException rather than writing
     * JSON null.
     */
    public void toJson(JsonWriter writer, RecipeCommentReplyPreviewDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("reply");
            this.nullableRecipeCommentDtoAdapter.toJson(writer, value.getReply());
            writer.name("root_comment");
            this.nullableRecipeCommentDtoAdapter.toJson(writer, value.getRootComment());
            writer.name("cursors");
            this.nullableRecipeCommentCursorPairDtoAdapter.toJson(writer, value.getCursorPair());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
