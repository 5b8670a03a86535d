package com.torvera.android.search;

import io.reactivex.functions.Consumer;

/** When the user cannot be had after an activity result, the screen keeps the state of its query. */
final class C implements Consumer<Throwable> {
    private final SearchPresenter presenter;

    C(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        SearchPresenter.accessUpdateSearchState(presenter);
    }
}
