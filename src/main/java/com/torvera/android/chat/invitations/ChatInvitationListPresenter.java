package com.torvera.android.chat.invitations;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Transformations;

import com.torvera.android.chat.ChatActions;
import com.torvera.android.entity.ChatMembership;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Presenter bound to a Lifecycle. It subscribes on ON_CREATE and releases everything on
 * ON_DESTROY.
 */
public final class ChatInvitationListPresenter implements LifecycleObserver {
    private final CompositeDisposable disposables;
    private final Lifecycle lifecycle;
    private final PagedResults<ChatMembership> paginator;
    private final ChatInvitationListProxy proxy;
    /**
     * Starts empty, and is changed only through setSearchQueryOf by the search and paging
     * callbacks.
     */
    private String searchQuery;
    private final View view;

    public interface View {
        Observable<String> getSearchQuerySignals();

        void showPageState(LiveData<PagingState<ChatMembership>> liveData);
    }

    public ChatInvitationListPresenter(View view, Lifecycle lifecycle, ChatInvitationListProxy proxy) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        // The paginator exists from construction, so onCreate can read its pageState straight
        // away.
        this.paginator = PagedResultsImpl.Companion.create(page -> this.proxy.getInvitations(page, this.searchQuery));
        this.searchQuery = "";
        this.disposables = new CompositeDisposable();
    }

    // Bit 4 of the mask selects the default proxy.
    public ChatInvitationListPresenter(View view, Lifecycle lifecycle, ChatInvitationListProxy proxy, int defaultsMask, DefaultConstructorMarker marker) {
        this(view, lifecycle, (defaultsMask & 4) != 0 ? new ChatInvitationListProxy() : proxy);
    }

    // Accessors used by the paging and search callbacks.
    public static final PagedResults paginatorOf(ChatInvitationListPresenter presenter) {
        return presenter.paginator;
    }

    public static final ChatInvitationListProxy proxyOf(ChatInvitationListPresenter presenter) {
        return presenter.proxy;
    }

    public static final String searchQueryOf(ChatInvitationListPresenter presenter) {
        return presenter.searchQuery;
    }

    public static final void setSearchQueryOf(ChatInvitationListPresenter presenter, String searchQuery) {
        presenter.searchQuery = searchQuery;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        LiveData<PagingState<ChatMembership>> pageState = this.paginator.getResults();
        LiveData<PagingState<ChatMembership>> transformed = Transformations.distinctUntilChanged(pageState);
        Lifecycle lifecycle = this.lifecycle;
        // Only the presenter's own observer sees the transformed LiveData. Being tied to the
        // lifecycle, it stops when the lifecycle is destroyed.
        // A page that the search left empty while more follow loads the next one.
        transformed.observe(() -> lifecycle, state -> {
            if (state.getItems().isEmpty() && !state.getLoading() && state.getHasNext() && state.getError() == null) {
                this.paginator.loadNext();
            }
        });
        // The view receives the untransformed pageState.
        view.showPageState(pageState);
        // Queries pass SearchQueryFilter before SearchQueryHandler. If the view's source replays
        // its latest value, a query typed before ON_CREATE is still handled.
        Disposable subscription = view.getSearchQuerySignals().filter(query -> !query.equals(this.searchQuery)).subscribe(query -> {
            this.searchQuery = query;
            this.paginator.refresh();
        });
        this.disposables.add(subscription);
        // The chat action stream comes from a shared companion, so it can outlive this screen. Its
        // subscription must be disposed with the rest.
        // An invitation accepted or dismissed in its chat reloads the list.
        subscription = ChatActions.stream().subscribe(action -> this.paginator.refresh());
        this.disposables.add(subscription);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once. Because of
        // this, onCreate cannot usefully run again on this instance.
        this.disposables.dispose();
    }
}
