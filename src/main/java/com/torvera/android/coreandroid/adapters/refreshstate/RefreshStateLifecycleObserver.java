/*
 * Maps a PagingDataAdapter's combined load states to RefreshState values for a callback. The
 * constructor registers a function reference, and each load-state update goes through
 * forwardLoadStates into loadStateListener. That method picks Empty, Loaded, Loading or Error from
 * the refresh state and invokes the callback. onDestroy removes the listener, and the other
 * lifecycle hooks only run the interface defaults.
 */
package com.torvera.android.coreandroid.adapters.refreshstate;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

/**
 * Turns the adapter's refresh state into a RefreshState for callback; it listens from
 * construction until onDestroy.
 */
public final class RefreshStateLifecycleObserver<T, VH extends RecyclerView.ViewHolder> implements DefaultLifecycleObserver {

    private final Function1<RefreshState, Unit> callback;
    private final PagingDataAdapter<T, VH> pagingDataAdapter;

    public RefreshStateLifecycleObserver(PagingDataAdapter<T, VH> pagingDataAdapter, Function1<? super RefreshState, Unit> callback) {
        Intrinsics.checkNotNullParameter(pagingDataAdapter, "pagingDataAdapter");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.pagingDataAdapter = pagingDataAdapter;
        // A callback that accepts any supertype of RefreshState can be held as Function1 of
        // RefreshState. It is only ever invoked with RefreshState values.
        this.callback = (Function1<RefreshState, Unit>) callback;

        // Updates start at construction, before any lifecycle owner is involved. onDestroy only
        // runs once the caller adds this observer to a Lifecycle.
        pagingDataAdapter.addLoadStateListener(new LoadStateListenerAddRef(this));
    }

    private final void loadStateListener(CombinedLoadStates loadStates) {
        RefreshState refreshLoadState;
        LoadState refreshState = loadStates.getRefresh();
        // A NotLoading refresh with 3 items always maps to Loaded, whatever the append state.
        if (refreshState instanceof LoadState.NotLoading) {
            // Empty needs both zero items and loadStates.getAppend().getEndOfPaginationReached(); otherwise a finished refresh
            // counts as Loaded, even with no items.
            if (this.pagingDataAdapter.getItemCount() == 0 && loadStates.getAppend().getEndOfPaginationReached()) {
                refreshLoadState = RefreshState.Empty.INSTANCE;
            } else {
                refreshLoadState = RefreshState.Loaded.INSTANCE;
            }
        } else if (Intrinsics.areEqual(refreshState, LoadState.Loading.INSTANCE)) {
            refreshLoadState = RefreshState.Loading.INSTANCE;
        } else if (refreshState instanceof LoadState.Error) {
            refreshLoadState = new RefreshState.Error(((LoadState.Error) refreshState).getError());
        } else {
            // LoadState is sealed with NotLoading, Loading and Error, so this branch is only
            // reached by a state outside those three.
            throw new NoWhenBranchMatchedException();
        }
        // The callback runs on every load-state update, even when the mapped state is the same as
        // the previous one.
        this.callback.invoke(refreshLoadState);
    }

    // Lets the listener references reach the private listener.
    public static final void forwardLoadStates(RefreshStateLifecycleObserver observer, CombinedLoadStates loadStates) {
        observer.loadStateListener(loadStates);
    }

    private final void unregisterLoadStateListener() {
        // A fresh reference object is built here instead of reusing the one created in the
        // constructor.
        this.pagingDataAdapter.removeLoadStateListener(new LoadStateListenerRemoveRef(this));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        unregisterLoadStateListener();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
