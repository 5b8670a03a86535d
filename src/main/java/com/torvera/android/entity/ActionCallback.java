/*
 * Wraps a no-argument Kotlin callback so it can be stored and later invoked through run().
 */
package com.torvera.android.entity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ActionCallback {
    private final Function0<Unit> callback;

    public ActionCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final void run() {
        this.callback.invoke();
    }

    // Any two callbacks are considered equal.
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ActionCallback;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every ActionCallback
        // as equal.
        return 0;
    }
}
