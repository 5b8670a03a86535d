/*
 * Error handler for the category load. The view is read from the presenter when the error arrives,
 * not when the consumer is built.
 */
package com.torvera.android.search.category;

import io.reactivex.functions.Consumer;

/** A failed load is shown as an error. */
final class CategoriesLoadErrorConsumer implements Consumer<Throwable> {
    private final SearchCategoryListPresenter presenter;

    CategoriesLoadErrorConsumer(SearchCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        presenter.getView().showError(error);
    }
}
