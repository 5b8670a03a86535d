/*
 * Kotlin function-reference object bound to a RefreshStateLifecycleObserver and registered with
 * addLoadStateListener. Each invoke casts its argument to CombinedLoadStates and forwards it to
 * the observer's private loadStateListener through forwardLoadStates, then returns Unit.
 */
package com.torvera.android.coreandroid.adapters.refreshstate;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class LoadStateListenerAddRef extends FunctionReferenceImpl implements Function1 {
    LoadStateListenerAddRef(Object obj) {
        // The name and signature strings describe the referenced member. They are the same values
        // LoadStateListenerRemoveRef passes.
        super(1, obj, RefreshStateLifecycleObserver.class, "loadStateListener",
                "loadStateListener(Landroidx/paging/CombinedLoadStates;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        dispatchLoadStates((CombinedLoadStates) obj);
        return Unit.INSTANCE;
    }

    public final void dispatchLoadStates(CombinedLoadStates loadStates) {
        Intrinsics.checkNotNullParameter(loadStates, "p0");
        RefreshStateLifecycleObserver.forwardLoadStates((RefreshStateLifecycleObserver) this.receiver, loadStates);
    }
}
