/*
 * Supplies one shared zero-argument callback that does nothing and returns Unit. The builder uses
 * it as its default action for the error view's call-to-action button.
 */
package com.torvera.android.ui.views.paginationsetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op default for the error view's call to action.
final class DefaultErrorCallToActionCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultErrorCallToActionCallback INSTANCE = new DefaultErrorCallToActionCallback();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    DefaultErrorCallToActionCallback() {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
    }

    public final void run() {
    }
}
