/*
 * Immutable holder for a required preview list of RecipeCommentDto plus an optional count and an
 * optional enabled flag, bound to comments_preview, comments_count and comments_enabled; equality,
 * hashing and toString use all three fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CommentsMetadataDto {
    private final Integer commentsCount;
    private final Boolean commentsEnabled;
    private final List<RecipeCommentDto> commentsPreview;

    /**
     * commentsPreview must be non-null, and the constructor fails at once otherwise; the count and
     * the flag may be null. The list is stored as given, not copied.
     */
    public CommentsMetadataDto(@Json(name = "comments_preview") List<RecipeCommentDto> commentsPreview, @Json(name = "comments_count") Integer commentsCount, @Json(name = "comments_enabled") Boolean commentsEnabled) {
        Intrinsics.checkParameterIsNotNull(commentsPreview, "commentsPreview");
        this.commentsPreview = commentsPreview;
        this.commentsCount = commentsCount;
        this.commentsEnabled = commentsEnabled;
    }

    public final Integer getCommentsCount() {
        return this.commentsCount;
    }

    public final Boolean getCommentsEnabled() {
        return this.commentsEnabled;
    }

    public final List<RecipeCommentDto> getCommentsPreview() {
        return this.commentsPreview;
    }

    /**
     * The preview lists are compared element by element through List.equals, followed by the count
     * and the flag, with null matching only null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommentsMetadataDto) {
                CommentsMetadataDto commentsMetadataDto = (CommentsMetadataDto) obj;
                if (Intrinsics.areEqual(this.commentsPreview, commentsMetadataDto.commentsPreview) && Intrinsics.areEqual(this.commentsCount, commentsMetadataDto.commentsCount) && Intrinsics.areEqual(this.commentsEnabled, commentsMetadataDto.commentsEnabled)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes (h(preview) * 31 + h(count)) * 31 + h(enabled), with nulls as 0; for example, an
     * empty list with a null count and a null flag gives (1 * 31 + 0) * 31 + 0 = 961.
     */
    public int hashCode() {
        List<RecipeCommentDto> list = this.commentsPreview;
        int enabledHash = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Integer count = this.commentsCount;
        int withCommentsCount = (hashCode + (count != null ? count.hashCode() : 0)) * 31;
        Boolean enabled = this.commentsEnabled;
        if (enabled != null) {
            enabledHash = enabled.hashCode();
        }
        return withCommentsCount + enabledHash;
    }

    public String toString() {
        return "CommentsMetadataDto(commentsPreview=" + this.commentsPreview + ", commentsCount=" + this.commentsCount + ", commentsEnabled=" + this.commentsEnabled + ")";
    }
}
