package com.torvera.android.search.recipeSearch;

import io.reactivex.functions.Consumer;

/** The premium subscription changed (bought or ended): the results load again from the first page. */
final class RemoveSubscriptionConsumer implements Consumer<Boolean> {
    private final RecipeSearchPresenter presenter;

    RemoveSubscriptionConsumer(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean changed) {
        if (changed) {
            RecipeSearchPresenter.searchResultsOf(presenter).refresh();
        }
    }
}
