/*
 * Holds one cookbook record that Moshi reads from or writes to JSON, and each constructor
 * parameter maps to a snake_case key through its @Json name. All fields are private and final, so
 * an instance never changes after construction, and copy returns a new object instead of changing
 * this one. Six reference values must be non-null when an instance is built, while image,
 * description and owner may be null. toString, hashCode and equals all cover the same fifteen
 * fields in the same order, so two instances holding equal values compare equal and hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.List;

/**
 * Lets Moshi look up a dedicated adapter class for this type instead of reflecting over it.
 * CookbookDTOJsonAdapter in this package reads and writes exactly these fifteen keys.
 */
@JsonClass(generateAdapter = true)
public final class CookbookDTO {
    /**
     * The count is stored separately from collaboratorsPreview, and nothing here ties the number
     * to the list size, so a preview may hold fewer users than the count reports. followersCount
     * and followersPreview work the same way.
     */
    private final int collaboratorsCount;
    private final List<UserThumbnailDTO> collaboratorsPreview;
    private final String description;
    /**
     * entriesCount and entriesLimit are independent ints, and no check keeps the count at or below
     * the limit or keeps either one non-negative.
     */
    private final int entriesCount;
    private final int entriesLimit;
    private final int followersCount;
    private final List<UserThumbnailDTO> followersPreview;
    private final boolean hidden;
    private final URI href;
    private final int id;
    /**
     * image, description and owner are the only reference fields that may be null. Their getters
     * hand null back as it is, so callers must check before dereferencing.
     */
    private final ImageDTO image;
    private final String name;
    private final UserThumbnailDTO owner;
    private final ShareSnsDTO socialShare;
    private final String unguessableId;

