/*
 * Reads and writes CommentsExtraDto as a three-key JSON object through Moshi. Both cursor keys
 * share one string adapter, and the metadata key delegates to the adapter Moshi supplies for
 * CommentsMetadataDto, so the nested object succeeds or fails by that adapter's rules. No key is
 * required here: fromJson accepts an empty object and returns an instance whose fields are all
 * null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsExtraDtoJsonAdapter extends JsonAdapter<CommentsExtraDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<CommentsMetadataDto> nullableCommentsMetadataDtoAdapter;

    public CommentsExtraDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // fromJson tests for indexes 0, 1 and 2 of this table, so the order of these names must
        // match those checks.
        JsonReader.Options options = JsonReader.Options.of("before", "after", "recipe_comments_metadata");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"b…ecipe_comments_metadata\")");
        this.options = options;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "beforeCursor");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableStringAdapter, "moshi.adapter<String?>(S…ptySet(), \"beforeCursor\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter nullableCommentsMetadataDtoAdapter = moshi.adapter(CommentsMetadataDto.class, SetsKt.emptySet(), "commentsMetadata");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableCommentsMetadataDtoAdapter, "moshi.adapter<CommentsMe…et(), \"commentsMetadata\")");
        this.nullableCommentsMetadataDtoAdapter = nullableCommentsMetadataDtoAdapter;
    }

    @Override
    public CommentsExtraDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String beforeCursor = null;
        CommentsMetadataDto commentsMetadataDto = null;
        // Copies null, so all three locals start null and any key absent from the JSON stays null
        // in the result.
        String afterCursor = beforeCursor;
        reader.beginObject();
        // Keys may come in any order; a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 marks a key outside the table, and that name has not been consumed yet, which is
            // why the else branch calls skipName and then skipValue for the whole value.
            if (index != -1) {
                if (index == 0) {
                    beforeCursor = this.nullableStringAdapter.fromJson(reader);
                } else if (index == 1) {
                    afterCursor = this.nullableStringAdapter.fromJson(reader);
                } else if (index == 2) {
                    commentsMetadataDto = this.nullableCommentsMetadataDtoAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // No required-field check is made, so {} produces CommentsExtraDto(null, null, null).
        return new CommentsExtraDto(beforeCursor, afterCursor, commentsMetadataDto);
    }

    @Override
    public void toJson(JsonWriter writer, CommentsExtraDto commentsExtraDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null argument throws instead of writing JSON null, so nullable use needs nullSafe();
        // otherwise all three keys are always written, including those with null values.
        if (commentsExtraDto != null) {
            writer.beginObject();
            writer.name("before");
            this.nullableStringAdapter.toJson(writer, commentsExtraDto.getBeforeCursor());
            writer.name("after");
            this.nullableStringAdapter.toJson(writer, commentsExtraDto.getAfterCursor());
            writer.name("recipe_comments_metadata");
            this.nullableCommentsMetadataDtoAdapter.toJson(writer, commentsExtraDto.getCommentsMetadata());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(CommentsExtraDto)";
    }
}
