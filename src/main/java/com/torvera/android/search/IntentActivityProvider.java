/*
 * Supplies the activity's intent lazily, so the caller gets the one current when it invokes this,
 * not when this provider was made.
 */
package com.torvera.android.search;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

/** The intent the screen was opened with. */
final class IntentActivityProvider implements Function0<Intent> {
    private final SearchActivity activity;

    IntentActivityProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Intent invoke() {
        return activity.getIntent();
    }
}
