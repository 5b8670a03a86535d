/*
 * A Function0 that yields the search view's close subject, finding the view in the activity each
 * time it is invoked.
 */
package com.torvera.android.search;

import com.torvera.android.search.utils.views.RecipeSearchView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The search view's close button. */
final class CloseFromSearchViewSignalsProvider implements Function0<PublishSubject<Unit>> {
    private final SearchActivity activity;

    CloseFromSearchViewSignalsProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public PublishSubject<Unit> invoke() {
        // The lookup happens on every call, so the layout must already be set, and the cast needs
        // a RecipeSearchView at that id.
        return ((RecipeSearchView) activity._$_findCachedViewById(R.id.recipeSearchView)).getCloseSubject();
    }
}
