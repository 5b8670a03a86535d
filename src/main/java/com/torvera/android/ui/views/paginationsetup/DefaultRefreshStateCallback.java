/*
 * Supplies one shared callback that ignores each RefreshState it receives, so the builder can
 * always invoke its state callback without a null check.
 */
package com.torvera.android.ui.views.paginationsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.torvera.android.coreandroid.adapters.refreshstate.RefreshState;

// No-op default for refresh state changes.
final class DefaultRefreshStateCallback extends Lambda<Unit> implements Function1<RefreshState, Unit> {
    public static final DefaultRefreshStateCallback INSTANCE = new DefaultRefreshStateCallback();

    @Override
    public Unit invoke(RefreshState refreshState) {
        accept(refreshState);
        return Unit.INSTANCE;
    }

    DefaultRefreshStateCallback() {
        // Arity 1 matches the single RefreshState parameter of Function1.
        super(1);
    }

    public final void accept(RefreshState refreshState) {
    }
}
