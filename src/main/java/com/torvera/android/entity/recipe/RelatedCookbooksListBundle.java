/*
 * Parcelable pair of a required recipe id and an optional analytics metadata string. writeToParcel
 * writes the id through RecipeId's own writeToParcel and then the string, and createFromParcel
 * reads them in that same order, so the two methods must change together. Only recipeId is checked
 * in the constructor, so analyticsMetadata may be null throughout, and hashCode maps a null string
 * to 0.
 */
package com.torvera.android.entity.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedCookbooksListBundle implements Parcelable {
    public static final Parcelable.Creator<RelatedCookbooksListBundle> CREATOR = new RelatedCookbooksListBundle.Creator();

    private final RecipeId recipeId;

    /**
     * Nullable because the constructor does not check it; Parcel.writeString and readString carry
     * a null across a parcel round trip.
     */
    private final String analyticsMetadata;


    public static final class Creator implements Parcelable.Creator<RelatedCookbooksListBundle> {
        @Override
        public final RelatedCookbooksListBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The id is read before the string, in the order writeToParcel wrote them.
            return new RelatedCookbooksListBundle(RecipeId.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        public final RelatedCookbooksListBundle[] newArray(int size) {
            return new RelatedCookbooksListBundle[size];
        }
    }

    public RelatedCookbooksListBundle(RecipeId recipeId, String analyticsMetadata) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.recipeId = recipeId;
        this.analyticsMetadata = analyticsMetadata;
    }

    public final String getAnalyticsMetadata() {
        return this.analyticsMetadata;
    }

    public final RecipeId getRecipeId() {
        return this.recipeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * areEqual treats two null metadata strings as equal, so bundles with the same id and no
     * metadata compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelatedCookbooksListBundle)) {
            return false;
        }
        RelatedCookbooksListBundle bundle = (RelatedCookbooksListBundle) other;
        if (!Intrinsics.areEqual(this.recipeId, bundle.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analyticsMetadata, bundle.analyticsMetadata)) {
            return false;
        }
        return true;
    }

    /**
     * For example, a recipeId hash of 7 with null metadata gives 7*31 + 0 = 217.
     */
    @Override
    public int hashCode() {
        int hashCode = this.recipeId.hashCode() * 31;
        String analyticsMetadata = this.analyticsMetadata;
        return hashCode + (analyticsMetadata == null ? 0 : analyticsMetadata.hashCode());
    }

    @Override
    public String toString() {
        return "RelatedCookbooksListBundle(recipeId=" + this.recipeId + ", analyticsMetadata=" + this.analyticsMetadata + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.recipeId.writeToParcel(out, flags);
        out.writeString(this.analyticsMetadata);
    }
}
