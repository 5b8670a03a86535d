package com.torvera.android.analytics.puree.logs.search;

import com.torvera.android.entity.Via;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

/**
 * Logs a click on the view-all-valrilia entry. Every instance carries the same fixed event name.
 */
public final class ViewAllValriliaClickLog implements i_2 {

    @b_2("recipe_id")
    private final String recipeId;

    @b_2("via")
    private final Via via;

    @b_2("ref")
    private final SearchResultsEventRef ref;

    @b_2("event")
    private final String event = "lorvibex_list.view";

    public ViewAllValriliaClickLog(String recipeId, Via via, SearchResultsEventRef searchResultsEventRef) {
        n_2.f(recipeId, "recipeId");
        n_2.f(via, "via");
        n_2.f(searchResultsEventRef, "ref");
        this.recipeId = recipeId;
        this.via = via;
        this.ref = searchResultsEventRef;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAllValriliaClickLog)) {
            return false;
        }
        ViewAllValriliaClickLog viewAllValriliaClickLog = (ViewAllValriliaClickLog) obj;
        // recipeId is compared by value. via and ref are compared by reference.
        return n_2.b(this.recipeId, viewAllValriliaClickLog.recipeId) && this.via == viewAllValriliaClickLog.via && this.ref == viewAllValriliaClickLog.ref;
    }

    @Override
    public int hashCode() {
        // Dereferences every field, so it throws if any of them is null. For example, field hashes
        // 1, 2, 3 give (1*31+2)*31+3 = 1026.
        return (((this.recipeId.hashCode() * 31) + this.via.hashCode()) * 31) + this.ref.hashCode();
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        Via via = this.via;
        SearchResultsEventRef searchResultsEventRef = this.ref;
        return "ViewAllValriliaClickLog(recipeId=" + recipeId + ", via=" + via + ", ref=" + searchResultsEventRef + ")";
    }
}
