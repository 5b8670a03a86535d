/*
 * Holds one recipe comment as read from or written to JSON, with the @Json names on the
 * constructor parameters mapping snake_case keys such as parent_user_name and replies_count onto
 * the fields. RecipeCommentDtoJsonAdapter builds instances through this constructor once it has
 * read a whole JSON object. All fields are final and set only there. Only id is checked for null,
 * so every other reference may be null. equals, hashCode and toString each cover all eight fields
 * in constructor order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeCommentDto {
    private final String id;
    private final String body;
    private final String parentUserName;
    private final String createdAt;
    private final UserDto user;
    private final int repliesCount;
    private final String parentId;
    private final String cursor;

    /**
     * Intrinsics.checkParameterIsNotNull throws on a null id, so every instance has an id. No
     * other argument is checked. repliesCount is a primitive and must always be supplied.
     */
    public RecipeCommentDto(@Json(name = "id") String id, @Json(name = "body") String body, @Json(name = "parent_user_name") String parentUserName, @Json(name = "created_at") String createdAt, @Json(name = "user") UserDto user, @Json(name = "replies_count") int repliesCount, @Json(name = "parent_id") String parentId, @Json(name = "cursor") String cursor) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.body = body;
        this.parentUserName = parentUserName;
        this.createdAt = createdAt;
        this.user = user;
        this.repliesCount = repliesCount;
        this.parentId = parentId;
        this.cursor = cursor;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCursor() {
        return this.cursor;
    }

    public final String getId() {
        return this.id;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getParentUserName() {
        return this.parentUserName;
    }

    public final int getRepliesCount() {
        return this.repliesCount;
    }

    public final UserDto getUser() {
        return this.user;
    }

    /**
     * Two instances are equal only when all eight fields match. Intrinsics.areEqual counts two
     * nulls as equal, and repliesCount is compared by value.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeCommentDto)) {
            return false;
        }
        RecipeCommentDto dto = (RecipeCommentDto) o;
        if (!Intrinsics.areEqual(this.id, dto.id) || !Intrinsics.areEqual(this.body, dto.body) || !Intrinsics.areEqual(this.parentUserName, dto.parentUserName) || !Intrinsics.areEqual(this.createdAt, dto.createdAt) || !Intrinsics.areEqual(this.user, dto.user) || this.repliesCount != dto.repliesCount || !Intrinsics.areEqual(this.parentId, dto.parentId) || !Intrinsics.areEqual(this.cursor, dto.cursor)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order with the multiplier 31 and uses 0 for each null
     * reference, so the result agrees with equals. Example: id "a" (hash 97), every other
     * reference null and repliesCount 0 gives 97 multiplied by 31 seven times, wrapping on int
     * overflow.
     */
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String body = this.body;
        int hashCode2 = (hashCode + (body != null ? body.hashCode() : 0)) * 31;
        String parentUserName = this.parentUserName;
        int hashCode3 = (hashCode2 + (parentUserName != null ? parentUserName.hashCode() : 0)) * 31;
        String createdAt = this.createdAt;
        int hashCode4 = (hashCode3 + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        UserDto userDto = this.user;
        int hashCode5 = (((hashCode4 + (userDto != null ? userDto.hashCode() : 0)) * 31) + this.repliesCount) * 31;
        String parentId = this.parentId;
        int hashCode6 = (hashCode5 + (parentId != null ? parentId.hashCode() : 0)) * 31;
        String cursor = this.cursor;
        if (cursor != null) {
            i = cursor.hashCode();
        }
        return hashCode6 + i;
    }

    public String toString() {
        return "RecipeCommentDto(id=" + this.id + ", body=" + this.body + ", parentUserName=" + this.parentUserName + ", createdAt=" + this.createdAt + ", user=" + this.user + ", repliesCount=" + this.repliesCount + ", parentId=" + this.parentId + ", cursor=" + this.cursor + ")";
    }
}
