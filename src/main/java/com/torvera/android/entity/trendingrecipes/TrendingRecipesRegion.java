/*
 * Holds one trending-recipes region as an immutable Parcelable value: locale, country code, path,
 * country name and image. writeToParcel writes the four strings in constructor order and then the
 * image's own fields, and the nested Creator reads them back in that same order. Every field takes
 * part in equals and hashCode. hashCode dereferences all five fields, so all five are expected to
 * be non-null.
 */
package com.torvera.android.entity.trendingrecipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import java.util.Objects;

public final class TrendingRecipesRegion implements Parcelable {
    public static final Parcelable.Creator<TrendingRecipesRegion> CREATOR = new Creator();

    private final String locale;

    private final String countryCode;

    private final String path;

    private final String countryName;

    private final Image image;

    public TrendingRecipesRegion(String locale, String countryCode, String path, String countryName, Image image) {
        this.locale = locale;
        this.countryCode = countryCode;
        this.path = path;
        this.countryName = countryName;
        this.image = image;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final Image getImage() {
        return this.image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingRecipesRegion)) {
            return false;
        }
        TrendingRecipesRegion trendingRecipesRegion = (TrendingRecipesRegion) other;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (!Objects.equals(this.locale, trendingRecipesRegion.locale)) {
            return false;
        }
        if (!Objects.equals(this.countryCode, trendingRecipesRegion.countryCode)) {
            return false;
        }
        return Objects.equals(this.path, trendingRecipesRegion.path) && Objects.equals(this.countryName, trendingRecipesRegion.countryName) && Objects.equals(this.image, trendingRecipesRegion.image);
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with the multiplier 31 in declaration order, so swapping the
        // values of two fields changes the result. A null field throws here.
        return (((((((this.locale.hashCode() * 31) + this.countryCode.hashCode()) * 31) + this.path.hashCode()) * 31) + this.countryName.hashCode()) * 31) + this.image.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingRecipesRegion(locale=" + this.locale + ", countryCode=" + this.countryCode + ", path=" + this.path + ", countryName=" + this.countryName + ", image=" + this.image + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.locale);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.path);
        parcel.writeString(this.countryName);
        // The image is written last, after the four strings, to match the last argument read in
        // createFromParcel.
        this.image.writeToParcel(parcel, flags);
    }

    public static final class Creator implements Parcelable.Creator<TrendingRecipesRegion> {
        @Override
        public final TrendingRecipesRegion createFromParcel(Parcel parcel) {
            // Because arguments are evaluated left to right, the four readString calls fill
            // locale, countryCode, path and countryName in that order.
            return new TrendingRecipesRegion(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), Image.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final TrendingRecipesRegion[] newArray(int size) {
            return new TrendingRecipesRegion[size];
        }
    }
}
