/*
 * Immutable group of trending content, bound to JSON keys by @Json names and exposed as a
 * TrendingContentItemDTO: a type, a title, a list of TrendingContentObjectDTO and a list of
 * initial TrendingRecipeDTO. All four values must be non-null at construction, so equals and
 * hashCode use them without null guards. The lists are stored as given, not copied, so a change
 * made through another reference shows up through the getters and alters equality and hash.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesPerGroupDTO implements TrendingContentItemDTO {
    private final List<TrendingRecipeDTO> initialRecipes;
    private final List<TrendingContentObjectDTO> objects;
    private final String title;
    private final TrendingContentItemTypeDTO type;

    public TrendingContentRecipesPerGroupDTO(@Json(name = "type") TrendingContentItemTypeDTO type,
            @Json(name = "title") String title,
            @Json(name = "objects") List<TrendingContentObjectDTO> objects,
            @Json(name = "initial_recipes") List<TrendingRecipeDTO> initialRecipes) {
        // All four arguments are required; an empty list passes, but a null list does not.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(objects, "objects");
        Intrinsics.checkNotNullParameter(initialRecipes, "initialRecipes");
        this.type = type;
        this.title = title;
        this.objects = objects;
        this.initialRecipes = initialRecipes;
    }

    public final List<TrendingRecipeDTO> getInitialRecipes() {
        return this.initialRecipes;
    }

    public final List<TrendingContentObjectDTO> getObjects() {
        return this.objects;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Takes every value explicitly and reuses nothing from this instance, with the same non-null
     * checks as the constructor.
     */
    public final TrendingContentRecipesPerGroupDTO copy(@Json(name = "type") TrendingContentItemTypeDTO type,
            @Json(name = "title") String title,
            @Json(name = "objects") List<TrendingContentObjectDTO> objects,
            @Json(name = "initial_recipes") List<TrendingRecipeDTO> initialRecipes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(objects, "objects");
        Intrinsics.checkNotNullParameter(initialRecipes, "initialRecipes");
        return new TrendingContentRecipesPerGroupDTO(type, title, objects, initialRecipes);
    }

    /**
     * hashCode, toString and equals read the type through this getter rather than through the
     * field.
     */
    public TrendingContentItemTypeDTO getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // The hash folds type, title, objects and initialRecipes with multiplier 31; each list
        // hash depends on its element hashes and their order.
        return (((((getType().hashCode() * 31) + this.title.hashCode()) * 31)
                + this.objects.hashCode()) * 31) + this.initialRecipes.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentRecipesPerGroupDTO(type=" + getType() + ", title=" + this.title
                + ", objects=" + this.objects + ", initialRecipes=" + this.initialRecipes + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentRecipesPerGroupDTO)) {
            return false;
        }
        TrendingContentRecipesPerGroupDTO dto = (TrendingContentRecipesPerGroupDTO) other;
        // The type is compared by identity with !=, while the other three fields go through
        // Intrinsics.areEqual and so through equals; the lists are equal only with the same
        // elements in the same order.
        if (getType() != dto.getType()) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objects, dto.objects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialRecipes, dto.initialRecipes)) {
            return false;
        }
        return true;
    }
}
