package com.torvera.android.search;

import io.reactivex.functions.Consumer;

/** What is typed becomes the view's query. */
final class u implements Consumer<String> {
    private final SearchPresenter.View view;

    u(SearchPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(String query) {
        view.setQuery(query);
    }
}
