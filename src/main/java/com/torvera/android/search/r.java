package com.torvera.android.search;

import io.reactivex.functions.Consumer;

/** A tab of the suggestions (recipes or people) was selected. */
final class r implements Consumer<Integer> {
    private final SearchPresenter presenter;

    r(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer tab) {
        SearchPresenter.accessSelectTab(presenter, tab);
    }
}
