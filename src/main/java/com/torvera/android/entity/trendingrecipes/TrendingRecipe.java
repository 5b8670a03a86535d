/*
 * Holds one trending recipe's id, image, title and user as an immutable value that Android can
 * pass through a Parcel. writeToParcel and the nested Creator must use the same field order: id,
 * image, title, user. Each nested object writes and reads its own fields through its own
 * writeToParcel and CREATOR. equals compares all four fields, and hashCode folds them together
 * with the multiplier 31.
 */
package com.torvera.android.entity.trendingrecipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.User;
import com.torvera.android.entity.ids.RecipeId;

import java.util.Objects;

public final class TrendingRecipe implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel. It
     * hands the work to the nested Creator.
     */
    public static final Parcelable.Creator<TrendingRecipe> CREATOR = new Creator();

    private final RecipeId id;

    private final Image image;

    private final String title;

    private final User user;

    public TrendingRecipe(RecipeId id, Image image, String title, User user) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.user = user;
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

    @Override
    public int describeContents() {
        return 0;
    }

    public final User getUser() {
        return this.user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingRecipe)) {
            return false;
        }
        TrendingRecipe trendingRecipe = (TrendingRecipe) other;
        if (!Objects.equals(this.id, trendingRecipe.id)) {
            return false;
        }
        return Objects.equals(this.image, trendingRecipe.image) && Objects.equals(this.title, trendingRecipe.title) && Objects.equals(this.user, trendingRecipe.user);
    }

    @Override
    public int hashCode() {
        // Only title goes through Objects.hashCode, so a null title hashes to 0. id, image and
        // user are dereferenced directly, so they must be non-null here, as they must be in
        // writeToParcel.
        return (((((this.id.hashCode() * 31) + this.image.hashCode()) * 31) + Objects.hashCode(this.title)) * 31) + this.user.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingRecipe(id=" + this.id + ", image=" + this.image + ", title=" + this.title + ", user=" + this.user + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order matters here: createFromParcel reads id, image, title and user in this same
        // sequence, so any change here must be made there too.
        this.id.writeToParcel(parcel, flags);
        this.image.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        this.user.writeToParcel(parcel, flags);
    }

    public static final class Creator implements Parcelable.Creator<TrendingRecipe> {
        @Override
        public final TrendingRecipe createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, which keeps the reads in step with the
            // write order in writeToParcel.
            return new TrendingRecipe(RecipeId.CREATOR.createFromParcel(parcel), Image.CREATOR.createFromParcel(parcel), parcel.readString(), User.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final TrendingRecipe[] newArray(int size) {
            return new TrendingRecipe[size];
        }
    }
}
