package com.torvera.android.search;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/** The search view's close button clears the search. */
final class x implements Consumer<Unit> {
    private final SearchPresenter.View view;

    x(SearchPresenter.View view) {
        this.view = view;
    }

    @Override
    public void accept(Unit unit) {
        view.clearSearch();
    }
}
