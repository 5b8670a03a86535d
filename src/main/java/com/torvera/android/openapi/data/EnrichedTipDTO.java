/*
 * Holds one tip with its author, texts and images as an immutable value, which Moshi builds
 * through the @Json-named constructor parameters. id, user and images must be given, while title,
 * mainDescription and coverImage may be null. equals, hashCode and toString all use the six fields
 * and handle the nullable ones, so equal objects produce equal hash codes.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class EnrichedTipDTO {
    private final ImageDTO coverImage;
    private final int id;
    private final List<ImageDTO> images;
    private final String mainDescription;
    private final String title;
    private final UserThumbnailDTO user;

    /**
     * user and images are checked at once and throw when null. The images list is stored as the
     * same reference that was passed in.
     */
    public EnrichedTipDTO(@Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "user") UserThumbnailDTO user, @Json(name = "main_description") String mainDescription, @Json(name = "cover_image") ImageDTO coverImage, @Json(name = "images") List<ImageDTO> images) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(images, "images");
        this.id = id;
        this.title = title;
        this.user = user;
        this.mainDescription = mainDescription;
        this.coverImage = coverImage;
        this.images = images;
    }

    /**
     * Builds a new object from all six values, with the same null checks as the constructor, and
     * leaves this one unchanged.
     */
    public final EnrichedTipDTO copy(@Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "user") UserThumbnailDTO user, @Json(name = "main_description") String mainDescription, @Json(name = "cover_image") ImageDTO coverImage, @Json(name = "images") List<ImageDTO> images) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(images, "images");
        return new EnrichedTipDTO(id, title, user, mainDescription, coverImage, images);
    }

    /**
     * id is compared as an int. The other fields use areEqual, which treats two nulls as equal,
     * and images compares as a List, element by element in order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrichedTipDTO)) {
            return false;
        }
        EnrichedTipDTO enrichedTipDTO = (EnrichedTipDTO) obj;
        return this.id == enrichedTipDTO.id && Intrinsics.areEqual(this.title, enrichedTipDTO.title) && Intrinsics.areEqual(this.user, enrichedTipDTO.user) && Intrinsics.areEqual(this.mainDescription, enrichedTipDTO.mainDescription) && Intrinsics.areEqual(this.coverImage, enrichedTipDTO.coverImage) && Intrinsics.areEqual(this.images, enrichedTipDTO.images);
    }

    public final ImageDTO getCoverImage() {
        return this.coverImage;
    }

    public final int getId() {
        return this.id;
    }

    public final List<ImageDTO> getImages() {
        return this.images;
    }

    public final String getMainDescription() {
        return this.mainDescription;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UserThumbnailDTO getUser() {
        return this.user;
    }

    /**
     * Folds id, title, user, mainDescription, coverImage and images in that order with the factor
     * 31, and a null field adds 0. Int overflow simply wraps, which is allowed for a hash. user
     * and images are used without a null check because the constructor rejects null for both.
     */
    @Override
    public int hashCode() {
        int idHash = this.id * 31;
        String title = this.title;
        int coverImageHash = 0;
        int hashCode = (((idHash + (title == null ? 0 : title.hashCode())) * 31) + this.user.hashCode()) * 31;
        String mainDescription = this.mainDescription;
        int hashCode2 = (hashCode + (mainDescription == null ? 0 : mainDescription.hashCode())) * 31;
        ImageDTO coverImage = this.coverImage;
        if (coverImage != null) {
            coverImageHash = coverImage.hashCode();
        }
        return ((hashCode2 + coverImageHash) * 31) + this.images.hashCode();
    }

    /**
     * Nested values print through their own toString, so the images part shows the text of each
     * ImageDTO.
     */
    @Override
    public String toString() {
        int id = this.id;
        String title = this.title;
        UserThumbnailDTO user = this.user;
        String mainDescription = this.mainDescription;
        ImageDTO coverImage = this.coverImage;
        List<ImageDTO> images = this.images;
        return "EnrichedTipDTO(id=" + id + ", title=" + title + ", user=" + user + ", mainDescription=" + mainDescription + ", coverImage=" + coverImage + ", images=" + images + ")";
    }
}
