/*
 * Passes a fetched list of search guides straight to the view, an empty list included, with no
 * filtering and no state of its own.
 */
package com.torvera.android.search;

import com.torvera.android.entity.SearchGuide;

import io.reactivex.functions.Consumer;

import java.util.List;

/** The search guides go to the result tabs. */
final class J implements Consumer<List<SearchGuide>> {
    private final SearchPresenter.View view;

    J(SearchPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(List<SearchGuide> guides) {
        view.showSearchGuides(guides);
    }
}
