package com.torvera.android.chat.relationships;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import e.b.B;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import modules.shared.core.common.extensions.rx.DisposableExtensions;
import modules.shared.core.entity.Chat;
import modules.shared.core.entity.Relationship;
import modules.shared.core.entity.User;
import modules.shared.core.ui.data.loading.PagedLiveDataConverter;
import modules.shared.core.ui.data.loading.PagedLoader;
import modules.shared.core.ui.data.paging.PagedResult;
import modules.shared.core.ui.data.paging.PagedResults;
import modules.shared.core.ui.data.paging.PagedResultsFactory;

/**
 * Presenter for the chat relationship list. It subscribes to view signals in onCreate, and
 * onDestroy ends every one of those subscriptions.
 */
public final class ChatRelationshipListPresenter implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final PagedResults<Relationship> paginator;
    private final ChatRelationshipListProxy proxy;
    private final View view;
    /**
     * Every subscription this presenter makes is added here, so one dispose on destroy cancels
     * them all. RxJava disposes anything added after that point straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface View {
        Observable<User> createChatWithUserSignals();

        Observable<Unit> createGroupChatSignals();

        void hideProgress();

        Observable<Unit> inviteButtonClicks();

        void showEmptyMessage(int messageRes);

        void showEmptyState();

        void showError(Throwable error);

        void showMessage(int messageRes);

        void showPagedData(LiveData<PagedResult<Relationship>> liveData);

        e.b.l.a_2<String> searchQuerySignals();

        void setLoading(boolean loading);

        void hideEmptyState();

        void showToast(String message);

        void addRelationship(Chat chat);

        void updateRelationship(Chat chat);
    }

    /**
     * Static bridge that lets the handler classes call the package-private loadPage.
     */
    public static final void access$loadPage(ChatRelationshipListPresenter presenter, B loader, User user) {
        presenter.loadPage(loader, user);
    }

    /**
     * Static bridge that gives the handler classes the paginator.
     */
    public static final PagedResults access$getPaginator$p(ChatRelationshipListPresenter presenter) {
        return presenter.paginator;
    }

    // Passes a null user when bit 2 of the mask is set
    static void loadPage$default(ChatRelationshipListPresenter presenter, B loader, User user, int mask, Object marker) {
        presenter.loadPage(loader, (mask & 2) != 0 ? null : user);
    }

    /**
     * Hides the progress indicator before the load starts. The user may be null, and it is handed
     * to the success handler unchanged.
     */
    final void loadPage(B<Chat> loader, User user) {
        View view = this.view;
        view.hideProgress();
        Disposable subscribe = PagedLoader.load(loader).a(new LoadPageSuccessHandler(this, user), new LoadPageErrorHandler(this));
        // Tying the load to disposables cancels a load still in flight when the presenter is
        // destroyed.
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Disposable subscribe = this.view.inviteButtonClicks().d(new InviteButtonClickHandler(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        Disposable subscribe2 = this.view.createChatWithUserSignals().d(new CreateChatWithUserHandler(this));
        DisposableExtensions.addTo(subscribe2, this.disposables);
        Disposable subscribe3 = this.view.createGroupChatSignals().d(new CreateGroupChatHandler(this.view));
        DisposableExtensions.addTo(subscribe3, this.disposables);
        Disposable subscribe4 = this.view.searchQuerySignals().d().d(new SearchQueryHandler(this.view, this));
        DisposableExtensions.addTo(subscribe4, this.disposables);
        // The view receives the raw paged data, while the presenter observes a converted copy of
        // the same source.
        LiveData<PagedResult<Relationship>> pagedData = this.paginator.getPagedData();
        LiveData converted = PagedLiveDataConverter.convert(pagedData);
        Lifecycle lifecycle = this.lifecycle;
        // Observation is bound to this presenter's lifecycle through the wrapper, so the observer
        // stops when that lifecycle ends.
        converted.observe(new LifecycleOwnerWrapper(lifecycle), new PagedDataObserver(this.view, this));
        this.view.showPagedData(pagedData);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Cancels all signal and load subscriptions. After this call, nothing made in onCreate or
        // loadPage can reach the view.
        this.disposables.dispose();
    }

    public final View getView() {
        return this.view;
    }

    public final ChatRelationshipListProxy getProxy() {
        return this.proxy;
    }

    public ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults<Relationship> paginator) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
    }

    public ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask, DefaultConstructorMarker marker) {
        // The proxy is resolved first so the default paginator built under mask bit 8 wraps this
        // same proxy instance.
        this(view, lifecycle, (mask & 4) != 0 ? new ChatRelationshipListProxy() : proxy, paginator, mask);
    }

    // Builds the default paginator from the already resolved proxy
    private ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask) {
        this(view, lifecycle, proxy, (mask & 8) != 0 ? PagedResultsFactory.Companion.create(new PaginatorFactory(view, proxy)) : paginator);
    }
}
