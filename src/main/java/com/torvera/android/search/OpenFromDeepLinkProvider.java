package com.torvera.android.search;

import kotlin.jvm.functions.Function0;

/** Whether the screen was opened by a deep link (read once, after the intent was handled). */
final class OpenFromDeepLinkProvider implements Function0<Boolean> {
    private final SearchActivity activity;

    OpenFromDeepLinkProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean invoke() {
        return SearchActivity.isOpenFromDeepLinkOf(activity);
    }
}
