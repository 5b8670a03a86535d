/*
 * Supplies one shared zero-argument callback that does nothing, the builder's default for what
 * runs after the footer's retry action.
 */
package com.torvera.android.ui.views.paginationsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op default for the footer retry callback.
final class DefaultRefreshCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultRefreshCallback INSTANCE = new DefaultRefreshCallback();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    DefaultRefreshCallback() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }

    public final void run() {
    }
}
