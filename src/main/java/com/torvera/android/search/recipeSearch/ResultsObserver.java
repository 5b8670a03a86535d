package com.torvera.android.search.recipeSearch;

import androidx.lifecycle.Observer;

import com.shared.android.common.paging.paginator.PaginatorState;
import com.torvera.android.search.recipeSearch.items.SearchItem;

/** The results as they load: the first state observed starts the first page, a failed page is logged. */
final class ResultsObserver implements Observer<PaginatorState<SearchItem>> {
    private final RecipeSearchPresenter presenter;
    private boolean started;

    ResultsObserver(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(PaginatorState<SearchItem> state) {
        if (!started) {
            started = true;
            RecipeSearchPresenter.searchResultsOf(presenter).refresh();
        } else if (state.getError() != null) {
            RecipeSearchPresenter.proxyOf(presenter).log(state.getError());
        }
    }
}
