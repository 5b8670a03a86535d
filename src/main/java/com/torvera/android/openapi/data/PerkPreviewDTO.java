/*
 * Immutable value type for one perk preview as read from JSON, with eight required fields whose
 * wire names are set by the @Json annotations on the constructor. The constructor rejects null for
 * every reference field, so a built instance never holds null and equals, hashCode and toString
 * can use the fields without null guards. copy builds a fresh instance from explicit arguments,
 * and equals and hashCode work over the same eight fields in the same order, so equal instances
 * always hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


/**
 * generateAdapter = true pairs this class with PerkPreviewDTOJsonAdapter, which calls the
 * constructor only after it has checked that all eight properties are present and non-null.
 */
@JsonClass(generateAdapter = true)
public final class PerkPreviewDTO {

    private final PerkPreviewType type;
    private final int id;
    private final String title;
    private final ImageDTO partnerImage;
    private final String partnerName;
    private final boolean expired;
    private final ScarcityLabelDTO scarcityLabel;
    private final boolean availableOnFreeTrial;

    /**
     * Parameter order is the order the adapter passes values in, so reordering parameters also
     * means changing the adapter's constructor call and copy.
     */
    public PerkPreviewDTO(
        @Json(name = "type") PerkPreviewType type,
        @Json(name = "id") int id,
        @Json(name = "title") String title,
        @Json(name = "partner_image") ImageDTO partnerImage,
        @Json(name = "partner_name") String partnerName,
        @Json(name = "expired") boolean expired,
        @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel,
        @Json(name = "available_on_free_trial") boolean availableOnFreeTrial
    ) {
        // Only the five reference parameters are checked, in declaration order; the first null
        // found throws before any field is assigned, so no partly built instance escapes. The int
        // and booleans need no check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        this.type = type;
        this.id = id;
        this.title = title;
        this.partnerImage = partnerImage;
        this.partnerName = partnerName;
        this.expired = expired;
        this.scarcityLabel = scarcityLabel;
        this.availableOnFreeTrial = availableOnFreeTrial;
    }

    public final boolean getAvailableOnFreeTrial() {
        return availableOnFreeTrial;
    }

    public final boolean getExpired() {
        return expired;
    }

    public final int getId() {
        return id;
    }

    /**
     * Every argument is required and none defaults to the current value, so changing one field
     * means passing the other seven from the getters. The checks repeat the constructor's and fail
     * the same way on null.
     */
    public final PerkPreviewDTO copy(
        @Json(name = "type") PerkPreviewType type,
        @Json(name = "id") int id,
        @Json(name = "title") String title,
        @Json(name = "partner_image") ImageDTO partnerImage,
        @Json(name = "partner_name") String partnerName,
        @Json(name = "expired") boolean expired,
        @Json(name = "scarcity_label") ScarcityLabelDTO scarcityLabel,
        @Json(name = "available_on_free_trial") boolean availableOnFreeTrial
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(partnerImage, "partnerImage");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(scarcityLabel, "scarcityLabel");
        return new PerkPreviewDTO(type, id, title, partnerImage, partnerName, expired, scarcityLabel, availableOnFreeTrial);
    }

    public final ImageDTO getPartnerImage() {
        return partnerImage;
    }

    public final String getPartnerName() {
        return partnerName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerkPreviewDTO)) {
            return false;
        }
        PerkPreviewDTO perkPreviewDTO = (PerkPreviewDTO) o;
        // Fields are compared in declaration order and the first mismatch returns false; type is
        // an enum, so comparing references is enough for it.
        if (this.type != perkPreviewDTO.type) {
            return false;
        }
        if (this.id != perkPreviewDTO.id) {
            return false;
        }
        // Intrinsics.areEqual delegates to equals, so title, partnerImage and partnerName compare
        // by value rather than by reference.
        if (!Intrinsics.areEqual(this.title, perkPreviewDTO.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerImage, perkPreviewDTO.partnerImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, perkPreviewDTO.partnerName)) {
            return false;
        }
        if (this.expired != perkPreviewDTO.expired) {
            return false;
        }
        if (this.scarcityLabel != perkPreviewDTO.scarcityLabel) {
            return false;
        }
        return this.availableOnFreeTrial == perkPreviewDTO.availableOnFreeTrial;
    }

    public final ScarcityLabelDTO getScarcityLabel() {
        return scarcityLabel;
    }

    public final String getTitle() {
        return title;
    }

    public final PerkPreviewType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Boolean fields contribute 1 or 0.
        int result = ((((((((((this.type.hashCode() * 31) + this.id) * 31) + this.title.hashCode()) * 31) + this.partnerImage.hashCode()) * 31) + this.partnerName.hashCode()) * 31) + (this.expired ? 1 : 0)) * 31;
        // Each field is folded in as result * 31 + hash, in the same order equals compares them.
        // Taking every object hash as 0 with id 2 and both booleans true: 2, 62, 1922, 59582,
        // 1847043 after expired, 57258333 after the label, and 1775008324 after the trial flag.
        // Larger values wrap on int overflow without error.
        int scarcityLabelHash = this.scarcityLabel.hashCode();
        return ((result + scarcityLabelHash) * 31) + (this.availableOnFreeTrial ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces text such as PerkPreviewDTO(type=PERK_PREVIEW, id=7, title=..., expired=false,
        // ...), where each nested value prints through its own toString.
        PerkPreviewType type = this.type;
        int id = this.id;
        String title = this.title;
        ImageDTO partnerImage = this.partnerImage;
        String partnerName = this.partnerName;
        boolean expired = this.expired;
        ScarcityLabelDTO scarcityLabel = this.scarcityLabel;
        boolean availableOnFreeTrial = this.availableOnFreeTrial;
        StringBuilder sb = new StringBuilder();
        sb.append("PerkPreviewDTO(type=");
        sb.append(type);
        sb.append(", id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", partnerImage=");
        sb.append(partnerImage);
        sb.append(", partnerName=");
        sb.append(partnerName);
        sb.append(", expired=");
        sb.append(expired);
        sb.append(", scarcityLabel=");
        sb.append(scarcityLabel);
        sb.append(", availableOnFreeTrial=");
        sb.append(availableOnFreeTrial);
        sb.append(")");
        return sb.toString();
    }

    public enum PerkPreviewType {
        @Json(name = "perk_preview")
        PERK_PREVIEW("perk_preview");

        private final String value;

        PerkPreviewType(String value) {
            this.value = value;
        }
    }
}
