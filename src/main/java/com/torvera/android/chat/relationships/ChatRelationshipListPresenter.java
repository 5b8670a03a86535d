/*
 * Presents a paged list of users and their relationships, creates chats from it and reacts to
 * search queries. The view supplies event streams and display calls. The presenter subscribes to
 * them on ON_CREATE and releases every subscription on ON_DESTROY through one shared
 * CompositeDisposable. Chats come from the proxy and pages from the paginator. The presenter
 * refreshes the paginator on each new query and advances it page after page until no next page
 * remains. The mask-taking constructor can fill in a default proxy and a default paginator; the
 * default paginator reads the current search query at each page load.
 */
package com.torvera.android.chat.relationships;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.entity.UserWithRelationship;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;
import io.reactivex.subjects.BehaviorSubject;

public final class ChatRelationshipListPresenter implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final PagedResults<UserWithRelationship> paginator;
    private final ChatRelationshipListProxy proxy;
    private final View view;
    /**
     * Holds every subscription, including those made by loadPage; once onDestroy disposes it,
     * anything added later is disposed at once.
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

        void showPagedData(LiveData<PagingState<UserWithRelationship>> liveData);

        BehaviorSubject<String> searchQuerySignals();

        void setLoading(boolean loading);

        void hideEmptyState();

        void showToast(String message);

        void addRelationship(Chat chat);

        void updateRelationship(Chat chat);
    }

    public static final void callLoadPage(ChatRelationshipListPresenter presenter, Observable<Chat> loader, User user) {
        presenter.loadPage(loader, user);
    }

    public static final PagedResults paginatorOf(ChatRelationshipListPresenter presenter) {
        return presenter.paginator;
    }

    // Passes a null user when bit 2 of the mask is set
    static void loadPageWithDefaults(ChatRelationshipListPresenter presenter, Observable<Chat> loader, User user, int mask, Object marker) {
        presenter.loadPage(loader, (mask & 2) != 0 ? null : user);
    }

    /**
     * Shows the progress while the chat loads. The user may be null: the chat of a user picked is
     * a new one (it opens in place of the list), else one to show again.
     */
    final void loadPage(Observable<Chat> loader, User user) {
        View view = this.view;
        view.setLoading(true);
        // Without an error handler RxJava would route a failed load to its global error handler;
        // here the progress is hidden and the error is shown instead.
        Disposable subscribe = loader.subscribe(chat -> {
            view.hideProgress();
            if (user != null) {
                view.addRelationship(chat);
            } else {
                view.updateRelationship(chat);
            }
        }, error -> {
            view.hideProgress();
            view.showError(error);
        });
        // Kept so that a load still running at ON_DESTROY is cancelled and stops calling the view.
        this.disposables.add(subscribe);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // With no one to list, the invite goes to the group screen, which tells how people come in.
        Disposable inviteClicksSubscription = this.view.inviteButtonClicks().subscribe(click -> this.view.showEmptyState());
        this.disposables.add(inviteClicksSubscription);
        // Passing the picked user makes loadPage hand the new chat to addRelationship.
        Disposable createChatSubscription = this.view.createChatWithUserSignals().subscribe(user -> loadPage(this.proxy.createChat(user), user));
        this.disposables.add(createChatSubscription);
        Disposable createGroupChatSubscription = this.view.createGroupChatSignals().subscribe(click -> this.view.showEmptyState());
        this.disposables.add(createGroupChatSubscription);
        // Consecutive equal queries, for example "ann" twice, refresh only once; the
        // BehaviorSubject replays any query it holds on subscribe, so one refresh can run
        // immediately.
        Disposable searchQuerySubscription = this.view.searchQuerySignals().distinctUntilChanged().subscribe(query -> this.paginator.refresh());
        this.disposables.add(searchQuerySubscription);
        // The view receives the raw paged data, while the presenter observes the same source: the
        // pages load one after the other; with none found, the empty state or the query is shown.
        LiveData<PagingState<UserWithRelationship>> pagedData = this.paginator.getResults();
        Lifecycle lifecycle = this.lifecycle;
        pagedData.observe(() -> lifecycle, state -> {
            // A state with a next page, not loading and without error starts the next load and
            // skips the empty checks. The resulting state comes back here, so loading continues
            // until hasNext is false or an error halts it.
            if (state.getHasNext() && !state.getLoading() && state.getError() == null) {
                this.paginator.loadNext();
                return;
            }
            boolean empty = state.getItems().isEmpty() && !state.getLoading() && state.getError() == null;
            String query = this.view.searchQuerySignals().getValue() == null ? "" : this.view.searchQuerySignals().getValue().trim();
            // Both calls get visibility constants. With no items, a missing or blank query (null
            // becomes "", whitespace trims away) shows the first message, while a query such as
            // "ann" shows the second and toasts "ann". With items, both are GONE.
            this.view.showMessage(empty && query.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.view.showEmptyMessage(empty && !query.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            if (empty && !query.isEmpty()) {
                this.view.showToast(query);
            }
        });
        this.view.showPagedData(pagedData);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    public final View getView() {
        return this.view;
    }

    public final ChatRelationshipListProxy getProxy() {
        return this.proxy;
    }

    public ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults<UserWithRelationship> paginator) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
    }

    public ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask, DefaultConstructorMarker marker) {
        // Bit 4 swaps in a new ChatRelationshipListProxy and bit 8 a default paginator, so mask 12
        // takes both defaults; the proxy is resolved first because that paginator uses it.
        this(view, lifecycle, (mask & 4) != 0 ? new ChatRelationshipListProxy() : proxy, paginator, mask);
    }

    // Builds the default paginator from the already resolved proxy
    private ChatRelationshipListPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask) {
        // Each page request reads the search subject's value at that moment, so a refresh after a
        // new query loads its results; the value is null if the subject holds none.
        this(view, lifecycle, proxy, (mask & 8) != 0 ? PagedResultsImpl.Companion.create(page -> proxy.getRelationships(page, view.searchQuerySignals().getValue())) : paginator);
    }
}
