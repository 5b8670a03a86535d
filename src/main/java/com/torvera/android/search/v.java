package com.torvera.android.search;

import io.reactivex.functions.Consumer;

/** While typing, the suggestions for the query show. */
final class v implements Consumer<String> {
    private final SearchPresenter.View view;

    v(SearchPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(String query) {
        view.showSearchScreen();
    }
}
