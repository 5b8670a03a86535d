/*
 * Success handler for the category load. The presenter's view is fetched when the list arrives,
 * not when the consumer is made, and the whole list is shown as received.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import io.reactivex.functions.Consumer;

import java.util.List;

/** The loaded categories are shown. */
final class CategoriesLoadedConsumer implements Consumer<List<SearchCategory>> {
    private final SearchCategoryListPresenter presenter;

    CategoriesLoadedConsumer(SearchCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<SearchCategory> categories) {
        presenter.getView().showCategories(categories);
    }
}
