/*
 * Holds one feed item as an immutable value with eleven fields, which are set once in the
 * constructor, read through getters, and compared, hashed and printed field by field. The
 * constructor and copy reject null for every reference argument except image, so image is the only
 * reference getter that can return null. getId and getType implement FeedItemExtraDTO, and getId
 * widens the stored int to long. JSON reading and writing happen in FeedCookbookDTOJsonAdapter,
 * which uses the same key names as the @Json annotations here.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedCookbookDTO implements FeedItemExtraDTO {
    /**
     * Stored as int even though getId returns long. The adapter casts the long back to int when
     * writing, and that cast always gives back the stored value.
     */
    private final int id;
    private final String type;
    private final String unguessableId;
    private final String name;
    private final ImageDTO image;
    private final ImageDTO feedItemImage;
    private final String color;
    private final String textColor;
    /**
     * Never null after construction. It takes part in equals and hashCode through the list's own
     * equals and hashCode, so two lists with the same elements in the same order count as equal.
     */
    private final List<UserThumbnailDTO> contributorsPreview;
    /**
     * Held separately from contributorsPreview. Nothing in this class ties it to that list's size.
     */
    private final int contributorsCount;
    private final boolean recentlyUpdated;

    /**
     * image is the one reference parameter not passed to Intrinsics.checkNotNullParameter. This matches the adapter, which
     * accepts a null or absent JSON value for image only.
     */
    public FeedCookbookDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "feed_item_image") ImageDTO feedItemImage, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "contributors_count") int contributorsCount, @Json(name = "recently_updated") boolean recentlyUpdated) {
        // Each check throws if its argument is null, naming that parameter, before any field is
        // assigned. When several arguments are null, the first one in this order is the one
        // reported.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(feedItemImage, "feedItemImage");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        this.id = id;
        this.type = type;
        this.unguessableId = unguessableId;
        this.name = name;
        this.image = image;
        this.feedItemImage = feedItemImage;
        this.color = color;
        this.textColor = textColor;
        this.contributorsPreview = contributorsPreview;
        this.contributorsCount = contributorsCount;
        this.recentlyUpdated = recentlyUpdated;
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

    @Override
    public long getId() {
        // Widens the int field, so an id of 42 comes back as 42L.
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final ImageDTO getFeedItemImage() {
        return this.feedItemImage;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    public final boolean isRecentlyUpdated() {
        return this.recentlyUpdated;
    }

    /**
     * Builds a new instance from the eleven values given. No argument has a default, so callers
     * must pass every field, including the ones they want to keep. These checks repeat the
     * constructor's, so a null argument fails with the same parameter name either way.
     */
    public final FeedCookbookDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "unguessable_id") String unguessableId, @Json(name = "name") String name, @Json(name = "image") ImageDTO image, @Json(name = "feed_item_image") ImageDTO feedItemImage, @Json(name = "color") String color, @Json(name = "text_color") String textColor, @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview, @Json(name = "contributors_count") int contributorsCount, @Json(name = "recently_updated") boolean recentlyUpdated) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(feedItemImage, "feedItemImage");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        return new FeedCookbookDTO(id, type, unguessableId, name, image, feedItemImage, color, textColor, contributorsPreview, contributorsCount, recentlyUpdated);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedCookbookDTO)) {
            return false;
        }
        FeedCookbookDTO feedCookbookDTO = (FeedCookbookDTO) other;
        // Fields are compared in declaration order, and the first difference returns false.
        // Intrinsics.areEqual counts two nulls as equal, which matters only for image, the one
        // field that can be null.
        if (this.id != feedCookbookDTO.id || !Intrinsics.areEqual(getType(), feedCookbookDTO.getType()) || !Intrinsics.areEqual(this.unguessableId, feedCookbookDTO.unguessableId) || !Intrinsics.areEqual(this.name, feedCookbookDTO.name) || !Intrinsics.areEqual(this.image, feedCookbookDTO.image) || !Intrinsics.areEqual(this.feedItemImage, feedCookbookDTO.feedItemImage) || !Intrinsics.areEqual(this.color, feedCookbookDTO.color) || !Intrinsics.areEqual(this.textColor, feedCookbookDTO.textColor) || !Intrinsics.areEqual(this.contributorsPreview, feedCookbookDTO.contributorsPreview) || this.contributorsCount != feedCookbookDTO.contributorsCount || this.recentlyUpdated != feedCookbookDTO.recentlyUpdated) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in the same
        // field order as equals, so equal objects get equal hashes. Integer overflow simply wraps
        // around.
        int hashCode = ((((((this.id * 31) + getType().hashCode()) * 31) + this.unguessableId.hashCode()) * 31) + this.name.hashCode()) * 31;
        ImageDTO imageDTO = this.image;
        // A null image adds 0. recentlyUpdated is added last as 1 or 0, so two objects that differ
        // only in that flag have hashes exactly 1 apart.
        int result = (((((((((((hashCode + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.feedItemImage.hashCode()) * 31) + this.color.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.contributorsPreview.hashCode()) * 31) + this.contributorsCount) * 31;
        boolean recentlyUpdated = this.recentlyUpdated;
        return result + (recentlyUpdated ? 1 : 0);
    }

    @Override
    public String toString() {
        int id = this.id;
        String type = getType();
        String unguessableId = this.unguessableId;
        String name = this.name;
        ImageDTO image = this.image;
        ImageDTO feedItemImage = this.feedItemImage;
        String color = this.color;
        String textColor = this.textColor;
        List<UserThumbnailDTO> contributorsPreview = this.contributorsPreview;
        int contributorsCount = this.contributorsCount;
        boolean recentlyUpdated = this.recentlyUpdated;
        // Prints every field in declaration order. An absent image shows as null, and
        // contributorsPreview prints through the list's toString.
        return "FeedCookbookDTO(id=" + id + ", type=" + type + ", unguessableId=" + unguessableId + ", name=" + name + ", image=" + image + ", feedItemImage=" + feedItemImage + ", color=" + color + ", textColor=" + textColor + ", contributorsPreview=" + contributorsPreview + ", contributorsCount=" + contributorsCount + ", recentlyUpdated=" + recentlyUpdated + ")";
    }
}
