package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.functions.Consumer;

/** Once the current user is known, the screen shows the state of its query. */
final class p implements Consumer<CurrentUser> {
    private final SearchPresenter presenter;

    p(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CurrentUser user) {
        SearchPresenter.accessUpdateSearchState(presenter);
    }
}
