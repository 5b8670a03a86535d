package com.torvera.android.coreandroid.adapters.refreshstate;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import pagingcore.CombinedLoadStates;
import pagingcore.LoadState;
import pagingcore.PagingDataAdapter;

import kotlinfunctions.Function1;

import kotlinjvm.Intrinsics;

import loadstate.RefreshLoadState;

import kotlin.NoWhenBranchMatchedException;

import kotlinbase.Unit;

/**
 * Turns the adapter's refresh state into a RefreshLoadState for callback; it listens from
 * construction until onDestroy.
 */
public final class RefreshStateLifecycleObserver<T, VH extends RecyclerView.ViewHolder> implements DefaultLifecycleObserver {

    private final Function1<RefreshLoadState, Unit> callback;
    private final PagingDataAdapter<T, VH> pagingDataAdapter;

    public RefreshStateLifecycleObserver(PagingDataAdapter<T, VH> pagingDataAdapter, Function1<? super RefreshLoadState, Unit> callback) {
        Intrinsics.checkNotNullParameter(pagingDataAdapter, "pagingDataAdapter");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.pagingDataAdapter = pagingDataAdapter;
        this.callback = (Function1<RefreshLoadState, Unit>) callback;

        // Registered here rather than in onCreate, so states are delivered as soon as the observer
        // exists.
        pagingDataAdapter.addLoadStateListener(new LoadStateListenerAddRef(this));
    }

    private final void loadStateListener(CombinedLoadStates loadStates) {
        RefreshLoadState refreshLoadState;
        LoadState refreshState = loadStates.getRefresh();
        if (refreshState instanceof LoadState.NotLoading) {
            // Empty needs both zero items and loadStates.a().a(); otherwise a finished refresh
            // counts as Loaded, even with no items.
            if (this.pagingDataAdapter.getItemCount() == 0 && loadStates.a().a()) {
                refreshLoadState = RefreshLoadState.Empty.INSTANCE;
            } else {
                refreshLoadState = RefreshLoadState.Loaded.INSTANCE;
            }
        } else if (Intrinsics.areEqual(refreshState, LoadState.Loading.INSTANCE)) {
            refreshLoadState = RefreshLoadState.Loading.INSTANCE;
        } else if (refreshState instanceof LoadState.Error) {
            refreshLoadState = new RefreshLoadState.Error(((LoadState.Error) refreshState).getError());
        } else {
            // Any other LoadState subtype is rejected.
            throw new NoWhenBranchMatchedException();
        }
        this.callback.invoke(refreshLoadState);
    }

    // Lets the listener references reach the private listener.
    public static final void forwardLoadStates(RefreshStateLifecycleObserver observer, CombinedLoadStates loadStates) {
        observer.loadStateListener(loadStates);
    }

    private final void unregisterLoadStateListener() {
        // A fresh reference can remove the one added in the constructor because Kotlin function
        // references compare equal by receiver, name and signature.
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
