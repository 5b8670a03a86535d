/*
 * Connects a PagingDataAdapter to a group of state views and a footer. bind() subscribes to
 * refresh states, which switch the loading, error, empty and content views, and returns a
 * ConcatAdapter that places a load-state footer after the list items. Retry clicks from the error
 * view and from the footer both call adapter.retry() when their flag is true, then run the
 * caller's callback. The setters only replace fields that are read when an event fires, so they
 * also affect events after bind(). When the lifecycle owner is destroyed, the footer's load-state
 * listener and the footer adapter are removed.
 */
package com.torvera.android.ui.views.paginationsetup;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.errorview.ErrorStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import loadstate.PaginationLoadStateAdapter;

import com.torvera.android.coreandroid.adapters.refreshstate.RefreshState;
import pagingstate.RefreshStateObserver;

public final class PaginationSetupBuider<T, VH extends RecyclerView.ViewHolder> {

    private final PagingDataAdapter<T, VH> adapter;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Must be non-null, because every refresh state sets its visibility.
     */
    private final View viewWhenSuccess;
    /**
     * May be null. Then no loading view is switched, and the content view stays visible during
     * loading.
     */
    private final View loadingView;
    /**
     * Must be non-null: every state sets its visibility, and bind() attaches the button listener
     * to it.
     */
    private final ErrorStateView viewWhenError;
    /**
     * May be null, in which case the Empty state shows no view at all.
     */
    private final View viewWhenEmpty;
    /**
     * When true, the footer's retry action calls adapter.retry() before onRetryCallback.
     */
    private boolean retryOnRefreshEnabled = true;
    /**
     * When true, the error button calls adapter.retry() before onErrorCallToActionClick.
     */
    private boolean retryOnErrorEnabled = true;
    /**
     * The defaults are no-op singletons, so these callbacks can be invoked without null checks.
     */
    private Function1<? super RefreshState, Unit> refreshStateCallback = DefaultRefreshStateCallback.INSTANCE;
    private Function0<Unit> onRetryCallback = DefaultRefreshCallback.INSTANCE;
    private Function0<Unit> onErrorCallToActionClick = DefaultErrorCallToActionCallback.INSTANCE;

    public PaginationSetupBuider(
        PagingDataAdapter<T, VH> pagingDataAdapter,
        LifecycleOwner lifecycleOwner,
        View viewWhenSuccess,
        View loadingView,
        ErrorStateView viewWhenError,
        View viewWhenEmpty
    ) {
        this.adapter = pagingDataAdapter;
        this.lifecycleOwner = lifecycleOwner;
        this.viewWhenSuccess = viewWhenSuccess;
        this.loadingView = loadingView;
        this.viewWhenError = viewWhenError;
        this.viewWhenEmpty = viewWhenEmpty;
    }

    public final void setRefreshStateChangedCallback(Function1<? super RefreshState, Unit> onRefreshStateChangedCallback) {
        refreshStateCallback = onRefreshStateChangedCallback;
    }

    /**
     * Sets the retry flag and the callback together. Passing false leaves any retrying to the
     * callback.
     */
    public final void setOnRefreshErrorCallToActionClick(boolean retryOnError, Function0<Unit> onRefreshErrorCallToActionClick) {
        this.onErrorCallToActionClick = onRefreshErrorCallToActionClick;
        this.retryOnErrorEnabled = retryOnError;
    }

    /**
     * Runs the caller's callback before any view changes. Each view then gets 0 (View.VISIBLE)
     * only for its own state and 8 (View.GONE) otherwise.
     */
    private final void handleRefreshStateChanged(RefreshState refreshState) {
        refreshStateCallback.invoke(refreshState);
        boolean showSuccess = false;
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(refreshState instanceof RefreshState.Loading ? 0 : 8);
        }
        this.viewWhenError.setVisibility(refreshState instanceof RefreshState.Error ? 0 : 8);
        View emptyView = this.viewWhenEmpty;
        if (emptyView != null) {
            emptyView.setVisibility(refreshState instanceof RefreshState.Empty ? 0 : 8);
        }
        // For example, Loading with a loading view shows that view and hides the content, while
        // Loading without one keeps the content visible. Error and Empty hide the content in both
        // cases.
        View successView = this.viewWhenSuccess;
        // Without a dedicated loading view, the content stays visible while loading.
        if (this.loadingView != null ? refreshState instanceof RefreshState.Loaded : refreshState instanceof RefreshState.Loaded || refreshState instanceof RefreshState.Loading) {
            showSuccess = true;
        }
        successView.setVisibility(showSuccess ? 0 : 8);
    }

    /**
     * The retry is requested before the caller's callback runs.
     */
    private static final void handleErrorCallToActionClick(PaginationSetupBuider paginationSetupBuider, View view) {
        if (paginationSetupBuider.retryOnErrorEnabled) {
            paginationSetupBuider.adapter.retry();
        }
        paginationSetupBuider.onErrorCallToActionClick.invoke();
    }

    /**
     * Each call registers another observer, click listener and load-state listener, and wraps the
     * adapter in a new ConcatAdapter.
     */
    public final ConcatAdapter bind() {
        // The handler forwards each RefreshState to handleRefreshStateChanged through the static
        // bridge.
        RefreshStateObserver.INSTANCE.observe(this.adapter, this.lifecycleOwner, new RefreshStateHandler(this));
        this.viewWhenError.setCallToActionButtonOnClickListener(view -> handleErrorCallToActionClick(this, view));
        final PaginationLoadStateAdapter loadStateAdapter = new PaginationLoadStateAdapter(() -> {
            if (retryOnRefreshEnabled) {
                adapter.retry();
            }
            onRetryCallback.invoke();
            return Unit.INSTANCE;
        });
        // The footer only reflects load states once the list has items.
        final Function1<CombinedLoadStates, Unit> loadStatesListener = loadStates -> {
            if (adapter.getItemCount() > 0) {
                // The footer sits after the items, so it only takes the append state. Refresh and
                // prepend states are not passed to it.
                loadStateAdapter.setLoadState(loadStates.getAppend());
            }
            return Unit.INSTANCE;
        };
        this.adapter.addLoadStateListener(loadStatesListener);
        // The list comes first and the footer second, so the footer is drawn after the last item.
        final ConcatAdapter concatAdapter = new ConcatAdapter(this.adapter, loadStateAdapter);
        this.lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                // Removing the listener stops load states from reaching a footer that is no longer
                // in the ConcatAdapter.
                adapter.removeLoadStateListener(loadStatesListener);
                concatAdapter.removeAdapter(loadStateAdapter);
            }
        });
        return concatAdapter;
    }

    /**
     * Entry point for callers that omit retryOnError. For example, mask 1 with retryOnError false
     * still passes true, while mask 0 keeps the value that was passed.
     */
    public static /* synthetic */ void setOnRefreshErrorCallToActionClickWithDefaults(
        PaginationSetupBuider paginationSetupBuider,
        boolean retryOnError,
        Function0 onRefreshErrorCallToActionClick,
        int mask,
        Object marker
    ) {
        // Bit 0 of the mask marks the omitted retry flag, which then defaults to true.
        if ((mask & 1) != 0) {
            retryOnError = true;
        }
        paginationSetupBuider.setOnRefreshErrorCallToActionClick(retryOnError, onRefreshErrorCallToActionClick);
    }

    /**
     * Static bridge that lets RefreshStateHandler reach the private state handler.
     */
    public static final void handleRefreshState(PaginationSetupBuider buider, RefreshState refreshState) {
        buider.handleRefreshStateChanged(refreshState);
    }
}
