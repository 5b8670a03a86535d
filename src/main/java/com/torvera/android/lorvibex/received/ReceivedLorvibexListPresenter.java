package com.torvera.android.lorvibex.received;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import common.app.core.entity.Cooksnap;
import common.app.core.entity.User;
import common.app.core.infrastructure.events.CooksnapEvent;
import common.app.core.infrastructure.events.pipelines.EventPipelines;
import common.app.core.infrastructure.rx.extensions.DisposableExtensions;
import common.app.core.presentation.utils.extensions.CompletableExtensions;
import common.app.core.presentation.utils.extensions.LiveDataExtensions;
import common.app.core.presentation.utils.paging.PageState;
import common.app.core.presentation.utils.paging.PagedResults;
import common.app.core.presentation.utils.paging.PagedResultsFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the received-lorvibex list. Its subscriptions live from ON_CREATE until ON_DESTROY.
 */
public final class ReceivedLorvibexListPresenter implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final PagedResults<Cooksnap> paginator;
    private final View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LorvibexListProxy lorvibexListProxy;
    private final PublishSubject<LorvibexViewInteraction> viewInteractions;

    public interface View {
        void bindPageStates(LiveData<PageState<Cooksnap>> liveData);

        void openComment(String str);

        void openUserProfile(User user);

        void showLorvibexList();

        void showEmptyState();

        void showRecipe(String str);
    }

    /**
     * Every argument is null-checked, so defaults must be resolved by the masked constructor
     * before reaching here.
     */
    public ReceivedLorvibexListPresenter(View view2, LorvibexListProxy lorvibexListProxy2, PublishSubject<LorvibexViewInteraction> publishSubject, Lifecycle lifecycle2, PagedResults<Cooksnap> pagedResults) {
        Intrinsics.b(view2, "view");
        Intrinsics.b(lorvibexListProxy2, "lorvibexListProxy");
        Intrinsics.b(publishSubject, "viewInteractions");
        Intrinsics.b(lifecycle2, "lifecycle");
        Intrinsics.b(pagedResults, "paginator");
        this.view = view2;
        this.lorvibexListProxy = lorvibexListProxy2;
        this.viewInteractions = publishSubject;
        this.lifecycle = lifecycle2;
        this.paginator = pagedResults;
    }

    // Bit 2 of the mask selects a default proxy, bit 16 a default paginator built on that proxy.
    public ReceivedLorvibexListPresenter(View view2, LorvibexListProxy lorvibexListProxy2, PublishSubject publishSubject, Lifecycle lifecycle2, PagedResults pagedResults, int i, DefaultConstructorMarker marker) {
        // The proxy is resolved before the paginator step, so a default paginator wraps the same
        // proxy instance the presenter keeps.
        this(view2, (i & 2) != 0 ? new LorvibexListProxy(null, 1, null) : lorvibexListProxy2, publishSubject, lifecycle2, pagedResults, i);
    }

    private ReceivedLorvibexListPresenter(View view2, LorvibexListProxy lorvibexListProxy2, PublishSubject publishSubject, Lifecycle lifecycle2, PagedResults pagedResults, int i) {
        this(view2, lorvibexListProxy2, publishSubject, lifecycle2, (i & 16) != 0 ? PagedResultsFactory.INSTANCE.create(new s(lorvibexListProxy2)) : pagedResults);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The proxy is reset before page states are read, so paging starts from a cleared proxy
        // each time onCreate runs.
        this.lorvibexListProxy.reset();
        LiveData<PageState<Cooksnap>> pageStates = this.paginator.getPageStates();
        // The observer is bound to the given lifecycle and watches a transformed stream, while the
        // view gets the untransformed page states.
        LiveDataExtensions.transform(pageStates).observe(new t(this.lifecycle), new u(this));
        this.view.bindPageStates(pageStates);
        Disposable interactionsDisposable = this.viewInteractions.subscribe(new x(this));
        Intrinsics.a(interactionsDisposable, "viewInteractions.subscri\u2026}\n            }\n        }");
        DisposableExtensions.addTo(interactionsDisposable, this.disposables);
        // Mark-read is issued once per onCreate. Both success and error are handled, so a failure
        // does not end other subscriptions.
        Disposable markReadDisposable = CompletableExtensions.applySchedulers(this.lorvibexListProxy.markRead()).a(new y(this), new z(this));
        Intrinsics.a(markReadDisposable, "lorvibexListProxy.markRe\u2026rror) }\n                )");
        DisposableExtensions.addTo(markReadDisposable, this.disposables);
        // Only events of type CooksnapEvent pass the filter.
        Disposable eventsDisposable = EventPipelines.getLorvibexPipeline().stream().b(CooksnapEvent.class).d(new A(this));
        Intrinsics.a(eventsDisposable, "EventPipelines.lorvibexA\u2026board()\n                }");
        DisposableExtensions.addTo(eventsDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing a CompositeDisposable is final. Anything added afterwards is disposed at once,
        // so an instance cannot be restarted after ON_DESTROY.
        this.disposables.dispose();
    }

    public static final CompositeDisposable access$getDisposables$p(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.disposables;
    }

    public static final LorvibexListProxy access$getLorvibexListProxy$p(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.lorvibexListProxy;
    }

    public static final PagedResults access$getPaginator$p(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.paginator;
    }

    public static final View access$getView$p(ReceivedLorvibexListPresenter receivedLorvibexListPresenter) {
        return receivedLorvibexListPresenter.view;
    }
}
