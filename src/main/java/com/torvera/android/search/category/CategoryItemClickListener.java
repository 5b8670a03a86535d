/*
 * Forwards each tapped category into the activity's category click subject, which it reaches
 * through a static accessor, so that subject's subscribers receive it. Returning Unit lets Kotlin
 * code use this wherever a (SearchCategory) -> Unit function is expected.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.SearchCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tapped category goes to the presenter through the click subject. */
final class CategoryItemClickListener implements Function1<SearchCategory, Unit> {
    private final SearchCategoryListActivity activity;
    private final List<SearchCategory> categories;

    CategoryItemClickListener(SearchCategoryListActivity activity, List<SearchCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Unit invoke(SearchCategory category) {
        SearchCategoryListActivity.getCategoryItemClickSubject(activity).onNext(category);
        return Unit.INSTANCE;
    }
}
