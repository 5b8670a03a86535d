/*
 * Immutable pair of a non-null list of RecipeCommentDto and an optional CommentsExtraDto, mapped
 * to the JSON keys "result" and "extra". Equality, hashing and toString all use both fields, so
 * two instances with equal lists and equal extras behave as the same key in a map or set.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class WithCommentsExtraDto {
    private final CommentsExtraDto extra;
    private final List<RecipeCommentDto> result;

    public WithCommentsExtraDto(@Json(name = "result") List<RecipeCommentDto> list, @Json(name = "extra") CommentsExtraDto commentsExtraDto) {
        // A null list fails here, so result is non-null in every constructed instance; extra may
        // stay null.
        Intrinsics.checkParameterIsNotNull(list, "result");
        this.result = list;
        this.extra = commentsExtraDto;
    }

    public final CommentsExtraDto getExtra() {
        return this.extra;
    }

    public final List<RecipeCommentDto> getResult() {
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WithCommentsExtraDto) {
                WithCommentsExtraDto withCommentsExtraDto = (WithCommentsExtraDto) obj;
                if (!Intrinsics.areEqual(this.result, withCommentsExtraDto.result) || !Intrinsics.areEqual(this.extra, withCommentsExtraDto.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<RecipeCommentDto> list = this.result;
        int i = 0;
        // Combines as 31 * hash(result) + hash(extra), with a null extra adding 0; a result list
        // hashing to 2 and no extra gives 62.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        CommentsExtraDto commentsExtraDto = this.extra;
        if (commentsExtraDto != null) {
            i = commentsExtraDto.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        // Prints the extra field under the label extraDto.
        return "WithCommentsExtraDto(result=" + this.result + ", extraDto=" + this.extra + ")";
    }
}
