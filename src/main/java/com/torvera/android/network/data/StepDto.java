/*
 * Holds one step as an immutable value that StepDtoJsonAdapter reads from and writes to JSON, with
 * the @Json names giving the JSON keys and isDeleted bound to "_destroy". The synthetic
 * constructor and copyWithDefaults each take a bit mask with one bit per constructor parameter, in
 * constructor order. The adapter chains the two to build a parsed step. equals, hashCode and
 * toString cover all six fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class StepDto {

    private final List<StepAttachmentDto> attachments;
    private final String description;
    private final String id;
    private final Integer position;
    private final String type;
    /**
     * Read from the key "_destroy"; as a boxed Boolean, null stays distinct from false in equals.
     */
    private final Boolean isDeleted;

    /**
     * Parameter order is id, position, description, isDeleted, type, attachments. The bit masks in
     * the synthetic constructor and in copyWithDefaults follow this order.
     */
    public StepDto(@Json(name = "id") String id, @Json(name = "position") Integer position, @Json(name = "description") String description, @Json(name = "_destroy") Boolean isDeleted, @Json(name = "type") String type, @Json(name = "attachments") List<StepAttachmentDto> attachments) {
        this.id = id;
        this.position = position;
        this.description = description;
        this.isDeleted = isDeleted;
        this.type = type;
        this.attachments = attachments;
    }

    public final List<StepAttachmentDto> getAttachments() {
        return this.attachments;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getType() {
        return this.type;
    }

    // Bits set in mask mark the parameters that take their default value.
    public /* synthetic */ StepDto(String id, Integer position, String description, Boolean isDeleted, String type, List attachments, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 (position) is tested, so the other bits have no effect here; for example mask
        // 2 with position 5 builds a step whose position is null.
        this(id, (mask & 2) != 0 ? null : position, description, isDeleted, type, attachments);
    }

    public final Boolean getIsDeleted() {
        return this.isDeleted;
    }

    // Bits set in mask mark the parameters that keep the value of dto.
    public static StepDto copyWithDefaults(StepDto dto, String id, Integer position, String description, Boolean isDeleted, String type, List attachments, int mask, Object marker) {
        // Example: mask 61 (1 + 4 + 8 + 0x10 + 0x20) keeps id, description, isDeleted, type and
        // attachments from dto and takes only position from the argument, which is how the adapter
        // sets position.
        return dto.copy((mask & 1) != 0 ? dto.id : id, (mask & 2) != 0 ? dto.position : position,
                (mask & 4) != 0 ? dto.description : description, (mask & 8) != 0 ? dto.isDeleted : isDeleted,
                (mask & 0x10) != 0 ? dto.type : type, (mask & 0x20) != 0 ? dto.attachments : attachments);
    }

    public final StepDto copy(@Json(name = "id") String id, @Json(name = "position") Integer position, @Json(name = "description") String description, @Json(name = "_destroy") Boolean isDeleted, @Json(name = "type") String type, @Json(name = "attachments") List<StepAttachmentDto> attachments) {
        // Builds a new instance from the arguments as given; the attachments list is passed by
        // reference, so a copy shares it with its source.
        return new StepDto(id, position, description, isDeleted, type, attachments);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StepDto) {
                StepDto other = (StepDto) o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so
                // attachment lists compare by content.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.position, other.position)
                        && Intrinsics.areEqual(this.description, other.description)
                        && Intrinsics.areEqual(this.isDeleted, other.isDeleted)
                        && Intrinsics.areEqual(this.type, other.type)
                        && Intrinsics.areEqual(this.attachments, other.attachments)) {
                    return true;
                }
            }
            // Reached for null and for objects of any other class.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-based scheme with null counted as 0, consistent with equals; with only
        // position = 3 set, the hash is 3 * 31^4 = 2,770,563, because position is multiplied four
        // more times.
        int result = (this.id != null ? this.id.hashCode() : 0) * 31;
        result = (result + (this.position != null ? this.position.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.isDeleted != null ? this.isDeleted.hashCode() : 0)) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        return result + (this.attachments != null ? this.attachments.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StepDto(id=" + this.id + ", position=" + this.position + ", description=" + this.description
                + ", isDeleted=" + this.isDeleted + ", type=" + this.type + ", attachments=" + this.attachments + ")";
    }
}
