/*
 * Holds the detailed form of a gift collection. It has the same id, title, subtitle and locked
 * flag as PremiumGiftsCollection, but its list holds PremiumGiftRecipe entries, which carry a user
 * and a bookmark state. Only the recipes and subtitle have getters; id, title and the flag are
 * read only by equals, hashCode and toString.
 */
package com.torvera.android.entity.premium.gifts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftsCollectionDetails {
    private final PremiumGiftCollectionId id;
    private final boolean isLocked;
    private final List<PremiumGiftRecipe> recipes;
    private final String subtitle;
    private final String title;

    /**
     * Every argument but the flag must be non-null, and the list reference is kept as passed, so
     * later changes to it are visible here.
     */
    public PremiumGiftsCollectionDetails(PremiumGiftCollectionId id, String title, String subtitle, boolean isLocked, List<PremiumGiftRecipe> recipes) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.isLocked = isLocked;
        this.recipes = recipes;
    }

    public final List<PremiumGiftRecipe> getRecipes() {
        return this.recipes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsCollectionDetails)) {
            return false;
        }
        PremiumGiftsCollectionDetails premiumGiftsCollectionDetails = (PremiumGiftsCollectionDetails) obj;
        if (!Intrinsics.areEqual(this.id, premiumGiftsCollectionDetails.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumGiftsCollectionDetails.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, premiumGiftsCollectionDetails.subtitle)) {
            return false;
        }
        if (this.isLocked != premiumGiftsCollectionDetails.isLocked) {
            return false;
        }
        // Lists compare element by element in order, so this calls equals on each
        // PremiumGiftRecipe, which in turn includes the bookmark flag.
        return Intrinsics.areEqual(this.recipes, premiumGiftsCollectionDetails.recipes);
    }

    @Override
    public int hashCode() {
        // Uses the same field order and multiplier 31 as equals covers, so equal objects always
        // hash equally.
        int result = ((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31;
        int locked = this.isLocked ? 1 : 0;
        return ((result + locked) * 31) + this.recipes.hashCode();
    }

    @Override
    public String toString() {
        PremiumGiftCollectionId id = this.id;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean isLocked = this.isLocked;
        List<PremiumGiftRecipe> recipes = this.recipes;
        return "PremiumGiftsCollectionDetails(id=" + id + ", title=" + title + ", subtitle=" + subtitle + ", isLocked=" + isLocked + ", recipes=" + recipes + ")";
    }
}
