/*
 * Wraps the builder's state handling as a Kotlin Function1 so that RefreshStateObserver can call
 * it. invoke passes each RefreshState on through the builder's static bridge.
 */
package com.torvera.android.ui.views.paginationsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.torvera.android.coreandroid.adapters.refreshstate.RefreshState;

final class RefreshStateHandler implements Function1<RefreshState, Unit> {
    /**
     * Held as Object and cast on every call, so it must be a PaginationSetupBuider or the cast
     * throws.
     */
    private final Object receiver;

    RefreshStateHandler(Object obj) {
        this.receiver = obj;
    }

    @Override
    public Unit invoke(RefreshState refreshState) {
        onRefreshStateChanged(refreshState);
        return Unit.INSTANCE;
    }

    public final void onRefreshStateChanged(RefreshState refreshState) {
        PaginationSetupBuider.handleRefreshState((PaginationSetupBuider) this.receiver, refreshState);
    }
}
