package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.functions.Consumer;

/** The results of the query on screen are shown again for the user as he is now (premium after a purchase), on the popularity tab. */
final class B implements Consumer<CurrentUser> {
    private final SearchPresenter.View view;
    private final SearchPresenter presenter;

    B(SearchPresenter.View view, SearchPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void accept(CurrentUser user) {
        if (view.getQuery().length() > 0) {
            view.showSearchResultsForUser(user, view.getQuery(), SearchPresenter.accessSearchSource(presenter), true);
        }
        SearchPresenter.View.DefaultImpls.showPopularTab(view, 0, 1, null);
    }
}