    /**
     * The six non-null checks all run before any field is assigned, so a null argument throws
     * before a partly built object exists. The primitive parameters cannot be null at all. Both
     * lists are stored by reference rather than copied, so changes a caller makes to a passed list
     * later show through the getters.
     */
    public CookbookDTO(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "image") ImageDTO image, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "entries_count") int entriesCount, @Json(name = "entries_limit") int entriesLimit, @Json(name = "hidden") boolean hidden, @Json(name = "href") URI href, @Json(name = "owner") UserThumbnailDTO owner, @Json(name = "collaborators_count") int collaboratorsCount, @Json(name = "collaborators_preview") List<UserThumbnailDTO> collaboratorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview, @Json(name = "social_share") ShareSnsDTO socialShare) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(href, "href");
        Intrinsics.checkNotNullParameter(collaboratorsPreview, "collaboratorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        Intrinsics.checkNotNullParameter(socialShare, "socialShare");
        this.id = id;
        this.unguessableId = unguessableId;
        this.image = image;
        this.name = name;
        this.description = description;
        this.entriesCount = entriesCount;
        this.entriesLimit = entriesLimit;
        this.hidden = hidden;
        this.href = href;
        this.owner = owner;
        this.collaboratorsCount = collaboratorsCount;
        this.collaboratorsPreview = collaboratorsPreview;
        this.followersCount = followersCount;
        this.followersPreview = followersPreview;
        this.socialShare = socialShare;
    }

    public final int getCollaboratorsCount() {
        return this.collaboratorsCount;
    }

    public final List<UserThumbnailDTO> getCollaboratorsPreview() {
        return this.collaboratorsPreview;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Unlike a defaulted copy, every field must be passed here, and none falls back to this
     * instance's value. To change one field, a caller supplies the other fourteen from the
     * getters. The same six null checks run again before the constructor checks them once more.
     */
    public final CookbookDTO copy(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "image") ImageDTO image, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "entries_count") int entriesCount, @Json(name = "entries_limit") int entriesLimit, @Json(name = "hidden") boolean hidden, @Json(name = "href") URI href, @Json(name = "owner") UserThumbnailDTO owner, @Json(name = "collaborators_count") int collaboratorsCount, @Json(name = "collaborators_preview") List<UserThumbnailDTO> collaboratorsPreview, @Json(name = "followers_count") int followersCount, @Json(name = "followers_preview") List<UserThumbnailDTO> followersPreview, @Json(name = "social_share") ShareSnsDTO socialShare) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(href, "href");
        Intrinsics.checkNotNullParameter(collaboratorsPreview, "collaboratorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        Intrinsics.checkNotNullParameter(socialShare, "socialShare");
        return new CookbookDTO(id, unguessableId, image, name, description, entriesCount, entriesLimit, hidden, href, owner, collaboratorsCount, collaboratorsPreview, followersCount, followersPreview, socialShare);
    }

    public final int getEntriesCount() {
        return this.entriesCount;
    }

    public final int getEntriesLimit() {
        return this.entriesLimit;
    }

    public final int getFollowersCount() {
        return this.followersCount;
    }

    public final List<UserThumbnailDTO> getFollowersPreview() {
        return this.followersPreview;
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    public final URI getHref() {
        return this.href;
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

    public final UserThumbnailDTO getOwner() {
        return this.owner;
    }

    public final ShareSnsDTO getSocialShare() {
        return this.socialShare;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    @Override
    public String toString() {
        // Reads every field into a local and joins them in constructor order. Nested DTOs and
        // lists print through their own toString, and a null image, description or owner prints as
        // "null".
        int id = this.id;
        String unguessableId = this.unguessableId;
        ImageDTO image = this.image;
        String name = this.name;
        String description = this.description;
        int entriesCount = this.entriesCount;
        int entriesLimit = this.entriesLimit;
        boolean hidden = this.hidden;
        URI href = this.href;
        UserThumbnailDTO owner = this.owner;
        int collaboratorsCount = this.collaboratorsCount;
        List<UserThumbnailDTO> collaboratorsPreview = this.collaboratorsPreview;
        int followersCount = this.followersCount;
        List<UserThumbnailDTO> followersPreview = this.followersPreview;
        ShareSnsDTO socialShare = this.socialShare;
        return "CookbookDTO(id=" + id + ", unguessableId=" + unguessableId + ", image=" + image + ", name=" + name + ", description=" + description + ", entriesCount=" + entriesCount + ", entriesLimit=" + entriesLimit + ", hidden=" + hidden + ", href=" + href + ", owner=" + owner + ", collaboratorsCount=" + collaboratorsCount + ", collaboratorsPreview=" + collaboratorsPreview + ", followersCount=" + followersCount + ", followersPreview=" + followersPreview + ", socialShare=" + socialShare + ")";
    }

    @Override
    public int hashCode() {
        // Builds the hash with a 31-multiplier chain in constructor order, and a null nullable
        // field adds 0. For example, with id 2 and an unguessableId whose hash is 5, the running
        // value after this line is (2*31+5)*31 = 2077.
        int hashCode = ((this.id * 31) + this.unguessableId.hashCode()) * 31;
        ImageDTO imageDTO = this.image;
        int hashCode2 = (((hashCode + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.name.hashCode()) * 31;
        String description = this.description;
        int hashCode3 = (((((hashCode2 + (description == null ? 0 : description.hashCode())) * 31) + this.entriesCount) * 31) + this.entriesLimit) * 31;
        boolean hidden = this.hidden;
        // Turns hidden into 1 for true and 0 for false. The following if only leaves a non-zero
        // value at 1, so the value added to the chain is exactly 1 or 0.
        int hiddenHash = hidden ? 1 : 0;
        if (hiddenHash != 0) {
            hiddenHash = 1;
        }
        int hashCode4 = (((hashCode3 + hiddenHash) * 31) + this.href.hashCode()) * 31;
        UserThumbnailDTO userThumbnailDTO = this.owner;
        return ((((((((((hashCode4 + (userThumbnailDTO != null ? userThumbnailDTO.hashCode() : 0)) * 31) + this.collaboratorsCount) * 31) + this.collaboratorsPreview.hashCode()) * 31) + this.followersCount) * 31) + this.followersPreview.hashCode()) * 31) + this.socialShare.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookDTO)) {
            return false;
        }
        CookbookDTO cookbookDTO = (CookbookDTO) obj;
        // Primitives are compared with ==, and references are compared with Intrinsics.areEqual,
        // which treats two nulls as equal, so two instances that both lack an image still match.
        // The chain stops at the first field that differs. Lists compare element by element, so
        // previews with the same users in a different order are not equal.
        return this.id == cookbookDTO.id && Intrinsics.areEqual(this.unguessableId, cookbookDTO.unguessableId) && Intrinsics.areEqual(this.image, cookbookDTO.image) && Intrinsics.areEqual(this.name, cookbookDTO.name) && Intrinsics.areEqual(this.description, cookbookDTO.description) && this.entriesCount == cookbookDTO.entriesCount && this.entriesLimit == cookbookDTO.entriesLimit && this.hidden == cookbookDTO.hidden && Intrinsics.areEqual(this.href, cookbookDTO.href) && Intrinsics.areEqual(this.owner, cookbookDTO.owner) && this.collaboratorsCount == cookbookDTO.collaboratorsCount && Intrinsics.areEqual(this.collaboratorsPreview, cookbookDTO.collaboratorsPreview) && this.followersCount == cookbookDTO.followersCount && Intrinsics.areEqual(this.followersPreview, cookbookDTO.followersPreview) && Intrinsics.areEqual(this.socialShare, cookbookDTO.socialShare);
    }
}
