/*
 * Immutable cookbook summary: a numeric id, a string identifier, a name, an optional image, two
 * colour strings, and counts with preview lists of contributors and followers, each tied to a
 * snake_case JSON key. Every reference except image is null-checked in both the constructor and
 * copy, and equals, hashCode and toString each handle that one nullable field. The constructor
 * stores the passed lists and the getters return them as they are, so no defensive copy is made on
 * either side.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class CookbookInboxDTO {
    private final String color;
    private final int contributorsCount;
    private final List<UserThumbnailDTO> contributorsPreview;
    private final int followersCount;
    private final List<UserThumbnailDTO> followersPreview;
    private final int id;
    /**
     * The only reference field that may be null; neither the constructor nor copy checks it.
     */
    private final ImageDTO image;
    private final String name;
    private final String textColor;
    private final String unguessableId;

    /**
     * Checks the six non-null references before assigning anything, so a null argument throws
     * before any field is set. The id and both counts are plain ints and accept any value,
     * including negatives.
     */
    public CookbookInboxDTO(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_count") int contributorsCount, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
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
     * Every field must be passed again, since copy has no defaults and builds a new object through
     * the constructor.
     */
    public final CookbookInboxDTO copy(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_count") int contributorsCount, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        return new CookbookInboxDTO(id, unguessableId, name, image, color, textColor, contributorsCount, contributorsPreview, followersCount, followersPreview);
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
        if (!(obj instanceof CookbookInboxDTO)) {
            return false;
        }
        CookbookInboxDTO cookbookInboxDTO = (CookbookInboxDTO) obj;
        // Fields are compared in constructor order and the first difference returns false;
        // areEqual treats two null images as equal.
        if (this.id != cookbookInboxDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unguessableId, cookbookInboxDTO.unguessableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, cookbookInboxDTO.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, cookbookInboxDTO.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, cookbookInboxDTO.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, cookbookInboxDTO.textColor)) {
            return false;
        }
        if (this.contributorsCount != cookbookInboxDTO.contributorsCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contributorsPreview, cookbookInboxDTO.contributorsPreview)) {
            return false;
        }
        if (this.followersCount != cookbookInboxDTO.followersCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.followersPreview, cookbookInboxDTO.followersPreview)) {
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

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in constructor order, with int arithmetic wrapping
        // on overflow. For example, id 1 makes the running value 31 before the unguessableId hash
        // is added.
        int hashCode = ((((this.id * 31) + this.unguessableId.hashCode()) * 31) + this.name.hashCode()) * 31;
        ImageDTO imageDTO = this.image;
        // A null image contributes 0, and the remaining fields, including the two counts added
        // directly as ints, continue the same fold.
        return ((((((((((((hashCode + (imageDTO != null ? imageDTO.hashCode() : 0)) * 31) + this.color.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.contributorsCount) * 31) + this.contributorsPreview.hashCode()) * 31) + this.followersCount) * 31) + this.followersPreview.hashCode();
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    @Override
    public String toString() {
        // Reads each field into a local and then concatenates them, so an absent image prints as
        // "null".
        int id = this.id;
        String unguessableId = this.unguessableId;
        String name = this.name;
        ImageDTO image = this.image;
        String color = this.color;
        String textColor = this.textColor;
        int contributorsCount = this.contributorsCount;
        List<UserThumbnailDTO> contributorsPreview = this.contributorsPreview;
        int followersCount = this.followersCount;
        List<UserThumbnailDTO> followersPreview = this.followersPreview;
        return "CookbookInboxDTO(id=" + id + ", unguessableId=" + unguessableId + ", name=" + name + ", image=" + image + ", color=" + color + ", textColor=" + textColor + ", contributorsCount=" + contributorsCount + ", contributorsPreview=" + contributorsPreview + ", followersCount=" + followersCount + ", followersPreview=" + followersPreview + ")";
    }
}
