/*
 * Bound to one tab position when it is built. Invoking it switches the activity back to that tab
 * and returns Unit, as the Kotlin callback type needs.
 */
package com.torvera.android.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The promotion's cancel goes back to the tab given. */
final class PremiumDialogCancelAction implements Function0<Unit> {
    private final SearchActivity activity;
    private final int position;

    PremiumDialogCancelAction(SearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        activity.showTab(position);
        return Unit.INSTANCE;
    }
}
