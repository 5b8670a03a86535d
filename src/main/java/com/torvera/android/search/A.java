package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/** After an activity result (a purchase), the current user is asked for again. */
final class A implements Function<SearchPresenter.ActivityResultData, Single<CurrentUser>> {
    private final SearchPresenter presenter;

    A(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Single<CurrentUser> apply(SearchPresenter.ActivityResultData result) {
        return presenter.getProxy().getMe();
    }
}
