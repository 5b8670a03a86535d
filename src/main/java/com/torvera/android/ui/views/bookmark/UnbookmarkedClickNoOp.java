/*
 * Singleton zero-argument action that does nothing and returns Unit; BookmarkPillView uses it as
 * the click action for its unbookmarked preview in the layout editor.
 */
package com.torvera.android.ui.views.bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnbookmarkedClickNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final UnbookmarkedClickNoOp INSTANCE = new UnbookmarkedClickNoOp();

    UnbookmarkedClickNoOp() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
