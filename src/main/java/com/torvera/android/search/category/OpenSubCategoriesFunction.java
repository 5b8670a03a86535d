/*
 * Asks the category list view to open the keyword list of the given category. As a
 * (SearchCategory) -> Unit function, it has the shape that OpenSubCategoriesConsumer wraps.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A category opens its keywords. */
final class OpenSubCategoriesFunction implements Function1<SearchCategory, Unit> {
    private final SearchCategoryListPresenter.View view;

    OpenSubCategoriesFunction(SearchCategoryListPresenter.View view) {
        this.view = view;
    }

    @Override
    public Unit invoke(SearchCategory category) {
        view.openSubCategories(category);
        return Unit.INSTANCE;
    }
}
