/*
 * Holds a trending-recipes category as a Parcelable value with a title, an ingredient key that may
 * be null and an image that may be null. writeToParcel writes the two strings, then a 0 or 1
 * presence marker, then the image if there is one. The nested Creator reads them back in that
 * order, so a null image survives the round trip. equals and hashCode cover all three fields.
 */
package com.torvera.android.entity.trendingrecipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import java.util.Objects;

public final class TrendingRecipesCategory implements Parcelable {
    public static final Parcelable.Creator<TrendingRecipesCategory> CREATOR = new Creator();

    private final String title;

    private final String ingredientKey;

    private final Image image;

    public TrendingRecipesCategory(String title, String ingredientKey, Image image) {
        this.title = title;
        this.ingredientKey = ingredientKey;
        this.image = image;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getIngredientKey() {
        return this.ingredientKey;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingRecipesCategory)) {
            return false;
        }
        TrendingRecipesCategory trendingRecipesCategory = (TrendingRecipesCategory) other;
        if (!Objects.equals(this.title, trendingRecipesCategory.title)) {
            return false;
        }
        return Objects.equals(this.ingredientKey, trendingRecipesCategory.ingredientKey) && Objects.equals(this.image, trendingRecipesCategory.image);
    }

    @Override
    public int hashCode() {
        // title is dereferenced, so it must be non-null; a null ingredientKey or image adds 0.
        // Example: title "a" (hash 97) with both others null gives (97*31 + 0)*31 + 0 = 93217.
        int hashCode = this.title.hashCode() * 31;
        String ingredientKey = this.ingredientKey;
        int hashCode2 = (hashCode + (ingredientKey == null ? 0 : ingredientKey.hashCode())) * 31;
        Image image = this.image;
        return hashCode2 + (image != null ? image.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TrendingRecipesCategory(title=" + this.title + ", ingredientKey=" + this.ingredientKey + ", image=" + this.image + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.ingredientKey);
        Image image = this.image;
        // The int marker lets the reader tell an absent image from a present one. A 0 means
        // nothing more is written for the image; a 1 means the image's own fields come next.
        if (image == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            image.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<TrendingRecipesCategory> {
        @Override
        public final TrendingRecipesCategory createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right: title, then ingredientKey, then the marker.
            // The image is read only when the marker is non-zero.
            return new TrendingRecipesCategory(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final TrendingRecipesCategory[] newArray(int size) {
            return new TrendingRecipesCategory[size];
        }
    }
}
