/*
 * Kotlin function-reference object bound to a RefreshStateLifecycleObserver and passed to
 * removeLoadStateListener. Its invoke path is the same as LoadStateListenerAddRef: it casts to
 * CombinedLoadStates, calls forwardLoadStates, then returns Unit.
 */
package com.torvera.android.coreandroid.adapters.refreshstate;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class LoadStateListenerRemoveRef extends FunctionReferenceImpl implements Function1 {
    LoadStateListenerRemoveRef(Object obj) {
        // This reference uses the same receiver, name and signature as the one built at
        // registration. Removal depends on the adapter matching it with that earlier reference.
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
