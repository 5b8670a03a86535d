package com.torvera.android.chat.contactsearch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.chat.relationships.ChatRelationshipListProxy;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.entity.UserWithRelationship;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every subscription goes into disposables, which are disposed at ON_DESTROY, so nothing outlives
 * the screen.
 */
public final class ChatContactSearchPresenter implements LifecycleObserver {
    private final View view;
    private final Lifecycle lifecycle;
    private final ChatRelationshipListProxy proxy;
    private final PagedResults<User> paginator;
    private final CompositeDisposable disposables;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    /**
     * Each selected user is turned into his one-on-one chat (created on first use), in order; the
     * chats go back to the caller, and the subscription is tied to this presenter's disposables.
     */
    private final void searchUsers(List<User> selectedUsers) {
        this.view.showLoading();
        Disposable disposable = Observable.fromIterable(selectedUsers)
                .concatMap(user -> this.proxy.createChat(user))
                .toList()
                .subscribe(this.view::returnSelectedChats, this.view::showError);
        this.disposables.add(disposable);
    }

    public ChatContactSearchPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults<User> paginator) {
        super();
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
        this.disposables = new CompositeDisposable();
    }

    // Kotlin default-argument constructor: bit 4 supplies a new proxy, bit 8 a paginator built on that proxy.
    public ChatContactSearchPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask, DefaultConstructorMarker marker) {
        // The proxy is resolved before the paginator, so with mask 12 the paginator gets the newly
        // created proxy instead of the null passed in.
        this(view, lifecycle, (mask & 4) != 0 ? new ChatRelationshipListProxy() : proxy, paginator, mask);
    }

    // Builds the default paginator (the followed cooks) from the proxy that was already resolved.
    private ChatContactSearchPresenter(View view, Lifecycle lifecycle, ChatRelationshipListProxy proxy, PagedResults paginator, int mask) {
        this(view, lifecycle, proxy,
                (mask & 8) != 0 ? PagedResultsImpl.Companion.create(page -> proxy.getRelationships(page, view.getSearchQuerySubject().getValue())
                        .map(found -> new Pair<>(CollectionsKt.map(found.getFirst(), UserWithRelationship::getUser), found.getSecond()))) : paginator);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        View view = this.view;
        Disposable selectionDisposable = view.getUserSelectionConfirmed().subscribe(this::searchUsers);
        this.disposables.add(selectionDisposable);
        // The query source is a BehaviorSubject, so a query typed before ON_CREATE is replayed to
        // this subscriber.
        Disposable queryDisposable = view.getSearchQuerySubject().debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).distinctUntilChanged()
                .subscribe(query -> this.paginator.refresh());
        this.disposables.add(queryDisposable);
        LiveData<PagingState<User>> pageState = this.paginator.getResults();
        Lifecycle lifecycle = this.lifecycle;
        // Observation is bound to the presenter's lifecycle, so LiveData stops delivering once it
        // is destroyed. The pages load one after the other; with none found, the query is named.
        pageState.observe(() -> lifecycle, state -> {
            if (state.getHasNext() && !state.getLoading() && state.getError() == null) {
                this.paginator.loadNext();
            } else if (state.getItems().isEmpty() && !state.getLoading() && state.getError() == null) {
                view.showNoResults(view.getSearchQuerySubject().getValue() == null ? "" : view.getSearchQuerySubject().getValue());
            }
        });
        // The view gets the raw page state for its list adapter.
        view.showUserPages(pageState);
    }

    // Accessors used by the listener classes of this presenter.
    public static final void callSearchUsers(ChatContactSearchPresenter presenter, List list) {
        presenter.searchUsers(list);
    }

    public static final ChatRelationshipListProxy proxyOf(ChatContactSearchPresenter presenter) {
        return presenter.proxy;
    }

    public static final View viewOf(ChatContactSearchPresenter presenter) {
        return presenter.view;
    }

    public static final PagedResults paginatorOf(ChatContactSearchPresenter presenter) {
        return presenter.paginator;
    }

    public interface View {

        void showNoResults(String query);

        void returnSelectedChats(List<Chat> chats);

        void showError(Throwable error);

        void finish();

        void showLoading();

        void showInfoMessage(int resId);

        void showErrorMessage(int message);

        void showUserPages(LiveData<PagingState<User>> pageState);

        Observable<List<User>> getUserSelectionConfirmed();

        BehaviorSubject<String> getSearchQuerySubject();
    }
}
