package com.torvera.android.ui.views.paginationsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import refreshstate.RefreshState;

/**
 * Function reference bound to one builder, which is passed as the receiver. invoke goes through
 * the static handleRefreshState because the target method is private.
 */
final class RefreshStateHandler extends FunctionReferenceImpl implements Function1<RefreshState, Unit> {
    RefreshStateHandler(Object obj) {
        super(1, obj, PaginationSetupBuider.class, "handleRefreshStateChanged", "handleRefreshStateChanged(Lcom/torvera/android/coreandroid/adapters/refreshstate/RefreshState;)V", 0);
    }

    @Override
    public Unit invoke(RefreshState refreshState) {
        onRefreshStateChanged(refreshState);
        return Unit.INSTANCE;
    }

    public final void onRefreshStateChanged(RefreshState refreshState) {
        // receiver is the object given to the constructor and must be a PaginationSetupBuider, or
        // this cast throws.
        PaginationSetupBuider.handleRefreshState((PaginationSetupBuider) this.receiver, refreshState);
    }
}
