/*
 * Immutable holder for one ranked recipe entry, with views, rank, last_rank and recipe all
 * nullable and bound to JSON keys through @Json on the constructor. Value equality and hashing
 * cover all four fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TopRecipeDto {

    private final Integer views;
    private final Integer rank;
    private final Integer lastRank;
    private final RecipeDto recipe;

    /**
     * Any argument may be null, and no check or default is applied.
     */
    public TopRecipeDto(@Json(name = "views") Integer views, @Json(name = "rank") Integer rank, @Json(name = "last_rank") Integer lastRank, @Json(name = "recipe") RecipeDto recipe) {
        this.views = views;
        this.rank = rank;
        this.lastRank = lastRank;
        this.recipe = recipe;
    }

    public final Integer getLastRank() {
        return this.lastRank;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final RecipeDto getRecipe() {
        return this.recipe;
    }

    public final Integer getViews() {
        return this.views;
    }

    /**
     * Two instances are equal when each of the four fields is equal or both are null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TopRecipeDto) {
                TopRecipeDto topRecipeDto = (TopRecipeDto) obj;
                return Intrinsics.areEqual(this.views, topRecipeDto.views) && Intrinsics.areEqual(this.rank, topRecipeDto.rank) && Intrinsics.areEqual(this.lastRank, topRecipeDto.lastRank) && Intrinsics.areEqual(this.recipe, topRecipeDto.recipe);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields with multiplier 31 and counts null as 0. For views 1, rank 2 and the rest
     * null, the steps are 31, then (31+2)*31 = 1023, then 1023*31 = 31713, plus 0, which gives
     * 31713.
     */
    @Override
    public int hashCode() {
        Integer views = this.views;
        int result = (views != null ? views.hashCode() : 0) * 31;
        Integer rank = this.rank;
        result = (result + (rank != null ? rank.hashCode() : 0)) * 31;
        Integer lastRank = this.lastRank;
        result = (result + (lastRank != null ? lastRank.hashCode() : 0)) * 31;
        RecipeDto recipe = this.recipe;
        return result + (recipe != null ? recipe.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TopRecipeDto(views=" + this.views + ", rank=" + this.rank + ", lastRank=" + this.lastRank + ", recipe=" + this.recipe + ")";
    }
}
