/*
 * Gives callers the search view's stream of typed queries. The view is looked up in the activity
 * on each invoke, so the layout must already hold a RecipeSearchView at R.id.recipeSearchView.
 */
package com.torvera.android.search;

import com.torvera.android.search.utils.views.RecipeSearchView;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

/** What is typed into the search view (debounced). */
final class QueryChangeSignalsProvider implements Function0<Observable<String>> {
    private final SearchActivity activity;

    QueryChangeSignalsProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> invoke() {
        return ((RecipeSearchView) activity._$_findCachedViewById(R.id.recipeSearchView)).queryChanges();
    }
}
