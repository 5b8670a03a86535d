/*
 * Holds an inbox entry about a cookbook as an immutable value implementing InboxItemExtraDTO: a
 * type tag, the cookbook, and a preview of a recipe with its author. The constructor and copy
 * require all three fields to be non-null. equals, hashCode and toString cover all three in
 * declaration order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemCookbookEntryDTO implements InboxItemExtraDTO {
    private final String type;
    private final CookbookInboxDTO cookbook;
    private final RecipeAndAuthorPreviewDTO recipe;

    /**
     * A null argument is reported under its JSON-facing name, "cookbook" or "recipe", rather than
     * the Java parameter name.
     */
    public InboxItemCookbookEntryDTO(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbookInboxDTO, @Json(name = "recipe") RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbookInboxDTO, "cookbook");
        Intrinsics.checkNotNullParameter(recipeAndAuthorPreviewDTO, "recipe");
        this.type = type;
        this.cookbook = cookbookInboxDTO;
        this.recipe = recipeAndAuthorPreviewDTO;
    }

    public final CookbookInboxDTO getCookbook() {
        return this.cookbook;
    }

    public final RecipeAndAuthorPreviewDTO getRecipe() {
        return this.recipe;
    }

    /**
     * Builds a fresh instance from all three arguments. Nothing here supplies defaults, so
     * unchanged fields must still be passed in.
     */
    public final InboxItemCookbookEntryDTO copy(@Json(name = "type") String type, @Json(name = "cookbook") CookbookInboxDTO cookbookInboxDTO, @Json(name = "recipe") RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(cookbookInboxDTO, "cookbook");
        Intrinsics.checkNotNullParameter(recipeAndAuthorPreviewDTO, "recipe");
        return new InboxItemCookbookEntryDTO(type, cookbookInboxDTO, recipeAndAuthorPreviewDTO);
    }

    /**
     * Compares type through getType(), then cookbook, then recipe, and stops at the first
     * mismatch. Equality of the cookbook and the recipe rests on those classes' own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemCookbookEntryDTO)) {
            return false;
        }
        InboxItemCookbookEntryDTO inboxItemCookbookEntryDTO = (InboxItemCookbookEntryDTO) obj;
        if (!Intrinsics.areEqual(getType(), inboxItemCookbookEntryDTO.getType())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cookbook, inboxItemCookbookEntryDTO.cookbook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipe, inboxItemCookbookEntryDTO.recipe)) {
            return false;
        }
        return true;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Combines the three hashes as (type * 31 + cookbook) * 31 + recipe. For example, hashes 1, 2
     * and 3 give (1 * 31 + 2) * 31 + 3 = 1026; larger values wrap on int overflow.
     */
    @Override
    public int hashCode() {
        return (((getType().hashCode() * 31) + this.cookbook.hashCode()) * 31) + this.recipe.hashCode();
    }

    /**
     * Lists the fields in declaration order, using each nested object's own toString.
     */
    @Override
    public String toString() {
        String type = getType();
        CookbookInboxDTO cookbookInboxDTO = this.cookbook;
        RecipeAndAuthorPreviewDTO recipeAndAuthorPreviewDTO = this.recipe;
        return "InboxItemCookbookEntryDTO(type=" + type + ", cookbook=" + cookbookInboxDTO + ", recipe=" + recipeAndAuthorPreviewDTO + ")";
    }
}
