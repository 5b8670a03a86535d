/*
 * Immutable holder for a photo record: required photo-id and user-id strings, plus an optional
 * image, viewed flag and list of recipe attachments, bound to the JSON keys id, uid, image, viewed
 * and recipe_attachments. Value equality and hashing use all five fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookingPhotoDto {
    private final ImageDto image;
    private final String photoId;
    private final List<RecipeAttachmentDto> recipeAttachments;
    private final String userId;
    private final Boolean viewed;

    /**
     * photoId and userId are null-checked and the constructor fails on either one, with the check
     * labels using the JSON key names id and uid. The other three arguments may be null, and the
     * list is stored without copying.
     */
    public CookingPhotoDto(@Json(name = "id") String photoId, @Json(name = "uid") String userId, @Json(name = "image") ImageDto imageDto, @Json(name = "viewed") Boolean viewed, @Json(name = "recipe_attachments") List<RecipeAttachmentDto> recipeAttachments) {
        Intrinsics.checkParameterIsNotNull(photoId, "id");
        Intrinsics.checkParameterIsNotNull(userId, "uid");
        this.photoId = photoId;
        this.userId = userId;
        this.image = imageDto;
        this.viewed = viewed;
        this.recipeAttachments = recipeAttachments;
    }

    public final String getPhotoId() {
        return this.photoId;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final List<RecipeAttachmentDto> getRecipeAttachments() {
        return this.recipeAttachments;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Boolean getViewed() {
        return this.viewed;
    }

    /**
     * Compares photoId, userId, image, viewed and the attachment list in turn, stopping at the
     * first mismatch; null equals only null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CookingPhotoDto) {
                CookingPhotoDto cookingPhotoDto = (CookingPhotoDto) obj;
                if (Intrinsics.areEqual((Object) this.photoId, (Object) cookingPhotoDto.photoId) && Intrinsics.areEqual((Object) this.userId, (Object) cookingPhotoDto.userId) && Intrinsics.areEqual(this.image, cookingPhotoDto.image) && Intrinsics.areEqual(this.viewed, cookingPhotoDto.viewed) && Intrinsics.areEqual(this.recipeAttachments, cookingPhotoDto.recipeAttachments)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five field hashes in declaration order with multiplier 31 and nulls as 0:
     * ((((h(id) * 31 + h(uid)) * 31 + h(image)) * 31 + h(viewed)) * 31 + h(attachments).
     */
    public int hashCode() {
        String photoId = this.photoId;
        int attachmentsHash = 0;
        int hashCode = (photoId != null ? photoId.hashCode() : 0) * 31;
        String userId = this.userId;
        int withUserId = (hashCode + (userId != null ? userId.hashCode() : 0)) * 31;
        ImageDto imageDto = this.image;
        int withImage = (withUserId + (imageDto != null ? imageDto.hashCode() : 0)) * 31;
        Boolean viewed = this.viewed;
        int withViewed = (withImage + (viewed != null ? viewed.hashCode() : 0)) * 31;
        List<RecipeAttachmentDto> list = this.recipeAttachments;
        if (list != null) {
            attachmentsHash = list.hashCode();
        }
        return withViewed + attachmentsHash;
    }

    /**
     * The labels are id, uid and isViewed rather than the field names, so this text does not match
     * the getter names.
     */
    public String toString() {
        return "CookingPhotoDto(id=" + this.photoId + ", uid=" + this.userId + ", image=" + this.image + ", isViewed=" + this.viewed + ", recipeAttachments=" + this.recipeAttachments + ")";
    }
}
