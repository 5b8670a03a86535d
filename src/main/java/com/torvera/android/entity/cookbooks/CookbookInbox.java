/*
 * Immutable cookbook summary used as inbox item content. It carries an id, a name, an optional
 * image, colour and text colour strings, and a count plus preview list for contributors and again
 * for followers. The constructor requires every reference except image to be non-null.
 * writeToParcel lays the fields out in one sequence and the nested Creator reads them back in
 * exactly that sequence; each preview list is preceded by its size so the reader knows how many
 * images to consume. equals, hashCode and toString cover all nine fields, with lists compared by
 * content.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.ids.CookbookId;
import com.torvera.android.entity.inbox.InboxItemContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CookbookInbox implements InboxItemContent, Parcelable {
    public static final Parcelable.Creator<CookbookInbox> CREATOR = new Creator();

    private final CookbookId id;

    private final String name;

    private final Image image;

    private final String color;

    private final String textColor;

    private final int contributorsCount;

    private final List<Image> contributorsPreview;

    private final int followersCount;

    private final List<Image> followersPreview;

    public static final class Creator implements Parcelable.Creator<CookbookInbox> {
        @Override // android.os.Parcelable.Creator
        public final CookbookInbox createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must mirror writeToParcel step for step because a Parcel carries no field
            // names; reading one value out of turn shifts every later read.
            CookbookId id = CookbookId.CREATOR.createFromParcel(parcel);
            String name = parcel.readString();
            Image image = parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel);
            String color = parcel.readString();
            String textColor = parcel.readString();
            int contributorsCount = parcel.readInt();
            // The size written just before the images, not contributorsCount, decides how many
            // images are read. For example, count 15 with size 2 reads exactly two images and then
            // moves on to followersCount.
            int contributorsSize = parcel.readInt();
            // Presizing to the known size avoids regrowth. The raw ArrayList is handed to the
            // constructor as the List<Image> it expects.
            ArrayList contributorsPreview = new ArrayList(contributorsSize);
            // The follower index is declared here but first used in the follower loop below,
            // starting from 0.
            int followerIndex = 0;
            int contributorIndex = 0;
            // Loops until the index reaches the size, so a size of 0 leaves the list empty and
            // reads no images.
            while (contributorIndex != contributorsSize) {
                contributorsPreview.add(Image.CREATOR.createFromParcel(parcel));
                contributorIndex++;
            }
            int followersCount = parcel.readInt();
            // Same scheme as the contributors: a count, then the list size, then that many images.
            int followersSize = parcel.readInt();
            ArrayList followersPreview = new ArrayList(followersSize);
            while (followerIndex != followersSize) {
                followersPreview.add(Image.CREATOR.createFromParcel(parcel));
                followerIndex++;
            }
            return new CookbookInbox(id, name, image, color, textColor, contributorsCount, contributorsPreview, followersCount, followersPreview);
        }

        @Override // android.os.Parcelable.Creator
        public final CookbookInbox[] newArray(int size) {
            return new CookbookInbox[size];
        }
    }

    public CookbookInbox(CookbookId id, String name, Image image, String color, String textColor, int contributorsCount, List<Image> contributorsPreview, int followersCount, List<Image> followersPreview) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(followersPreview, "followersPreview");
        this.id = id;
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

    public final List<Image> getContributorsPreview() {
        return this.contributorsPreview;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final CookbookId getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookInbox)) {
            return false;
        }
        CookbookInbox cookbookInbox = (CookbookInbox) obj;
        return Intrinsics.areEqual(this.id, cookbookInbox.id) && Intrinsics.areEqual(this.name, cookbookInbox.name) && Intrinsics.areEqual(this.image, cookbookInbox.image) && Intrinsics.areEqual(this.color, cookbookInbox.color) && Intrinsics.areEqual(this.textColor, cookbookInbox.textColor) && this.contributorsCount == cookbookInbox.contributorsCount && Intrinsics.areEqual(this.contributorsPreview, cookbookInbox.contributorsPreview) && this.followersCount == cookbookInbox.followersCount && Intrinsics.areEqual(this.followersPreview, cookbookInbox.followersPreview);
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public int hashCode() {
        // Only image is nullable, so it is the one field given a null check. The two counts are
        // added as plain ints between the list hashes.
        int result = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        Image image = this.image;
        return ((((((((((((result + (image == null ? 0 : image.hashCode())) * 31) + this.color.hashCode()) * 31) + this.textColor.hashCode()) * 31) + this.contributorsCount) * 31) + this.contributorsPreview.hashCode()) * 31) + this.followersCount) * 31) + this.followersPreview.hashCode();
    }

    public String toString() {
        return "CookbookInbox(id=" + this.id + ", name=" + this.name + ", image=" + this.image + ", color=" + this.color + ", textColor=" + this.textColor + ", contributorsCount=" + this.contributorsCount + ", contributorsPreview=" + this.contributorsPreview + ", followersCount=" + this.followersCount + ", followersPreview=" + this.followersPreview + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        out.writeString(this.name);
        Image image = this.image;
        // 0 marks a missing image and 1 marks one that follows, matching the readInt check in the
        // Creator.
        if (image == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            image.writeToParcel(out, flags);
        }
        out.writeString(this.color);
        out.writeString(this.textColor);
        // The count is written separately from the preview size, so the two may differ and both
        // survive a round trip.
        out.writeInt(this.contributorsCount);
        List<Image> contributorsPreview = this.contributorsPreview;
        // Writing the size first is what lets the reader presize its list and stop after the right
        // number of images.
        out.writeInt(contributorsPreview.size());
        Iterator<Image> contributorsIterator = contributorsPreview.iterator();
        while (contributorsIterator.hasNext()) {
            contributorsIterator.next().writeToParcel(out, flags);
        }
        out.writeInt(this.followersCount);
        List<Image> followersPreview = this.followersPreview;
        out.writeInt(followersPreview.size());
        Iterator<Image> followersIterator = followersPreview.iterator();
        while (followersIterator.hasNext()) {
            followersIterator.next().writeToParcel(out, flags);
        }
    }
}
