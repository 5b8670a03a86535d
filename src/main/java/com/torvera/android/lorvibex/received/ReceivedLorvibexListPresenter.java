/*
 * Pages received comments through a PagedResults built on LorvibexListProxy and keeps the View in
 * step. onCreate resets the proxy, starts a refresh, observes page states to choose between list
 * and empty state, and hands the same LiveData to the view. It then subscribes to view
 * interactions, a mark-read call and CommentAction events. Those three Rx subscriptions sit in one
 * CompositeDisposable that onDestroy disposes, while the LiveData observer ends with the given
 * lifecycle.
 */
package com.torvera.android.lorvibex.received;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.Transformations;

import app.actions.CommentAction;
import com.shared.android.core.events.EventPipelines;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Comment;
import com.torvera.android.entity.User;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the received-lorvibex list. Its subscriptions live from ON_CREATE until ON_DESTROY.
 */
public final class ReceivedLorvibexListPresenter implements LifecycleObserver {
    /**
     * Owner for the page-state observation in onCreate; LiveData removes that observer when this
     * lifecycle reaches DESTROYED.
     */
    private final Lifecycle lifecycle;
    private final PagedResults<Comment> paginator;
    private final View view;
    /**
     * Collects the three Rx subscriptions from onCreate. After dispose in onDestroy, anything
     * later added to it is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LorvibexListProxy lorvibexListProxy;
    private final PublishSubject<LorvibexViewInteraction> viewInteractions;

    /**
     * Callbacks the presenter drives; the fragment implements them.
     */
    public interface View {
        void bindPageStates(LiveData<PagingState<Comment>> liveData);

        void openComment(String commentId);

        void openUserProfile(User user);

        void showLorvibexList();

        void showEmptyState();

        void showRecipe(String recipeId);
    }

    public ReceivedLorvibexListPresenter(View view, LorvibexListProxy lorvibexListProxy, PublishSubject<LorvibexViewInteraction> viewInteractions, Lifecycle lifecycle, PagedResults<Comment> paginator) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(lorvibexListProxy, "lorvibexListProxy");
        Intrinsics.checkNotNullParameter(viewInteractions, "viewInteractions");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(paginator, "paginator");
        this.view = view;
        this.lorvibexListProxy = lorvibexListProxy;
        this.viewInteractions = viewInteractions;
        this.lifecycle = lifecycle;
        this.paginator = paginator;
    }

    // Bit 2 of the mask selects a default proxy, bit 16 a default paginator built on that proxy.
    public ReceivedLorvibexListPresenter(View view, LorvibexListProxy lorvibexListProxy, PublishSubject viewInteractions, Lifecycle lifecycle, PagedResults paginator, int mask, DefaultConstructorMarker marker) {
        // The proxy is resolved here first, so the paginator default in the next constructor is
        // built on the chosen proxy. Mask 18 sets both bits: 18 & 2 = 2 and 18 & 16 = 16.
        this(view, (mask & 2) != 0 ? new LorvibexListProxy() : lorvibexListProxy, viewInteractions, lifecycle, paginator, mask);
    }

    private ReceivedLorvibexListPresenter(View view, LorvibexListProxy lorvibexListProxy, PublishSubject viewInteractions, Lifecycle lifecycle, PagedResults paginator, int mask) {
        // The method reference binds to the already resolved proxy, so each page load calls
        // getReceivedLorvibex on that instance.
        this(view, lorvibexListProxy, viewInteractions, lifecycle, (mask & 16) != 0 ? PagedResultsImpl.Companion.create(lorvibexListProxy::getReceivedLorvibex) : paginator);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The proxy is reset before refresh, so the first page request after creation goes to a
        // reset proxy.
        this.lorvibexListProxy.reset();
        // The same LiveData instance feeds the empty-state observer below and, through
        // bindPageStates, the adapter.
        LiveData<PagingState<Comment>> pageStates = this.paginator.getResults();
        this.paginator.refresh();
        // distinctUntilChanged skips repeated equal states, so the view is not toggled again for
        // an unchanged page.
        Transformations.distinctUntilChanged(pageStates).observe(() -> this.lifecycle, state -> {
            // The empty state needs all three: no items, not loading and no next page. During the
            // first load, loading is true, so the list is shown instead.
            if (state.getItems().isEmpty() && !state.getLoading() && !state.getHasNext()) view.showEmptyState(); else view.showLorvibexList();
        });
        this.view.bindPageStates(pageStates);
        Disposable interactionsDisposable = this.viewInteractions.subscribe(interaction -> {
            if (interaction instanceof LorvibexViewInteraction.OpenRecipe) view.showRecipe(((LorvibexViewInteraction.OpenRecipe) interaction).getRecipeId());
            else if (interaction instanceof LorvibexViewInteraction.OpenUser) view.openUserProfile(((LorvibexViewInteraction.OpenUser) interaction).getUser());
            else if (interaction instanceof LorvibexViewInteraction.OpenComment) view.openComment(((LorvibexViewInteraction.OpenComment) interaction).getCommentId());
            else paginator.loadNext();
        });
        Intrinsics.checkNotNullExpressionValue(interactionsDisposable, "viewInteractions.subscri\u2026}\n            }\n        }");
        DisposableExtensions.addTo(interactionsDisposable, this.disposables);
        // Marking read runs on the io scheduler and reports on the main thread; both success and
        // failure are only logged and leave the list unchanged.
        Disposable markReadDisposable = this.lorvibexListProxy.markRead().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Log.d("ReceivedLorvibexList", "received cooksnaps marked read"), error -> Log.w("ReceivedLorvibexList", error));
        Intrinsics.checkNotNullExpressionValue(markReadDisposable, "lorvibexListProxy.markRe\u2026rror) }\n                )");
        DisposableExtensions.addTo(markReadDisposable, this.disposables);
        // Any CommentAction on the shared pipeline refreshes the paginator and reloads the list.
        Disposable eventsDisposable = EventPipelines.INSTANCE.getLorvibexActions().stream().ofType(CommentAction.class).subscribe(event -> paginator.refresh());
        Intrinsics.checkNotNullExpressionValue(eventsDisposable, "EventPipelines.lorvibexA\u2026board()\n                }");
        DisposableExtensions.addTo(eventsDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * Static accessors that return the private fields unchanged.
     */
    public static final CompositeDisposable disposablesOf(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.disposables;
    }

    public static final LorvibexListProxy lorvibexListProxyOf(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.lorvibexListProxy;
    }

    public static final PagedResults paginatorOf(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.paginator;
    }

    public static final View viewOf(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.view;
    }
}
