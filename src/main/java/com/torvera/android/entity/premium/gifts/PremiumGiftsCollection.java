/*
 * Holds a gift collection's id, title, subtitle, locked flag and the RecipePreview list it
 * contains, as a plain value object that is not Parcelable. equals and hashCode cover every field,
 * including the list. By the List contract, two collections whose recipes differ only in order are
 * unequal.
 */
package com.torvera.android.entity.premium.gifts;

import com.torvera.android.entity.RecipePreview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftsCollection {
    private final PremiumGiftCollectionId id;
    private final boolean isLocked;
    private final List<RecipePreview> recipes;
    private final String subtitle;
    private final String title;

    /**
     * Rejects a null id, title, subtitle or list. The list is stored as given, without a copy, so
     * later changes the caller makes to it show through getRecipes and alter equals and hashCode.
     */
    public PremiumGiftsCollection(PremiumGiftCollectionId id, String title, String subtitle, boolean isLocked, List<RecipePreview> recipes) {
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

    public final PremiumGiftCollectionId getId() {
        return this.id;
    }

    public final List<RecipePreview> getRecipes() {
        return this.recipes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsCollection)) {
            return false;
        }
        PremiumGiftsCollection premiumGiftsCollection = (PremiumGiftsCollection) obj;
        if (!Intrinsics.areEqual(this.id, premiumGiftsCollection.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumGiftsCollection.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, premiumGiftsCollection.subtitle)) {
            return false;
        }
        if (this.isLocked != premiumGiftsCollection.isLocked) {
            return false;
        }
        return Intrinsics.areEqual(this.recipes, premiumGiftsCollection.recipes);
    }

    @Override
    public int hashCode() {
        int result = ((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31;
        int locked = this.isLocked ? 1 : 0;
        // The locked flag adds 1 or 0 before the last multiply, and the list's hash follows the
        // List contract over its elements, so an empty list contributes 1.
        return ((result + locked) * 31) + this.recipes.hashCode();
    }

    @Override
    public String toString() {
        PremiumGiftCollectionId id = this.id;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean isLocked = this.isLocked;
        List<RecipePreview> recipes = this.recipes;
        // Each field prints through its own toString, so the recipe list appears element by
        // element inside the brackets.
        return "PremiumGiftsCollection(id=" + id + ", title=" + title + ", subtitle=" + subtitle + ", isLocked=" + isLocked + ", recipes=" + recipes + ")";
    }
}
