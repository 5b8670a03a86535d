/*
 * Immutable holder for two cursor strings and an optional CommentsMetadataDto, bound to the JSON
 * keys 'before', 'after' and 'recipe_comments_metadata'; equals, hashCode and toString are all
 * built from these three fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CommentsExtraDto {
    private final String afterCursor;
    private final String beforeCursor;
    private final com.torvera.android.network.data.CommentsMetadataDto commentsMetadata;

    /**
     * The parameter order is before, after, metadata, which differs from the field declaration
     * order, so positional callers such as the JSON adapter must pass beforeCursor first; all
     * three may be null.
     */
    public CommentsExtraDto(@Json(name = "before") String beforeCursor, @Json(name = "after") String afterCursor, @Json(name = "recipe_comments_metadata") com.torvera.android.network.data.CommentsMetadataDto commentsMetadataDto) {
        this.beforeCursor = beforeCursor;
        this.afterCursor = afterCursor;
        this.commentsMetadata = commentsMetadataDto;
    }

    public final String getAfterCursor() {
        return this.afterCursor;
    }

    public final String getBeforeCursor() {
        return this.beforeCursor;
    }

    public final com.torvera.android.network.data.CommentsMetadataDto getCommentsMetadata() {
        return this.commentsMetadata;
    }

    /**
     * Two instances are equal when all three fields are pairwise equal, with null matching only
     * null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommentsExtraDto) {
                CommentsExtraDto commentsExtraDto = (CommentsExtraDto) obj;
                if (Intrinsics.areEqual((Object) this.beforeCursor, (Object) commentsExtraDto.beforeCursor) && Intrinsics.areEqual((Object) this.afterCursor, (Object) commentsExtraDto.afterCursor) && Intrinsics.areEqual((Object) this.commentsMetadata, (Object) commentsExtraDto.commentsMetadata)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as (h(before) * 31 + h(after)) * 31 + h(metadata), with null counted as
     * 0, so an instance whose fields are all null hashes to 0.
     */
    public int hashCode() {
        String beforeCursor = this.beforeCursor;
        int metadataHash = 0;
        int hashCode = (beforeCursor != null ? beforeCursor.hashCode() : 0) * 31;
        String afterCursor = this.afterCursor;
        int withAfterCursor = (hashCode + (afterCursor != null ? afterCursor.hashCode() : 0)) * 31;
        com.torvera.android.network.data.CommentsMetadataDto commentsMetadataDto = this.commentsMetadata;
        if (commentsMetadataDto != null) {
            metadataHash = commentsMetadataDto.hashCode();
        }
        return withAfterCursor + metadataHash;
    }

    public String toString() {
        return "CommentsExtraDto(beforeCursor=" + this.beforeCursor + ", afterCursor=" + this.afterCursor + ", commentsMetadata=" + this.commentsMetadata + ")";
    }
}
