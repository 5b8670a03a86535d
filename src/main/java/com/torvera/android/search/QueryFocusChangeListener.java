package com.torvera.android.search;

import android.view.View;

import kotlin.Unit;

/** The query field taking the focus asks for the search screen and the keyboard; losing it hides the keyboard. */
final class QueryFocusChangeListener implements View.OnFocusChangeListener {
    private final SearchActivity activity;

    QueryFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            SearchActivity.onSearchRequestFocusSubjectOf(activity).onNext(Unit.INSTANCE);
            activity.showKeyboard();
        } else {
            activity.hideKeyboard();
        }
    }
}
