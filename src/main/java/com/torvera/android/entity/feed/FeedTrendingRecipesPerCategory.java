/*
 * Groups the trending recipes of one category into an immutable value in which the category and
 * the list are both non-null. Equality and hash code cover both fields, and the list is compared
 * element by element in order. In a Parcel the category comes first, then the recipe count, then
 * each recipe. The Creator reads them in that order, using the category's CREATOR and then each
 * recipe's CREATOR.
 */
package com.torvera.android.entity.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.trendingrecipes.TrendingRecipe;
import com.torvera.android.entity.trendingrecipes.TrendingRecipesCategory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedTrendingRecipesPerCategory implements Parcelable {

    private final TrendingRecipesCategory category;
    private final List<TrendingRecipe> recipes;

    public static final Parcelable.Creator<FeedTrendingRecipesPerCategory> CREATOR = new Creator();

    public FeedTrendingRecipesPerCategory(TrendingRecipesCategory category, List<TrendingRecipe> recipes) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        this.category = category;
        this.recipes = recipes;
    }

    public final TrendingRecipesCategory getCategory() {
        return category;
    }

    public final List<TrendingRecipe> getRecipes() {
        return recipes;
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
        if (!(other instanceof FeedTrendingRecipesPerCategory)) {
            return false;
        }
        FeedTrendingRecipesPerCategory feedTrendingRecipesPerCategory = (FeedTrendingRecipesPerCategory) other;
        if (!Intrinsics.areEqual(this.category, feedTrendingRecipesPerCategory.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipes, feedTrendingRecipesPerCategory.recipes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Category hash times 31 plus list hash; a category hash of 3 with an empty ArrayList,
        // whose hash is 1, gives 94.
        return this.recipes.hashCode() + (this.category.hashCode() * 31);
    }

    @Override
    public String toString() {
        TrendingRecipesCategory trendingRecipesCategory = this.category;
        List<TrendingRecipe> list = this.recipes;
        StringBuilder builder = new StringBuilder();
        builder.append("FeedTrendingRecipesPerCategory(category=");
        builder.append(trendingRecipesCategory);
        builder.append(", recipes=");
        builder.append(list);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The category goes first here, while FeedTrendingRecipesPerRegion writes its list first,
        // so each reader must mirror its own writer and not its sibling's.
        this.category.writeToParcel(parcel, flags);
        List<TrendingRecipe> list = this.recipes;
        // The size has to come before the recipes, because the reader sizes and fills its list
        // from this count.
        parcel.writeInt(list.size());
        for (TrendingRecipe recipe : list) {
            recipe.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<FeedTrendingRecipesPerCategory> {
        @Override
        public final FeedTrendingRecipesPerCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The category has to be read before the count, since its data sits first in the
            // parcel.
            TrendingRecipesCategory category = TrendingRecipesCategory.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            // The list is presized to the count; a negative count from a corrupt parcel throws
            // IllegalArgumentException here, and 0 gives an empty list.
            ArrayList<TrendingRecipe> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                list.add(TrendingRecipe.CREATOR.createFromParcel(parcel));
            }
            return new FeedTrendingRecipesPerCategory(category, list);
        }

        @Override
        public final FeedTrendingRecipesPerCategory[] newArray(int size) {
            return new FeedTrendingRecipesPerCategory[size];
        }
    }
}
