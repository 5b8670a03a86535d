/*
 * Describes one recipe offered as a premium gift: its id, an optional title and image, a user
 * thumbnail and whether it is bookmarked. It is Parcelable. writeToParcel and
 * Creator.createFromParcel share a fixed layout: id, title, an image presence flag followed by the
 * image, the user, and the bookmark as an int. equals and hashCode use all five fields and treat a
 * null title or image as an ordinary value.
 */
package com.torvera.android.entity.premium.gifts;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.UserThumbnail;
import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftRecipe implements Parcelable {
    public static final Parcelable.Creator<PremiumGiftRecipe> CREATOR = new Creator();
    private final RecipeId id;
    private final Image image;
    private final boolean isBookmarked;
    private final String title;
    private final UserThumbnail user;

    public static final class Creator implements Parcelable.Creator<PremiumGiftRecipe> {
        @Override // android.os.Parcelable.Creator
        public final PremiumGiftRecipe createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            RecipeId id = RecipeId.CREATOR.createFromParcel(parcel);
            String title = parcel.readString();
            // Java evaluates these arguments left to right, so the image flag and image are read
            // before the user, matching the write order; a flag of 0 means no image data follows,
            // and any nonzero final int means bookmarked.
            return new PremiumGiftRecipe(id, title, parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel), UserThumbnail.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final PremiumGiftRecipe[] newArray(int size) {
            return new PremiumGiftRecipe[size];
        }
    }

    /**
     * Only id and user are checked for null; title and image may be null, and equals, hashCode and
     * writeToParcel all handle both cases.
     */
    public PremiumGiftRecipe(RecipeId id, String title, Image image, UserThumbnail user, boolean isBookmarked) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(user, "user");
        this.id = id;
        this.title = title;
        this.image = image;
        this.user = user;
        this.isBookmarked = isBookmarked;
    }

    public final RecipeId getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final UserThumbnail getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftRecipe)) {
            return false;
        }
        PremiumGiftRecipe premiumGiftRecipe = (PremiumGiftRecipe) obj;
        if (!Intrinsics.areEqual(this.id, premiumGiftRecipe.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumGiftRecipe.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, premiumGiftRecipe.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, premiumGiftRecipe.user)) {
            return false;
        }
        return this.isBookmarked == premiumGiftRecipe.isBookmarked;
    }

    public final boolean isBookmarked() {
        return this.isBookmarked;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        String title = this.title;
        int imageHash = 0;
        // A null title or image adds 0 instead of calling hashCode, so a recipe with neither still
        // hashes without error.
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        Image image = this.image;
        if (image != null) {
            imageHash = image.hashCode();
        }
        result = (((result + imageHash) * 31) + this.user.hashCode()) * 31;
        // The bookmark adds 1 or 0 as the last term, so two recipes that differ only in being
        // bookmarked have hashes exactly one apart.
        int bookmarked = this.isBookmarked ? 1 : 0;
        return result + bookmarked;
    }

    @Override
    public String toString() {
        return "PremiumGiftRecipe(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", user=" + this.user + ", isBookmarked=" + this.isBookmarked + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        out.writeString(this.title);
        Image image = this.image;
        // Writes 0 for a missing image, or 1 followed by the image's own data; createFromParcel
        // checks this flag before reading an image.
        if (image == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            image.writeToParcel(out, flags);
        }
        this.user.writeToParcel(out, flags);
        // Written last as 1 or 0, matching the final readInt in createFromParcel.
        out.writeInt(this.isBookmarked ? 1 : 0);
    }
}
