/*
 * Immutable value for a premium gifts collection whose items are recipe-and-author previews, along
 * with its id, subtitle, title and unlocked flag. Instances come from the constructor or copy, and
 * both reject null references. equals and hashCode work field by field, so instances with equal
 * contents compare equal. The @Json names match the keys
 * PremiumGiftsCollectionWithRecipesDTOJsonAdapter reads and writes.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumGiftsCollectionWithRecipesDTO {
    private final int id;
    private final List<RecipeAndAuthorPreviewDTO> recipes;
    private final String subtitle;
    private final String title;
    private final CollectionType type;
    private final boolean unlocked;

    /**
     * Only one constant exists, so the "type" key accepts a single JSON string, and Moshi's enum
     * adapter rejects any other value.
     */
    public enum CollectionType {
        @Json(name = "premium_gifts_collection_with_recipes")
        PREMIUM_GIFTS_COLLECTION_WITH_RECIPES("premium_gifts_collection_with_recipes");
        
        private final java.lang.String value;

        CollectionType(String value) {
            this.value = value;
        }
    }

    /**
     * Throws NullPointerException naming the parameter if type, recipes, subtitle or title is
     * null; id and unlocked are primitives and need no check. The list reference is stored as
     * given.
     */
    public PremiumGiftsCollectionWithRecipesDTO(@Json(name = "type") CollectionType type, @Json(name = "id") int id, @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes, @Json(name = "subtitle") String subtitle, @Json(name = "title") String title, @Json(name = "unlocked") boolean unlocked) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.id = id;
        this.recipes = recipes;
        this.subtitle = subtitle;
        this.title = title;
        this.unlocked = unlocked;
    }

    public final int getId() {
        return this.id;
    }

    public final List<RecipeAndAuthorPreviewDTO> getRecipes() {
        return this.recipes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Returns a new instance built from the given values with the same null checks. The recipes
     * list passed in becomes the new instance's list by reference.
     */
    public final PremiumGiftsCollectionWithRecipesDTO copy(@Json(name = "type") CollectionType type, @Json(name = "id") int id, @Json(name = "recipes") List<RecipeAndAuthorPreviewDTO> recipes, @Json(name = "subtitle") String subtitle, @Json(name = "title") String title, @Json(name = "unlocked") boolean unlocked) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(title, "title");
        return new PremiumGiftsCollectionWithRecipesDTO(type, id, recipes, subtitle, title, unlocked);
    }

    public final String getTitle() {
        return this.title;
    }

    public final CollectionType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumGiftsCollectionWithRecipesDTO)) {
            return false;
        }
        PremiumGiftsCollectionWithRecipesDTO dto = (PremiumGiftsCollectionWithRecipesDTO) other;
        // Enum constants are singletons, so reference comparison is enough for type.
        if (this.type != dto.type) {
            return false;
        }
        if (this.id != dto.id) {
            return false;
        }
        // Intrinsics.areEqual delegates to equals, so recipes compare element by element through
        // the list's own equals.
        if (!Intrinsics.areEqual(this.recipes, dto.recipes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, dto.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
        }
        return this.unlocked == dto.unlocked;
    }

    public final boolean getUnlocked() {
        return this.unlocked;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31 multiplier in the same order equals compares them: type,
        // id, recipes, subtitle, title, then unlocked.
        int hashCode = ((((((((this.type.hashCode() * 31) + this.id) * 31) + this.recipes.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.title.hashCode()) * 31;
        boolean unlocked = this.unlocked;
        if (unlocked) {
            unlocked = true;
        }
        // unlocked adds 1 when true and 0 when false, so two instances differing only in that flag
        // have hash codes exactly 1 apart.
        return hashCode + (unlocked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PremiumGiftsCollectionWithRecipesDTO(type=" + this.type + ", id=" + this.id + ", recipes=" + this.recipes + ", subtitle=" + this.subtitle + ", title=" + this.title + ", unlocked=" + this.unlocked + ')';
    }
}
