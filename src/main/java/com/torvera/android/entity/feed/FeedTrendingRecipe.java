/*
 * Pairs a recipe id with an image as an immutable value in which both fields are non-null and
 * which can travel in a Parcel. Its parcel form is the id's data followed directly by the image's
 * data, each written by that type's own writeToParcel and read back through its CREATOR in the
 * same order.
 */
package com.torvera.android.entity.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.internal.Intrinsics;

public final class FeedTrendingRecipe implements Parcelable {
    public static final Parcelable.Creator<FeedTrendingRecipe> CREATOR = new Creator();

    private final RecipeId id;
    private final Image image;

    public FeedTrendingRecipe(RecipeId id, Image image) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.image = image;
    }

    public final RecipeId getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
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
        if (!(other instanceof FeedTrendingRecipe)) {
            return false;
        }
        FeedTrendingRecipe feedTrendingRecipe = (FeedTrendingRecipe) other;
        if (!Intrinsics.areEqual(this.id, feedTrendingRecipe.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, feedTrendingRecipe.image)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same as 31 * id hash + image hash; for example, an id hash of 2 and an image hash of 5
        // give 67.
        return this.image.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public String toString() {
        RecipeId recipeId = this.id;
        Image image = this.image;
        StringBuilder builder = new StringBuilder();
        builder.append("FeedTrendingRecipe(id=");
        builder.append(recipeId);
        builder.append(", image=");
        builder.append(image);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Nothing separates the two parts in the parcel, so the id must be written first to match
        // createFromParcel.
        this.id.writeToParcel(parcel, flags);
        this.image.writeToParcel(parcel, flags);
    }

    public static final class Creator implements android.os.Parcelable.Creator<FeedTrendingRecipe> {
        @Override
        public final FeedTrendingRecipe createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the id is read before the image, matching
            // the write order.
            return new FeedTrendingRecipe(RecipeId.CREATOR.createFromParcel(parcel), Image.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FeedTrendingRecipe[] newArray(int size) {
            return new FeedTrendingRecipe[size];
        }
    }
}
