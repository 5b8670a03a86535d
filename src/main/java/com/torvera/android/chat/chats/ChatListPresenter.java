package com.torvera.android.chat.chats;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import core.shared.app.common.events.RecipeActionEvent;
import core.shared.app.common.events.pipelines.EventPipelines;
import core.shared.app.common.helpers.rx.DisposableExtensions;
import core.shared.app.entity.Chat;
import core.shared.app.entity.ChatMembership;
import core.shared.app.presentation.utils.extensions.LiveDataExtensions;
import core.shared.app.presentation.utils.extensions.RxExtensions;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Presenter for the chat list. It wires view, proxy and event-pipeline streams on ON_CREATE,
 * toggles refresh on resume, and disposes everything on destroy.
 */
public final class ChatListPresenter implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final CompositeDisposable disposables;
    private final PagedResults<ChatMembership> paginator;
    private final ChatListProxy proxy;
    private final View view;

    public interface View {
        BehaviorSubject<String> getSearchQuerySignals();

        Observable<List<ChatMembership>> getSelectedChats();

        Observable<Chat> getChatClicks();

        Observable<Unit> getNewChatClicks();

        Observable<Unit> getNotificationSettingsClicks();

        Observable<Unit> getShowInvitationsClicks();

        void bindChats(LiveData<PagingState<ChatMembership>> liveData);

        void clearSearch();

        void hideEmptyState();

        void hideError();

        void hideLoadingIndicator();

        boolean isLoading();

        void launchChatActivity(Chat chat);

        void navigateToChatInvitations();

        void navigateToNotificationSettings();

        void setLoading(boolean loading);

        void setRefreshEnabled(boolean enabled);

        void showEmptyState();

        void showError();

        void showLoadingIndicator();

        void showLoadingSpinner();

        void showUnreadCount(int count);
    }

    public ChatListPresenter(View view, Lifecycle lifecycle, ChatListProxy chatListProxy, PagedResults<ChatMembership> pagedResults) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = chatListProxy;
        this.paginator = pagedResults;
        this.disposables = new CompositeDisposable();
    }

    // Applies the default proxy (bit 4) before the default paginator is built from it.
    public ChatListPresenter(View view, Lifecycle lifecycle, ChatListProxy chatListProxy, PagedResults pagedResults, int mask,
            DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read. With mask 12 the new proxy also feeds the default
        // ChatListPageLoader.
        this(view, lifecycle, (mask & 4) != 0 ? new ChatListProxy() : chatListProxy, pagedResults, mask);
    }

    // Applies the default paginator (bit 8) using the resolved proxy.
    private ChatListPresenter(View view, Lifecycle lifecycle, ChatListProxy chatListProxy, PagedResults pagedResults, int mask) {
        this(view, lifecycle, chatListProxy,
                (mask & 8) != 0 ? PagedResultsImpl.Companion.create(new ChatListPageLoader(view, chatListProxy)) : pagedResults);
    }

    /**
     * Lets helper consumers start loading invitations, since loadChatInvitations is private.
     */
    public static final void access$loadChatInvitations(ChatListPresenter presenter) {
        presenter.loadChatInvitations();
    }

    public static final PagedResults access$getPaginator$p(ChatListPresenter presenter) {
        return presenter.paginator;
    }

    public static final ChatListProxy access$getProxy$p(ChatListPresenter presenter) {
        return presenter.proxy;
    }

    public static final View access$getView$p(ChatListPresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        LiveData<PagingState<ChatMembership>> results = this.paginator.getResults();
        LiveData distinctResults = LiveDataExtensions.distinctUntilChanged(results);
        // The bind observer sees only distinct paging states, scoped to ChatListLifecycleOwner
        // over this lifecycle. The view is bound to the raw LiveData.
        distinctResults.observe(new ChatListLifecycleOwner(this.lifecycle), new ChatListBindObserver(this.view, this));
        this.view.bindChats(results);
        Disposable subscribe = this.view.getNewChatClicks().subscribe(new NewChatConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        CompositeDisposable compositeDisposable = this.disposables;
        // Search queries go to SearchQueryConsumer.
        subscribe = this.view.getSearchQuerySignals().d().subscribe(new SearchQueryConsumer(this));
        DisposableExtensions.addTo(subscribe, compositeDisposable);
        subscribe = this.view.getShowInvitationsClicks().subscribe(new InvitationsConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.view.getNotificationSettingsClicks().subscribe(new NotificationSettingsConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.view.getChatClicks().subscribe(new ChatClickConsumer(this.view));
        DisposableExtensions.addTo(subscribe, this.disposables);
        // LeaveChatConsumer runs for each selection before LeaveChatFunction. An error reaching
        // LeaveErrorConsumer ends this subscription, so later selections are not handled.
        subscribe = this.view.getSelectedChats().b(new LeaveChatConsumer(this.view)).e(new LeaveChatFunction(this))
                .subscribe(new LeaveSuccessConsumer(this.view, this), new LeaveErrorConsumer(this.view, this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Only the dashboard stream is passed through applySchedulers. Scroll-to-top and pipeline
        // events get no scheduler change here.
        subscribe = RxExtensions.applySchedulers(this.proxy.getDashboardObservable()).subscribe(new DashboardConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = this.proxy.getScollToTopEvent().subscribe(new ScrollToTopConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        // Chat actions are filtered by ChatActionFilter. Recipe actions are narrowed with
        // RecipeActionEvent.class.
        subscribe = EventPipelines.getChatActions().a().a(ChatActionFilter.INSTANCE).subscribe(new ChatActionConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
        subscribe = EventPipelines.getRecipeActions().a().b(RecipeActionEvent.class).subscribe(new RecipeActionConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Refresh is enabled exactly when the view is not loading. x ^ true equals !x.
        this.view.setRefreshEnabled(this.view.isLoading() ^ true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    private final void loadChatInvitations() {
        // Mask 1 asks for the default first argument, so the 0 passed has no effect. Each call
        // adds a subscription that lives until onDestroy.
        Disposable subscribe = RxExtensions.applySchedulers(ChatListProxy.getChatInvitations$default(this.proxy, 0, 1, null))
                .subscribe(new InvitationsLoadedConsumer(this), new InvitationsErrorConsumer(this));
        DisposableExtensions.addTo(subscribe, this.disposables);
    }
}
