/*
 * Wraps a SearchPresenter as a Kotlin function of the current user: invoking it passes that user
 * to the presenter's accessSubmitQuery, then returns Unit.
 */
package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The submitted queries are handled for the current user. */
final class t implements Function1<CurrentUser, Unit> {
    private final SearchPresenter presenter;

    t(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(CurrentUser user) {
        SearchPresenter.accessSubmitQuery(presenter, user);
        return Unit.INSTANCE;
    }
}
