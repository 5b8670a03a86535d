/*
 * Reads and writes RecipeCommentCursorDto as a JSON object with the optional string keys before
 * and after. One String adapter from Moshi handles both values. Neither key is required: a missing
 * key, or a null returned by the adapter, leaves that cursor null. Unknown keys are skipped, and
 * the DTO is built after the closing brace.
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

public final class RecipeCommentCursorDtoJsonAdapter extends JsonAdapter<RecipeCommentCursorDto> {

    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * selectName gives 0 for before and 1 for after.
     */
    private final JsonReader.Options options;

    public RecipeCommentCursorDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("before", "after");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"before\", \"after\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "beforeCursor");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…ptySet(), \"beforeCursor\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public RecipeCommentCursorDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        String beforeCursor = null;
        String afterCursor = null;
        // For example, {"after":"x","limit":5} sets afterCursor to "x", skips limit with its
        // value, and leaves beforeCursor null.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so the last one wins.
                beforeCursor = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (index == 1) {
                afterCursor = this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new RecipeCommentCursorDto(beforeCursor, afterCursor);
    }

    @Override
    public void toJson(JsonWriter writer, RecipeCommentCursorDto recipeCommentCursorDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (recipeCommentCursorDto != null) {
            // Both names are handed to the writer in the order before, after, and null cursors are
            // passed through to the string adapter.
            writer.beginObject();
            writer.name("before");
            this.nullableStringAdapter.toJson(writer, recipeCommentCursorDto.getBeforeCursor());
            writer.name("after");
            this.nullableStringAdapter.toJson(writer, recipeCommentCursorDto.getAfterCursor());
            writer.endObject();
            return;
        }
        // Callers that may hold a null DTO must wrap the adapter with nullSafe().
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RecipeCommentCursorDto)";
    }
}
