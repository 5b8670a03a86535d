/*
 * Wraps a CookbookInbox together with a RecipeBasicInfo as one inbox item content value, and both
 * parts must be non-null. Parcelling writes the cookbook's parcel data and then the recipe's, and
 * the Creator reads them back in the same order. Each inner reader must therefore consume exactly
 * what its writer produced. Equality and hashing delegate to the two parts.
 */
package com.torvera.android.entity.cookbooks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.RecipeBasicInfo;
import com.torvera.android.entity.inbox.InboxItemContent;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookInboxWithRecipePreview implements InboxItemContent, Parcelable {
    public static final Parcelable.Creator<CookbookInboxWithRecipePreview> CREATOR = new Creator();

    private final CookbookInbox cookbookInbox;

    private final RecipeBasicInfo recipeBasicInfo;

    public static final class Creator implements Parcelable.Creator<CookbookInboxWithRecipePreview> {
        @Override // android.os.Parcelable.Creator
        public final CookbookInboxWithRecipePreview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The cookbook must be read first because writeToParcel writes it first; swapping the
            // order would feed recipe data to the cookbook reader.
            return new CookbookInboxWithRecipePreview(CookbookInbox.CREATOR.createFromParcel(parcel), RecipeBasicInfo.CREATOR.createFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final CookbookInboxWithRecipePreview[] newArray(int size) {
            return new CookbookInboxWithRecipePreview[size];
        }
    }

    public CookbookInboxWithRecipePreview(CookbookInbox cookbookInbox, RecipeBasicInfo recipeBasicInfo) {
        Intrinsics.checkNotNullParameter(cookbookInbox, "cookbookInbox");
        Intrinsics.checkNotNullParameter(recipeBasicInfo, "recipeBasicInfo");
        this.cookbookInbox = cookbookInbox;
        this.recipeBasicInfo = recipeBasicInfo;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookInboxWithRecipePreview)) {
            return false;
        }
        CookbookInboxWithRecipePreview cookbookInboxWithRecipePreview = (CookbookInboxWithRecipePreview) obj;
        return Intrinsics.areEqual(this.cookbookInbox, cookbookInboxWithRecipePreview.cookbookInbox) && Intrinsics.areEqual(this.recipeBasicInfo, cookbookInboxWithRecipePreview.recipeBasicInfo);
    }

    public int hashCode() {
        // Combines the two part hashes with the multiply-by-31 step, so which part comes first
        // affects the result.
        return (this.cookbookInbox.hashCode() * 31) + this.recipeBasicInfo.hashCode();
    }

    public String toString() {
        return "CookbookInboxWithRecipePreview(cookbookInbox=" + this.cookbookInbox + ", recipeBasicInfo=" + this.recipeBasicInfo + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Both parts receive the same flags value given to this call.
        this.cookbookInbox.writeToParcel(out, flags);
        this.recipeBasicInfo.writeToParcel(out, flags);
    }
}
