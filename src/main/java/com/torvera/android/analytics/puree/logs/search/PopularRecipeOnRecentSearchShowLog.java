/*
 * Analytics record for a popular recipe shown on the recent search screen. The caller supplies the
 * keyword, recipe id and position, all as strings. The event name and the FindMethod.SEARCH ref
 * are fixed in the constructor, which is why only the three supplied strings take part in equals,
 * hashCode and toString.
 */
package com.torvera.android.analytics.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.FindMethod;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PopularRecipeOnRecentSearchShowLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "recipe_id")
    private final String recipeId;
    /**
     * Position is kept as a String, not an int, so the caller decides how it is formatted and it
     * is sent as that text.
     */
    @SerializedName(value = "position")
    private final String position;
    @SerializedName(value = "event")
    private final String event;
    @SerializedName(value = "ref")
    private final FindMethod ref;

    public PopularRecipeOnRecentSearchShowLog(String keyword, String recipeId, String position) {
        // All three strings are checked for null here, so the later hashCode calls on them can
        // never hit null.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(position, "position");
        this.keyword = keyword;
        this.recipeId = recipeId;
        this.position = position;
        this.event = "search.popular_recipe.show";
        // Ref is the same on every instance, which is why equals does not compare it.
        this.ref = FindMethod.SEARCH;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularRecipeOnRecentSearchShowLog)) {
            return false;
        }
        PopularRecipeOnRecentSearchShowLog popularRecipeOnRecentSearchShowLog = (PopularRecipeOnRecentSearchShowLog) obj;
        if (!Intrinsics.areEqual(this.keyword, popularRecipeOnRecentSearchShowLog.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, popularRecipeOnRecentSearchShowLog.recipeId)) {
            return false;
        }
        // All three fields are strings, so each is compared by content with the null-safe Kotlin
        // helper.
        if (!Intrinsics.areEqual(this.position, popularRecipeOnRecentSearchShowLog.position)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: keyword "a" (97), recipeId "1" (49) and position "0" (48) give (97*31+49)*31+48
        // = 94784.
        return (((this.keyword.hashCode() * 31) + this.recipeId.hashCode()) * 31) + this.position.hashCode();
    }

    public String toString() {
        return "PopularRecipeOnRecentSearchShowLog(keyword=" + this.keyword + ", recipeId=" + this.recipeId + ", position=" + this.position + ")";
    }
}
