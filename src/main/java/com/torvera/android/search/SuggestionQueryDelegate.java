/*
 * Kotlin's ObservableProperty stores each assigned string first, then calls afterChange with the
 * old and new values.
 */
package com.torvera.android.search;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/** The query the suggestions show: a changed value goes to the suggestions fragment. */
final class SuggestionQueryDelegate extends ObservableProperty<String> {
    private final SearchActivity activity;

    SuggestionQueryDelegate(String initialValue, String unused, SearchActivity activity) {
        super(initialValue);
        this.activity = activity;
    }

    @Override
    protected void afterChange(KProperty<?> property, String oldValue, String newValue) {
        // The strings are compared by content, so assigning "pasta" while "pasta" is held sends
        // nothing to the fragment.
        if (!newValue.equals(oldValue)) {
            SearchActivity.suggestionsFragmentOf(activity).updateQuery(newValue);
        }
    }
}
