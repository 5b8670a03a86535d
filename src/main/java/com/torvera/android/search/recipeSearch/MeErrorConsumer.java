package com.torvera.android.search.recipeSearch;

import io.reactivex.functions.Consumer;

/** The user could not be had: the error is logged. */
final class MeErrorConsumer implements Consumer<Throwable> {
    private final RecipeSearchPresenter presenter;

    MeErrorConsumer(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        RecipeSearchPresenter.proxyOf(presenter).log(error);
    }
}
