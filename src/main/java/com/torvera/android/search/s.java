package com.torvera.android.search;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/** The search field asked for the focus: the suggestions show again, on the tab selected last. */
final class s implements Consumer<Unit> {
    private final SearchPresenter presenter;

    s(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Unit unit) {
        presenter.getSearchView().showSearchScreen();
        SearchPresenter.accessSelectTab(presenter, SearchPresenter.accessSelectedTab(presenter));
    }
}
