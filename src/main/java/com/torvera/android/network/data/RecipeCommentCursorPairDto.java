/*
 * Immutable pair of RecipeCommentCursorDto values, one read from the JSON key reply and one from
 * root_comment, either of which may be null. Equality and hash code compare the nested cursors
 * through their own equals and hashCode, which compare by value. As a result, two pairs built from
 * separately parsed but identical cursors are equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeCommentCursorPairDto {
    private final RecipeCommentCursorDto parentCommentCursor;
    private final RecipeCommentCursorDto replyCursor;

    /**
     * The key root_comment maps to the field parentCommentCursor, and reply comes first among the
     * parameters, which is the order the adapter passes them.
     */
    public RecipeCommentCursorPairDto(@Json(name = "reply") RecipeCommentCursorDto replyCursor, @Json(name = "root_comment") RecipeCommentCursorDto parentCommentCursor) {
        this.replyCursor = replyCursor;
        this.parentCommentCursor = parentCommentCursor;
    }

    public final RecipeCommentCursorDto getParentCommentCursor() {
        return this.parentCommentCursor;
    }

    public final RecipeCommentCursorDto getReplyCursor() {
        return this.replyCursor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeCommentCursorPairDto) {
                RecipeCommentCursorPairDto recipeCommentCursorPairDto = (RecipeCommentCursorPairDto) obj;
                if (Intrinsics.areEqual(this.replyCursor, recipeCommentCursorPairDto.replyCursor) && Intrinsics.areEqual(this.parentCommentCursor, recipeCommentCursorPairDto.parentCommentCursor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RecipeCommentCursorDto replyCursor = this.replyCursor;
        int i = 0;
        // Example: a reply cursor with hash 3007 and no root cursor gives 3007*31+0 = 93217.
        int hashCode = (replyCursor != null ? replyCursor.hashCode() : 0) * 31;
        RecipeCommentCursorDto parentCommentCursor = this.parentCommentCursor;
        if (parentCommentCursor != null) {
            i = parentCommentCursor.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "RecipeCommentCursorPairDto(replyCursor=" + this.replyCursor + ", parentCommentCursor=" + this.parentCommentCursor + ")";
    }
}
