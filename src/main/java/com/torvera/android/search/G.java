/*
 * Maps each query string to the presenter's fetch of its search guides. The result is a Single,
 * and whatever stream applies this function subscribes to it. The user passed in is kept alongside
 * the presenter.
 */
package com.torvera.android.search;

import com.torvera.android.entity.CurrentUser;
import com.torvera.android.entity.SearchGuide;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

/** The search guides of a submitted query. */
final class G implements Function<String, Single<List<SearchGuide>>> {
    private final SearchPresenter presenter;
    private final CurrentUser user;

    G(SearchPresenter presenter, CurrentUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public Single<List<SearchGuide>> apply(String query) {
        return SearchPresenter.accessFetchSearchGuides(presenter, query);
    }
}
