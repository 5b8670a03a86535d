/*
 * Holds one cookbook as a feed shows it: an id, title, optional cover, two colour strings,
 * collaborator images and a count, a feed image and a recently-updated flag. Every field is final,
 * so an instance cannot change once built, though the collaborator list is held by reference.
 * Equality is by value: equals, hashCode and toString each walk all nine fields in declaration
 * order. Two instances built from equal values are therefore equal and hash alike.
 */
package com.torvera.android.entity.feed;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.ids.CookbookId;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedCookbook {
    private final CookbookId id;
    private final String title;
    /**
     * The only nullable field. The constructor does not check it, and hashCode and equals both
     * allow for null here.
     */
    private final Image coverImage;
    /**
     * Colours are kept as plain strings, and their format is not checked here.
     */
    private final String coverBackgroundColor;
    private final String textColor;
    /**
     * Stored as passed, with no copy and no check against collaboratorsCount, so its size can
     * differ from that count.
     */
    private final List<Image> collaboratorsImages;
    private final int collaboratorsCount;
    private final Image feedItemImage;
    private final boolean isRecentlyUpdated;

    /**
     * Every reference argument except coverImage must be non-null. checkNotNullParameter throws at
     * the first null and names that parameter, so a half-valid instance is never built. The list
     * is stored as given, so later changes the caller makes to it show through the getter and
     * alter equals and hashCode.
     */
    public FeedCookbook(CookbookId id, String title, Image coverImage, String coverBackgroundColor, String textColor, List<Image> collaboratorsImages, int collaboratorsCount, Image feedItemImage, boolean isRecentlyUpdated) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(coverBackgroundColor, "coverBackgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(collaboratorsImages, "collaboratorsImages");
        Intrinsics.checkNotNullParameter(feedItemImage, "feedItemImage");
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.coverBackgroundColor = coverBackgroundColor;
        this.textColor = textColor;
        this.collaboratorsImages = collaboratorsImages;
        this.collaboratorsCount = collaboratorsCount;
        this.feedItemImage = feedItemImage;
        this.isRecentlyUpdated = isRecentlyUpdated;
    }

    public final int getCollaboratorsCount() {
        return this.collaboratorsCount;
    }

    public final List<Image> getCollaboratorsImages() {
        return this.collaboratorsImages;
    }

    public final String getCoverBackgroundColor() {
        return this.coverBackgroundColor;
    }

    public final Image getCoverImage() {
        return this.coverImage;
    }

    public final Image getFeedItemImage() {
        return this.feedItemImage;
    }

    public final CookbookId getId() {
        return this.id;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isRecentlyUpdated() {
        return this.isRecentlyUpdated;
    }

    /**
     * Copies each field to a local, then appends them in declaration order with labels. A null
     * coverImage prints as the text null, and the list prints through its own toString.
     */
    @Override
    public String toString() {
        CookbookId cookbookId = this.id;
        String title = this.title;
        Image coverImage = this.coverImage;
        String coverBackgroundColor = this.coverBackgroundColor;
        String textColor = this.textColor;
        List<Image> collaboratorsImages = this.collaboratorsImages;
        int collaboratorsCount = this.collaboratorsCount;
        Image feedItemImage = this.feedItemImage;
        boolean recentlyUpdated = this.isRecentlyUpdated;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedCookbook(id=");
        sb.append(cookbookId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", coverImage=");
        sb.append(coverImage);
        sb.append(", coverBackgroundColor=");
        sb.append(coverBackgroundColor);
        sb.append(", textColor=");
        sb.append(textColor);
        sb.append(", collaboratorsImages=");
        sb.append(collaboratorsImages);
        sb.append(", collaboratorsCount=");
        sb.append(collaboratorsCount);
        sb.append(", feedItemImage=");
        sb.append(feedItemImage);
        sb.append(", isRecentlyUpdated=");
        sb.append(recentlyUpdated);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A 31-based fold in declaration order: each step multiplies the running value by 31 and adds
     * the next field's hash, and int overflow wraps silently. A null coverImage adds 0,
     * collaboratorsCount adds its own value and the flag adds 1 or 0. Example: two instances that
     * differ only in the flag hash exactly 1 apart, true being the larger.
     */
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
        Image image = this.coverImage;
        int itemHash = (((((((((((hashCode + (image == null ? 0 : image.hashCode())) * 31) + this.coverBackgroundColor.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.collaboratorsImages.hashCode()) * 31) + this.collaboratorsCount) * 31) + this.feedItemImage.hashCode()) * 31;
        int recentlyUpdated = this.isRecentlyUpdated ? 1 : 0;
        return itemHash + recentlyUpdated;
    }

    /**
     * Checks identity first, then type, then every field. areEqual handles the nullable cover, and
     * the int and boolean use ==. This must stay in step with hashCode, so a field added to one
     * belongs in the other.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedCookbook)) {
            return false;
        }
        FeedCookbook feedCookbook = (FeedCookbook) obj;
        return Intrinsics.areEqual(this.id, feedCookbook.id) && Intrinsics.areEqual(this.title, feedCookbook.title) && Intrinsics.areEqual(this.coverImage, feedCookbook.coverImage) && Intrinsics.areEqual(this.coverBackgroundColor, feedCookbook.coverBackgroundColor) && Intrinsics.areEqual(this.textColor, feedCookbook.textColor) && Intrinsics.areEqual(this.collaboratorsImages, feedCookbook.collaboratorsImages) && this.collaboratorsCount == feedCookbook.collaboratorsCount && Intrinsics.areEqual(this.feedItemImage, feedCookbook.feedItemImage) && this.isRecentlyUpdated == feedCookbook.isRecentlyUpdated;
    }
}
