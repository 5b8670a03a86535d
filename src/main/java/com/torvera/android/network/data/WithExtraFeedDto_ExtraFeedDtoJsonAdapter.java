/*
 * Reads and writes the JSON object behind WithExtraFeedDto.ExtraFeedDto, mapping six snake_case
 * keys onto the DTO's six constructor arguments. The constructor resolves one Moshi adapter per
 * distinct value type once, and fromJson and toJson both reuse them, so the integer adapter serves
 * two keys and the string-list adapter serves two keys. Reading matches each key against the
 * precomputed options by index, leaves any absent key as null and discards unknown keys. Writing
 * emits all six keys in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithExtraFeedDto_ExtraFeedDtoJsonAdapter extends JsonAdapter<WithExtraFeedDto.ExtraFeedDto> {

    /**
     * Key names in the order that fromJson's switch cases rely on; inserting or reordering a name
     * here shifts the meaning of every case after it.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<LinkDto> nullableLinkDtoAdapter;

    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    public WithExtraFeedDto_ExtraFeedDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("total_count", "links", "bookmarked_recipe_ids", "liked_recipe_ids", "next_cursor", "total_unseen_items_count");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t…otal_unseen_items_count\")");
        this.options = options;
        // The empty set means no qualifier annotations apply; the trailing string names the
        // property when Moshi reports that it cannot find an adapter.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:…emptySet(), \"totalCount\")");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter<LinkDto> linkDtoAdapter = moshi.adapter(LinkDto.class, SetsKt.emptySet(), "links");
        Intrinsics.checkExpressionValueIsNotNull(linkDtoAdapter, "moshi.adapter<LinkDto?>(…ions.emptySet(), \"links\")");
        this.nullableLinkDtoAdapter = linkDtoAdapter;
        // Types.newParameterizedType builds List<String> at runtime because a class literal cannot
        // carry the type argument; this one adapter reads and writes both id lists.
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "bookmarkedRecipeIds");
        Intrinsics.checkExpressionValueIsNotNull(listOfStringAdapter, "moshi.adapter<List<Strin…), \"bookmarkedRecipeIds\")");
        this.nullableListOfStringAdapter = listOfStringAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "nextCursor");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String?>(S…emptySet(), \"nextCursor\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public WithExtraFeedDto.ExtraFeedDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Every property starts as null, so a key missing from the input reaches the constructor
        // as null; no property here is treated as required.
        Integer totalCount = null;
        Integer totalUnseenItemsCount = null;
        LinkDto links = null;
        List bookmarkedRecipeIds = null;
        List likedRecipeIds = null;
        String nextCursor = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the option index of the next key, or -1 without consuming it.
            // Example: {"total_count":3,"foo":[1],"next_cursor":"c2"} hits case 0, then -1 (name
            // and array skipped), then case 4, yielding totalCount 3, nextCursor "c2" and the
            // other four null. A repeated key overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // The unmatched name is still pending, so it is skipped before its value,
                    // leaving the reader on the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    totalCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    links = this.nullableLinkDtoAdapter.fromJson(reader);
                    break;
                case 2:
                    bookmarkedRecipeIds = this.nullableListOfStringAdapter.fromJson(reader);
                    break;
                case 3:
                    likedRecipeIds = this.nullableListOfStringAdapter.fromJson(reader);
                    break;
                case 4:
                    nextCursor = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    totalUnseenItemsCount = this.nullableIntAdapter.fromJson(reader);
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        return new WithExtraFeedDto.ExtraFeedDto(totalCount, links, bookmarkedRecipeIds, likedRecipeIds, nextCursor, totalUnseenItemsCount);
    }

    @Override
    public void toJson(JsonWriter writer, WithExtraFeedDto.ExtraFeedDto extraFeedDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO is rejected with a NullPointerException instead of being written as JSON
        // null; callers that need null wrap this adapter with nullSafe().
        if (extraFeedDto != null) {
            writer.beginObject();
            // Each name is written before its value, and every key is written even when its value
            // is null; whether such a null pair reaches the output depends on the writer's
            // serializeNulls setting.
            writer.name("total_count");
            this.nullableIntAdapter.toJson(writer, extraFeedDto.getTotalCount());
            writer.name("links");
            this.nullableLinkDtoAdapter.toJson(writer, extraFeedDto.getLinks());
            writer.name("bookmarked_recipe_ids");
            this.nullableListOfStringAdapter.toJson(writer, extraFeedDto.getBookmarkedRecipeIds());
            writer.name("liked_recipe_ids");
            this.nullableListOfStringAdapter.toJson(writer, extraFeedDto.getLikedRecipeIds());
            writer.name("next_cursor");
            this.nullableStringAdapter.toJson(writer, extraFeedDto.getNextCursor());
            writer.name("total_unseen_items_count");
            this.nullableIntAdapter.toJson(writer, extraFeedDto.getTotalUnseenItemsCount());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("WithExtraFeedDto.ExtraFeedDto");
        sb.append(")");
        return sb.toString();
    }
}
