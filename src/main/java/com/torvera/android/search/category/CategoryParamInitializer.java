/*
 * Supplies the category stored in the activity's starting intent under "categoryKey" and reads the
 * intent again on each invoke. If the intent holds no such extra, getParcelableExtra returns null.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import kotlin.jvm.functions.Function0;

/** The category the screen was started with (SearchSubCategoryListActivity.Companion.start). */
final class CategoryParamInitializer implements Function0<SearchCategory> {
    private final SearchSubCategoryListActivity activity;

    CategoryParamInitializer(SearchSubCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public SearchCategory invoke() {
        return activity.getIntent().getParcelableExtra("categoryKey");
    }
}
