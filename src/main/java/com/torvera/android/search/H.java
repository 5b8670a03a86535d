package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.functions.Consumer;

/** An error ends the submit stream, so it is subscribed again: later queries are still searched. */
final class H implements Consumer<Throwable> {
    private final SearchPresenter presenter;
    private final CurrentUser user;

    H(SearchPresenter presenter, CurrentUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void accept(Throwable error) {
        SearchPresenter.accessSubmitQuery(presenter, user);
    }
}
