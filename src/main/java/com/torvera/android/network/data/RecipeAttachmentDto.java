/*
 * Immutable record of an attachment made of an id, a recipe and an optional photo comment. The
 * constructor rejects a null id or recipe at once, so any instance holds both, while photoComment
 * may be null. Equality, hash code and text form are built from all three fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeAttachmentDto {
    private final String id;
    private final CommentDto photoComment;
    private final RecipeDto recipe;

    /**
     * The parameters come in the order id, recipe, photo_comment, which differs from the field
     * declarations, and the adapter calls the constructor in this order.
     */
    public RecipeAttachmentDto(@Json(name = "id") String id, @Json(name = "recipe") RecipeDto recipeDto, @Json(name = "photo_comment") CommentDto commentDto) {
        // These checks throw for a null id or recipe, so in hashCode and equals only photoComment
        // can actually be null.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(recipeDto, "recipe");
        this.id = id;
        this.recipe = recipeDto;
        this.photoComment = commentDto;
    }

    public final String getId() {
        return this.id;
    }

    public final CommentDto getPhotoComment() {
        return this.photoComment;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeAttachmentDto) {
                RecipeAttachmentDto recipeAttachmentDto = (RecipeAttachmentDto) obj;
                if (Intrinsics.areEqual(this.id, recipeAttachmentDto.id) && Intrinsics.areEqual(this.recipe, recipeAttachmentDto.recipe) && Intrinsics.areEqual(this.photoComment, recipeAttachmentDto.photoComment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // Fold with multiplier 31 in the order id, recipe, photoComment, where a missing photo
        // comment adds 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        RecipeDto recipeDto = this.recipe;
        int hashCode2 = (hashCode + (recipeDto != null ? recipeDto.hashCode() : 0)) * 31;
        CommentDto commentDto = this.photoComment;
        if (commentDto != null) {
            i = commentDto.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "RecipeAttachmentDto(id=" + this.id + ", recipe=" + this.recipe + ", photoComment=" + this.photoComment + ")";
    }
}
