/*
 * Reads and writes OffsetPaginationWithFollowMetadataExtraDTO as a JSON object in which all four
 * keys are required and none may be null. fromJson collects values by name index and throws
 * JsonDataException at once on a null value. After the object closes, it throws for the first
 * missing key, then calls the constructor directly. toJson writes the four names in a fixed order.
 * Because no property is optional, there is no presence mask and no reflective constructor.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

/**
 * Moshi adapter for {@link OffsetPaginationWithFollowMetadataExtraDTO}.
 */
public final class OffsetPaginationWithFollowMetadataExtraDTOJsonAdapter extends JsonAdapter<OffsetPaginationWithFollowMetadataExtraDTO> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;

    /**
     * One list adapter serves both the follower and the followee id lists.
     */
    private final JsonAdapter<List<Integer>> listOfIntAdapter;

    public OffsetPaginationWithFollowMetadataExtraDTOJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("total_count", "links", "follower_user_ids", "followee_user_ids");
        this.options = readerOptions;
        // Built for primitive int, but its results are typed as Integer, hence the null checks in
        // fromJson.
        JsonAdapter<Integer> totalCountAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
        this.intAdapter = totalCountAdapter;
        JsonAdapter<OffsetPaginationLinksDTO> linksAdapter = moshi.adapter(OffsetPaginationLinksDTO.class, SetsKt.emptySet(), "links");
        this.offsetPaginationLinksDTOAdapter = linksAdapter;
        JsonAdapter<List<Integer>> idListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "followerUserIds");
        this.listOfIntAdapter = idListAdapter;
    }

    @Override
    public String toString() {
        // Capacity 64 is 21 characters of prefix, 42 of type name and the closing parenthesis.
        StringBuilder builder = new StringBuilder(64);
        builder.append("GeneratedJsonAdapter(");
        builder.append("OffsetPaginationWithFollowMetadataExtraDTO");
        builder.append(')');
        return builder.toString();
    }

    @Override
    public OffsetPaginationWithFollowMetadataExtraDTO fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer totalCount = null;
        OffsetPaginationLinksDTO offsetPaginationLinksDTO = null;
        List followerIds = null;
        List followeeIds = null;
        // Unknown keys are skipped with their value; a repeated key replaces the earlier value,
        // and the null check runs again on the new one.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                totalCount = this.intAdapter.fromJson(reader);
                if (totalCount == null) {
                    // unexpectedNull names both the Java property and the JSON key, so a null
                    // total_count fails here during the read, not after endObject.
                    JsonDataException error = Util.unexpectedNull("totalCount", "total_count", reader);
                    throw error;
                }
            } else if (index == 1) {
                offsetPaginationLinksDTO = this.offsetPaginationLinksDTOAdapter.fromJson(reader);
                if (offsetPaginationLinksDTO == null) {
                    JsonDataException error = Util.unexpectedNull("links", "links", reader);
                    throw error;
                }
            } else if (index == 2) {
                followerIds = this.listOfIntAdapter.fromJson(reader);
                if (followerIds == null) {
                    JsonDataException error = Util.unexpectedNull("followerUserIds", "follower_user_ids", reader);
                    throw error;
                }
            } else if (index == 3) {
                followeeIds = this.listOfIntAdapter.fromJson(reader);
                if (followeeIds == null) {
                    JsonDataException error = Util.unexpectedNull("followeeUserIds", "followee_user_ids", reader);
                    throw error;
                }
            }
        }
        reader.endObject();
        // Missing keys are checked in the order total_count, links, follower_user_ids,
        // followee_user_ids, and only the first absent one is reported. For an object holding only
        // links, the error names totalCount and total_count.
        if (totalCount == null) {
            JsonDataException error = Util.missingProperty("totalCount", "total_count", reader);
            throw error;
        }
        // Unboxing is reached only after the null check above.
        int intValue = totalCount.intValue();
        if (offsetPaginationLinksDTO == null) {
            JsonDataException error = Util.missingProperty("links", "links", reader);
            throw error;
        } else if (followerIds == null) {
            JsonDataException error = Util.missingProperty("followerUserIds", "follower_user_ids", reader);
            throw error;
        } else if (followeeIds != null) {
            return new OffsetPaginationWithFollowMetadataExtraDTO(intValue, offsetPaginationLinksDTO, followerIds, followeeIds);
        } else {
            JsonDataException error = Util.missingProperty("followeeUserIds", "followee_user_ids", reader);
            throw error;
        }
    }

    @Override
    public void toJson(JsonWriter writer, OffsetPaginationWithFollowMetadataExtraDTO offsetPaginationWithFollowMetadataExtraDTO) throws IOException {
        // A null DTO is rejected here instead of being written as JSON null.
        if (offsetPaginationWithFollowMetadataExtraDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("total_count");
        // totalCount is boxed to match the Integer adapter's type.
        this.intAdapter.toJson(writer, Integer.valueOf(offsetPaginationWithFollowMetadataExtraDTO.getTotalCount()));
        writer.name("links");
        this.offsetPaginationLinksDTOAdapter.toJson(writer, offsetPaginationWithFollowMetadataExtraDTO.getLinks());
        writer.name("follower_user_ids");
        this.listOfIntAdapter.toJson(writer, offsetPaginationWithFollowMetadataExtraDTO.getFollowerUserIds());
        writer.name("followee_user_ids");
        this.listOfIntAdapter.toJson(writer, offsetPaginationWithFollowMetadataExtraDTO.getFolloweeUserIds());
        writer.endObject();
    }
}
