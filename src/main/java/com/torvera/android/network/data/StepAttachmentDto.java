/*
 * Describes one attachment of a step: a required id, an optional position, an optional image
 * object, an optional image id, and a nullable flag read from the JSON key "_destroy". Besides the
 * main constructor, a mask-taking constructor and the static copyWithDefaults let a caller fill in
 * defaults or keep existing values field by field; copyWithDefaults ends in copy, and every path
 * builds the instance through the main constructor. id is checked for null on every construction
 * path, while the other fields accept null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final /* data */ class StepAttachmentDto {
    private final ImageDto image;
    private final String imageId;
    /**
     * Mapped from "_destroy"; null means the key was absent or held JSON null.
     */
    private final Boolean isDeleted;
    private final String id;
    private final Integer position;

    public StepAttachmentDto(@Json(name = "id") String id, @Json(name = "position") Integer position, @Json(name = "image") ImageDto image, @Json(name = "image_id") String imageId, @Json(name = "_destroy") Boolean isDeleted) {
        // Throws for a null id before any field is set, so no instance ever holds a null id.
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.position = position;
        this.image = image;
        this.imageId = imageId;
        this.isDeleted = isDeleted;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final Integer getPosition() {
        return this.position;
    }

    // Bit 2 of the mask replaces the position with its default value (null).
    public StepAttachmentDto(String id, Integer position, ImageDto image, String imageId, Boolean isDeleted, int mask, DefaultConstructorMarker marker) {
        // The marker argument is ignored, and no other bit of mask has an effect here, so only
        // position can be defaulted.
        this(id, (mask & 2) != 0 ? null : position, image, imageId, isDeleted);
    }

    public final Boolean getIsDeleted() {
        return this.isDeleted;
    }

    // Each set bit of the mask keeps the corresponding value of the given instance.
    public static StepAttachmentDto copyWithDefaults(StepAttachmentDto dto, String id, Integer position, ImageDto image, String imageId,
            Boolean isDeleted, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 16 stand for id, position, image, imageId and isDeleted. With mask
        // 1, for example, the result keeps dto's id and takes the other four values from the
        // arguments. The marker is unused.
        return dto.copy((mask & 1) != 0 ? dto.id : id, (mask & 2) != 0 ? dto.position : position,
                (mask & 4) != 0 ? dto.image : image, (mask & 8) != 0 ? dto.imageId : imageId,
                (mask & 0x10) != 0 ? dto.isDeleted : isDeleted);
    }

    public final StepAttachmentDto copy(@Json(name = "id") String id, @Json(name = "position") Integer position,
            @Json(name = "image") ImageDto image, @Json(name = "image_id") String imageId, @Json(name = "_destroy") Boolean isDeleted) {
        // Goes through the main constructor, so a null id fails here as well.
        Intrinsics.checkParameterIsNotNull(id, "id");
        return new StepAttachmentDto(id, position, image, imageId, isDeleted);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StepAttachmentDto) {
                StepAttachmentDto other = (StepAttachmentDto) o;
                // Fields are compared one by one with null-safe equality, so two null positions
                // match each other.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.position, other.position)
                        && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.imageId, other.imageId)
                        && Intrinsics.areEqual(this.isDeleted, other.isDeleted)) {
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
        // id is never null after construction, so only the other fields ever add 0 for a null.
        int result = (id != null ? id.hashCode() : 0) * 31;
        Integer position = this.position;
        result = (result + (position != null ? position.hashCode() : 0)) * 31;
        ImageDto image = this.image;
        result = (result + (image != null ? image.hashCode() : 0)) * 31;
        String imageId = this.imageId;
        result = (result + (imageId != null ? imageId.hashCode() : 0)) * 31;
        Boolean isDeleted = this.isDeleted;
        return result + (isDeleted != null ? isDeleted.hashCode() : 0);
    }

    @Override
    public String toString() {
        // image prints through ImageDto's own toString.
        return "StepAttachmentDto(id=" + this.id + ", position=" + this.position + ", image=" + this.image + ", imageId="
                + this.imageId + ", isDeleted=" + this.isDeleted + ")";
    }
}
