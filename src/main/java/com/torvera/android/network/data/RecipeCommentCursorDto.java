/*
 * Immutable holder for two optional cursor strings taken from the JSON keys before and after,
 * either of which may be null. Equality and hash code combine both cursors, and two nulls count as
 * equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeCommentCursorDto {
    private final String afterCursor;
    private final String beforeCursor;

    /**
     * Parameters come before first, then after, which is the reverse of the field declarations;
     * because both are strings, swapping the arguments would quietly exchange the two cursors.
     */
    public RecipeCommentCursorDto(@Json(name = "before") String beforeCursor, @Json(name = "after") String afterCursor) {
        this.beforeCursor = beforeCursor;
        this.afterCursor = afterCursor;
    }

    public final String getAfterCursor() {
        return this.afterCursor;
    }

    public final String getBeforeCursor() {
        return this.beforeCursor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeCommentCursorDto) {
                RecipeCommentCursorDto recipeCommentCursorDto = (RecipeCommentCursorDto) obj;
                if (Intrinsics.areEqual(this.beforeCursor, recipeCommentCursorDto.beforeCursor) && Intrinsics.areEqual(this.afterCursor, recipeCommentCursorDto.afterCursor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String beforeCursor = this.beforeCursor;
        int i = 0;
        // Example: before="a" and after=null give 97*31+0 = 3007, since "a".hashCode() is 97, and
        // two null cursors give 0.
        int hashCode = (beforeCursor != null ? beforeCursor.hashCode() : 0) * 31;
        String afterCursor = this.afterCursor;
        if (afterCursor != null) {
            i = afterCursor.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "RecipeCommentCursorDto(beforeCursor=" + this.beforeCursor + ", afterCursor=" + this.afterCursor + ")";
    }
}
