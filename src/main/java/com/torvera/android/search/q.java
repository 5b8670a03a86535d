package com.torvera.android.search;

import io.reactivex.functions.Consumer;

/** A page of the results pager was selected: its content is shown for the current user. */
final class q implements Consumer<Integer> {
    private final SearchPresenter presenter;

    q(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer page) {
        SearchPresenter.accessShowTabContent(presenter, page);
    }
}
