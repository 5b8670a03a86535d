/*
 * Forwards each tapped keyword into the activity's sub-category click subject, which it reaches
 * through a static accessor, so that subject's subscribers receive it. Returning Unit lets Kotlin
 * code use this wherever a (Keyword) -> Unit function is expected.
 */
package com.torvera.android.search.category;

import com.torvera.android.entity.Keyword;
import com.torvera.android.entity.SearchCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tapped keyword goes to the presenter through the click subject. */
final class KeywordItemClickListener implements Function1<Keyword, Unit> {
    private final SearchSubCategoryListActivity activity;
    private final SearchCategory category;

    KeywordItemClickListener(SearchSubCategoryListActivity activity, SearchCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public Unit invoke(Keyword keyword) {
        SearchSubCategoryListActivity.getSubCategoryItemClicksSubject(activity).onNext(keyword);
        return Unit.INSTANCE;
    }
}
