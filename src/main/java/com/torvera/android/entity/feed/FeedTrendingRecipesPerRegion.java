/*
 * Groups the trending recipes shown for one region into an immutable value in which the recipe
 * list and the region are both non-null. Equality and hash code cover both fields. In a Parcel the
 * recipe count and recipes come first and the region follows them, the reverse of the category
 * grouping. The Creator reads each recipe through FeedTrendingRecipe.CREATOR and then the region
 * through its own CREATOR.
 */
package com.torvera.android.entity.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedTrendingRecipesPerRegion implements Parcelable {

    private final List<FeedTrendingRecipe> recipes;
    private final TrendingRecipesRegion region;

    public static final Parcelable.Creator<FeedTrendingRecipesPerRegion> CREATOR = new Creator();

    public FeedTrendingRecipesPerRegion(List<FeedTrendingRecipe> recipes, TrendingRecipesRegion region) {
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(region, "region");
        this.recipes = recipes;
        this.region = region;
    }

    public final List<FeedTrendingRecipe> getRecipes() {
        return recipes;
    }

    public final TrendingRecipesRegion getRegion() {
        return region;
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
        if (!(other instanceof FeedTrendingRecipesPerRegion)) {
            return false;
        }
        FeedTrendingRecipesPerRegion feedTrendingRecipesPerRegion = (FeedTrendingRecipesPerRegion) other;
        // List equality is element by element in order, so the same recipes in a different order
        // make two instances unequal.
        if (!Intrinsics.areEqual(this.recipes, feedTrendingRecipesPerRegion.recipes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, feedTrendingRecipesPerRegion.region)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Here the list leads the hash: list hash times 31 plus region hash, so an empty ArrayList
        // (hash 1) with a region hash of 4 gives 35.
        return this.region.hashCode() + (this.recipes.hashCode() * 31);
    }

    @Override
    public String toString() {
        List<FeedTrendingRecipe> list = this.recipes;
        TrendingRecipesRegion trendingRecipesRegion = this.region;
        StringBuilder builder = new StringBuilder();
        builder.append("FeedTrendingRecipesPerRegion(recipes=");
        builder.append(list);
        builder.append(", region=");
        builder.append(trendingRecipesRegion);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<FeedTrendingRecipe> list = this.recipes;
        // The count has to come before the entries so createFromParcel knows where the recipes end
        // and the region begins.
        parcel.writeInt(list.size());
        for (FeedTrendingRecipe recipe : list) {
            recipe.writeToParcel(parcel, flags);
        }
        // Written last, and so read last, after every recipe has been consumed.
        this.region.writeToParcel(parcel, flags);
    }

    public static final class Creator implements android.os.Parcelable.Creator<FeedTrendingRecipesPerRegion> {
        @Override
        public final FeedTrendingRecipesPerRegion createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // A negative count from a corrupt parcel throws IllegalArgumentException; a count of 0
            // goes straight on to reading the region.
            ArrayList<FeedTrendingRecipe> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                list.add(FeedTrendingRecipe.CREATOR.createFromParcel(parcel));
            }
            // Read only after the loop, because the region's data follows the last recipe in the
            // parcel.
            TrendingRecipesRegion region = TrendingRecipesRegion.CREATOR.createFromParcel(parcel);
            return new FeedTrendingRecipesPerRegion(list, region);
        }

        @Override
        public final FeedTrendingRecipesPerRegion[] newArray(int size) {
            return new FeedTrendingRecipesPerRegion[size];
        }
    }
}
