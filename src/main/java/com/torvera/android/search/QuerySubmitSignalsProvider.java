/*
 * Gives callers the search view's submit events, each a query paired with its SearchEventSource,
 * looking the view up on every invoke.
 */
package com.torvera.android.search;

import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.search.utils.views.RecipeSearchView;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/** The queries the search view submits, each with its source. */
final class QuerySubmitSignalsProvider implements Function0<Observable<Pair<String, SearchEventSource>>> {
    private final SearchActivity activity;

    QuerySubmitSignalsProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Pair<String, SearchEventSource>> invoke() {
        // The cast needs the view at R.id.recipeSearchView to be a RecipeSearchView, and the
        // layout must be set before this runs.
        return ((RecipeSearchView) activity._$_findCachedViewById(R.id.recipeSearchView)).submitEvents();
    }
}
