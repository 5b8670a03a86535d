/*
 * Immutable value holding a cookbook inbox item: a numeric id and an opaque id, a name, an
 * optional image, two color strings, and contributor and follower counts, each with a preview
 * list. The @Json annotations map each constructor parameter to its snake_case JSON key.
 * generateAdapter pairs the class with a generated Moshi adapter such as
 * InboxItemCookbookGroupedDTOJsonAdapter. equals, hashCode and toString all cover every one of the
 * eleven fields, so two instances decoded from identical JSON compare equal. getType fulfils the
 * InboxItemExtraDTO contract.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class InboxItemCookbookGroupedDTO implements InboxItemExtraDTO {
    private final String color;
    private final int id;
    /**
     * image is the only field that may hold null. Every other reference field is null-checked in
     * the constructor.
     */
    private final ImageDTO image;
    /**
     * Nothing in this class ties contributorsCount to the size of contributorsPreview, or
     * followersCount to the size of followersPreview. Each count and its list are stored
     * independently.
     */
    private final int contributorsCount;
    private final List<UserThumbnailDTO> contributorsPreview;
    private final int followersCount;
    private final List<UserThumbnailDTO> followersPreview;
    private final String name;
    private final String textColor;
    private final String type;
    private final String unguessableId;

    /**
     * Rejects null at once for every reference parameter except image, so a half-filled object
     * cannot be built. The two lists are stored as the caller passed them, so later changes to
     * those lists show through the getters.
     */
    public InboxItemCookbookGroupedDTO(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_count") int contributorsCount, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        this.type = type;
        this.id = id;
        this.unguessableId = unguessableId;
        this.name = name;
        this.image = image;
        this.color = color;
        this.textColor = textColor;
        this.contributorsCount = contributorsCount;
        this.contributorsPreview = contributorsPreview;
        this.followersCount = followersCount;
        this.followersPreview = followersPreview;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getContributorsCount() {
        return this.contributorsCount;
    }

    public final List<UserThumbnailDTO> getContributorsPreview() {
        return this.contributorsPreview;
    }

    /**
     * Takes every field explicitly and repeats the constructor's null checks before delegating to
     * it. To change one field, pass the current getter values for all the others.
     */
    public final InboxItemCookbookGroupedDTO copy(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_count") int contributorsCount, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        return new InboxItemCookbookGroupedDTO(type, id, unguessableId, name, image, color, textColor, contributorsCount, contributorsPreview, followersCount, followersPreview);
    }

    public final int getFollowersCount() {
        return this.followersCount;
    }

    public final List<UserThumbnailDTO> getFollowersPreview() {
        return this.followersPreview;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof InboxItemCookbookGroupedDTO)) {
            return false;
        }
        InboxItemCookbookGroupedDTO inboxItemCookbookGroupedDTO = (InboxItemCookbookGroupedDTO) obj;
        // Fields are compared in constructor order. Intrinsics.areEqual accepts null on either
        // side, which matters only for image, since the other references are never null.
        if (!Intrinsics.areEqual(getType(), inboxItemCookbookGroupedDTO.getType())) {
            return false;
        }
        if (this.id != inboxItemCookbookGroupedDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unguessableId, inboxItemCookbookGroupedDTO.unguessableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, inboxItemCookbookGroupedDTO.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, inboxItemCookbookGroupedDTO.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, inboxItemCookbookGroupedDTO.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, inboxItemCookbookGroupedDTO.textColor)) {
            return false;
        }
        if (this.contributorsCount != inboxItemCookbookGroupedDTO.contributorsCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contributorsPreview, inboxItemCookbookGroupedDTO.contributorsPreview)) {
            return false;
        }
        if (this.followersCount != inboxItemCookbookGroupedDTO.followersCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.followersPreview, inboxItemCookbookGroupedDTO.followersPreview)) {
            return false;
        }
        return true;
    }

    public final int getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field's hash, over the
        // same eleven fields equals compares, so equal objects get equal hashes. With two fields a
        // and b the result would be a*31+b. Int overflow simply wraps, and a null image adds 0.
        int hashCode = ((((((getType().hashCode() * 31) + this.id) * 31) + this.unguessableId.hashCode()) * 31) + this.name.hashCode()) * 31;
        ImageDTO imageDTO = this.image;
        return ((((((((((((hashCode + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.color.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.contributorsCount) * 31) + this.contributorsPreview.hashCode()) * 31) + this.followersCount) * 31) + this.followersPreview.hashCode();
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    @Override
    public String toString() {
        // The output includes each preview list's own toString, so its length grows with the size
        // of the lists.
        return "InboxItemCookbookGroupedDTO(type=" + getType() + ", id=" + this.id + ", unguessableId=" + this.unguessableId + ", name=" + this.name + ", image=" + this.image + ", color=" + this.color + ", textColor=" + this.textColor + ", contributorsCount=" + this.contributorsCount + ", contributorsPreview=" + this.contributorsPreview + ", followersCount=" + this.followersCount + ", followersPreview=" + this.followersPreview + ")";
    }
}
