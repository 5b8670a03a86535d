/*
 * Moshi adapter for CommentsMetadataDto. fromJson walks the object's keys, fills three locals and
 * builds the DTO once the object closes, and toJson writes the three keys back in a fixed order.
 * comments_preview is mandatory, while comments_count and comments_enabled may be absent or null.
 * The preview list is parsed by a List adapter obtained from Moshi, so each element goes through
 * whatever adapter Moshi holds for RecipeCommentDto.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsMetadataDtoJsonAdapter extends JsonAdapter<CommentsMetadataDto> {
    private final JsonReader.Options options;
    /**
     * Parses the preview list; fromJson rejects a null result from it.
     */
    private final JsonAdapter<List<RecipeCommentDto>> listOfRecipeCommentDtoAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public CommentsMetadataDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // fromJson checks for indexes 0, 1 and 2 of this table, so the order of these names must
        // match those checks.
        JsonReader.Options options = JsonReader.Options.of("comments_preview", "comments_count", "comments_enabled");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"c…unt\", \"comments_enabled\")");
        this.options = options;
        // The element type is kept by building a parameterized List type for the lookup.
        JsonAdapter listOfRecipeCommentDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeCommentDto.class), SetsKt.emptySet(), "commentsPreview");
        Intrinsics.checkExpressionValueIsNotNull((Object) listOfRecipeCommentDtoAdapter, "moshi.adapter<List<Recip…Set(), \"commentsPreview\")");
        this.listOfRecipeCommentDtoAdapter = listOfRecipeCommentDtoAdapter;
        JsonAdapter nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "commentsCount");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableIntAdapter, "moshi.adapter<Int?>(Int:…tySet(), \"commentsCount\")");
        this.nullableIntAdapter = nullableIntAdapter;
        JsonAdapter nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "commentsEnabled");
        Intrinsics.checkExpressionValueIsNotNull((Object) nullableBooleanAdapter, "moshi.adapter<Boolean?>(…Set(), \"commentsEnabled\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }

    @Override
    public CommentsMetadataDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // All locals start null; a count or flag that never appears stays null in the result.
        List commentsPreview = null;
        Integer commentsCount = null;
        Boolean commentsEnabled = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    commentsPreview = (List) this.listOfRecipeCommentDtoAdapter.fromJson(reader);
                    // An explicit null is reported at once with the path of that value, before the
                    // rest of the object is read; for example, {"comments_preview": null} fails at
                    // $.comments_preview.
                    if (commentsPreview == null) {
                        throw new JsonDataException("Non-null value 'commentsPreview' was null at " + reader.getPath());
                    }
                } else if (index == 1) {
                    commentsCount = this.nullableIntAdapter.fromJson(reader);
                } else if (index == 2) {
                    commentsEnabled = this.nullableBooleanAdapter.fromJson(reader);
                }
            } else {
                // The unmatched name has not been consumed by selectName, so both the name and its
                // whole value are skipped to keep the reader aligned.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Catches a comments_preview key that never appeared. An empty array passes because only
        // null is rejected, so {"comments_preview": []} yields an empty list with a null count and
        // a null flag.
        if (commentsPreview != null) {
            return new CommentsMetadataDto(commentsPreview, commentsCount, commentsEnabled);
        }
        throw new JsonDataException("Required property 'commentsPreview' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, CommentsMetadataDto commentsMetadataDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null argument throws instead of writing JSON null, so nullable use needs nullSafe();
        // otherwise all three keys are always written in table order.
        if (commentsMetadataDto != null) {
            writer.beginObject();
            writer.name("comments_preview");
            this.listOfRecipeCommentDtoAdapter.toJson(writer, commentsMetadataDto.getCommentsPreview());
            writer.name("comments_count");
            this.nullableIntAdapter.toJson(writer, commentsMetadataDto.getCommentsCount());
            writer.name("comments_enabled");
            this.nullableBooleanAdapter.toJson(writer, commentsMetadataDto.getCommentsEnabled());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(CommentsMetadataDto)";
    }
}
