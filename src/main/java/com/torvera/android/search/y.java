package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.functions.Consumer;

/** The popularity tab is the premium service's: a user without it gets the promotion dialog (which goes back to the recent tab). */
final class y implements Consumer<CurrentUser> {
    private final SearchPresenter presenter;
    private final int tab;

    y(SearchPresenter presenter, int tab) {
        this.presenter = presenter;
        this.tab = tab;
    }

    @Override
    public void accept(CurrentUser user) {
        if (tab == SearchPresenter.Tab.POPULARITY.ordinal() && !user.isPremium()) {
            SearchPresenter.View.DefaultImpls.displayPromotePsDialog(presenter.getSearchView(), 0, 1, null);
        }
    }
}
