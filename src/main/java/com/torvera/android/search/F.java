/*
 * Puts a submitted query and its source on screen. The presenter records the source, and the view
 * takes the query text and closes the search screen. Both result displays are then asked to show
 * the query, the second one for the user captured when this consumer was built.
 */
package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;
import com.torvera.android.logger.SearchEventSource;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/** A submitted query becomes the screen's: its source is kept, the suggestions go and the result tabs show it. */
final class F implements Consumer<Pair<String, SearchEventSource>> {
    private final SearchPresenter.View view;
    private final SearchPresenter presenter;
    private final CurrentUser user;

    F(SearchPresenter.View view, SearchPresenter presenter, CurrentUser user) {
        this.view = view;
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void accept(Pair<String, SearchEventSource> submitted) {
        // The source is stored first, so the presenter already holds this submit's source while
        // the view methods below run.
        SearchPresenter.accessSetSearchSource(presenter, submitted.getSecond());
        view.setQuery(submitted.getFirst());
        view.hideSearchScreen();
        view.showSearchResults(submitted.getFirst(), submitted.getSecond(), true);
        view.showSearchResultsForUser(user, submitted.getFirst(), submitted.getSecond(), true);
    }
}
