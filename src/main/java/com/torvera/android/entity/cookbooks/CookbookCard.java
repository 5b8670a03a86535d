/*
 * Immutable display model for a cookbook card: id, title, optional cover image, cover background
 * and text colours as strings, a list of collaborator images and a collaborator count. The
 * constructor checks every reference except coverImage for null. Unlike its sibling types it is
 * not Parcelable, so it only travels as an in-memory object. The image list is stored as the same
 * reference passed in, and equality and hashing include its contents, so changing that list after
 * construction changes the card's hashCode.
 */
package com.torvera.android.entity.cookbooks;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.ids.CookbookId;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CookbookCard {

    private final CookbookId id;

    private final String title;

    private final Image coverImage;

    private final String coverBackgroundColor;

    private final String textColor;

    private final List<Image> collaboratorsImages;

    /**
     * Stored apart from collaboratorsImages, so nothing ties it to that list's size; for example
     * three preview images can come with a count of 12.
     */
    private final int collaboratorsCount;

    public CookbookCard(CookbookId id, String title, Image coverImage, String coverBackgroundColor, String textColor, List<Image> collaboratorsImages, int collaboratorsCount) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(coverBackgroundColor, "coverBackgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(collaboratorsImages, "collaboratorsImages");
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.coverBackgroundColor = coverBackgroundColor;
        this.textColor = textColor;
        this.collaboratorsImages = collaboratorsImages;
        this.collaboratorsCount = collaboratorsCount;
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

    public final CookbookId getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookCard)) {
            return false;
        }
        CookbookCard cookbookCard = (CookbookCard) obj;
        // collaboratorsImages is compared with List.equals, so both element order and element
        // equality matter.
        return Intrinsics.areEqual(this.id, cookbookCard.id) && Intrinsics.areEqual(this.title, cookbookCard.title) && Intrinsics.areEqual(this.coverImage, cookbookCard.coverImage) && Intrinsics.areEqual(this.coverBackgroundColor, cookbookCard.coverBackgroundColor) && Intrinsics.areEqual(this.textColor, cookbookCard.textColor) && Intrinsics.areEqual(this.collaboratorsImages, cookbookCard.collaboratorsImages) && this.collaboratorsCount == cookbookCard.collaboratorsCount;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Only coverImage can be null, so it alone gets a null check. Each step multiplies the
        // running value by 31 before adding the next field, which makes field order part of the
        // result.
        int result = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
        Image image = this.coverImage;
        return ((((((((result + (image == null ? 0 : image.hashCode())) * 31) + this.coverBackgroundColor.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.collaboratorsImages.hashCode()) * 31) + this.collaboratorsCount;
    }

    public String toString() {
        return "CookbookCard(id=" + this.id + ", title=" + this.title + ", coverImage=" + this.coverImage + ", coverBackgroundColor=" + this.coverBackgroundColor + ", textColor=" + this.textColor + ", collaboratorsImages=" + this.collaboratorsImages + ", collaboratorsCount=" + this.collaboratorsCount + ")";
    }
}
