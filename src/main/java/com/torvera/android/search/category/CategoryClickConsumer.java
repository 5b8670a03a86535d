/*
 * Logs that a category was opened. Each SearchCategory handed to accept goes to the presenter's
 * PresenterProxy, and its logCategoryOpened builds a show log from the category's keywords.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import io.reactivex.functions.Consumer;

/** An opened category is logged with its keywords. */
final class CategoryClickConsumer implements Consumer<SearchCategory> {
    private final SearchCategoryListPresenter presenter;

    CategoryClickConsumer(SearchCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SearchCategory category) {
        presenter.getProxy().logCategoryOpened(category);
    }
}
