/*
 * Logs an error from the subscription-change stream through the presenter's proxy. By RxJava's
 * rules that stream delivers no further changes after the error.
 */
package com.torvera.android.search.recipeSearch;

import io.reactivex.functions.Consumer;

/** The subscription signal failed: the error is logged. */
final class RemoveSubscriptionErrorConsumer implements Consumer<Throwable> {
    private final RecipeSearchPresenter presenter;

    RemoveSubscriptionErrorConsumer(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        RecipeSearchPresenter.proxyOf(presenter).log(error);
    }
}
