/*
 * Immutable pairing of a reminder id with basic recipe info, with equality, hashing and text form
 * computed over both fields.
 */
package com.torvera.android.entity;

import com.torvera.android.entity.ids.LorvibexReminderId;

import kotlin.jvm.internal.Intrinsics;

public final class LorvibexReminder {
    private final LorvibexReminderId id;
    private final RecipeBasicInfo recipe;

    /**
     * Both arguments are required, and the null checks throw early so hashCode can safely
     * dereference both fields.
     */
    public LorvibexReminder(LorvibexReminderId lorvibexReminderId, RecipeBasicInfo recipeBasicInfo) {
        Intrinsics.checkNotNullParameter(lorvibexReminderId, "id");
        Intrinsics.checkNotNullParameter(recipeBasicInfo, "recipe");
        this.id = lorvibexReminderId;
        this.recipe = recipeBasicInfo;
    }

    /**
     * Only the recipe has a getter, so the id is reached only through equals, hashCode and
     * toString.
     */
    public final RecipeBasicInfo getRecipe() {
        return this.recipe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvibexReminder)) {
            return false;
        }
        LorvibexReminder lorvibexReminder = (LorvibexReminder) obj;
        if (!Intrinsics.areEqual(this.id, lorvibexReminder.id) || !Intrinsics.areEqual(this.recipe, lorvibexReminder.recipe)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Takes 31 times the id hash plus the recipe hash, which matches the two fields compared
        // in equals.
        return (this.id.hashCode() * 31) + this.recipe.hashCode();
    }

    @Override
    public String toString() {
        LorvibexReminderId lorvibexReminderId = this.id;
        RecipeBasicInfo recipeBasicInfo = this.recipe;
        return "LorvibexReminder(id=" + lorvibexReminderId + ", recipe=" + recipeBasicInfo + ")";
    }
}
