/*
 * Drives the group-chat picker from lifecycle events: ON_CREATE wires the view's streams and
 * ON_DESTROY disposes them together. Invite taps show a hint. Confirmed selections are debounced,
 * checked for size, turned into user-id strings and sent to the proxy as a new group or as added
 * members; then the view opens the chat or returns it. Search text is debounced and refreshes the
 * paginator, whose loader reads the current query itself. The page-state observer keeps loading
 * while more pages exist and names the query when nothing is found.
 */
package com.torvera.android.chat.creategroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.chat.R;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GroupChatCreatePresenter implements LifecycleObserver {
    /**
     * One 300 ms window, shared by the selection and search streams.
     */
    private final long debounceMillis;
    private final CompositeDisposable disposables;
    private final PagedResults<User> paginator;
    private final GroupChatCreateProxy proxy;
    private final Lifecycle lifecycle;
    private final View view;

    /**
     * The screen's side of the contract; the presenter reaches the activity only through these
     * calls.
     */
    public interface View {
        Observable<Unit> inviteClicks();

        void openChatScreen(Chat chat);

        void returnChatResult(Chat chat);

        BehaviorSubject<String> searchQuerySignals();

        void setLoadingVisible(boolean visible);

        void showUsers(LiveData<PagingState<User>> pageState);

        Observable<List<User>> getSelectedUsers();

        void showChatLimitWarning();

        void navigateToChat(Chat chat);

        void showMessageRes(int messageRes);

        Chat getChat();

        void showLoading();

        void finish();

        void showErrorMessageRes(int messageRes);

        void showError(Throwable error);

        void showNoResults(String query);

        void hideLoading();
    }

    public GroupChatCreatePresenter(View view, Lifecycle lifecycle, GroupChatCreateProxy proxy,
            PagedResults<User> paginator) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
        this.disposables = new CompositeDisposable();
        this.debounceMillis = 300;
    }

    /**
     * Static accessors for the private fields, for code outside an instance.
     */
    public static final CompositeDisposable disposablesOf(GroupChatCreatePresenter presenter) {
        return presenter.disposables;
    }

    public static final PagedResults paginatorOf(GroupChatCreatePresenter presenter) {
        return presenter.paginator;
    }

    public static final GroupChatCreateProxy proxyOf(GroupChatCreatePresenter presenter) {
        return presenter.proxy;
    }

    public static final View viewOf(GroupChatCreatePresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The invite button shows how people are added: the user's followees are listed.
        Disposable inviteSubscription = this.view.inviteClicks().subscribe(click -> this.view.showMessageRes(R.string.chat_invite_hint));
        this.disposables.add(inviteSubscription);
        // Selection changes pass through the window, a filter and a mapping before a chat is
        // created (a new group needs two people, an existing chat one), or its members added.
        Disposable createSubscription = this.view.getSelectedUsers().doOnNext(users -> this.view.showLoading())
                .debounce(this.debounceMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).filter(users -> {
                    // The required count is worked out again from getChat at each check.
                    boolean enough = users.size() >= (this.view.getChat() == null ? 2 : 1);
                    if (!enough) {
                        this.view.hideLoading();
                        this.view.showChatLimitWarning();
                    }
                    return enough;
                })
                .map(users -> CollectionsKt.map(users, user -> user.getUserId().asString()))
                .flatMap(ids -> (this.view.getChat() == null ? this.proxy.createGroupChat(ids) : this.proxy.addMembers(this.view.getChat(), ids))
                        .doOnError(error -> {
                            this.view.hideLoading();
                            this.view.showError(error);
                        }).onErrorResumeNext(Observable.empty()))
                .subscribe(chat -> {
                    this.view.hideLoading();
                    // a new group opens its chat; members added go back to the chat's settings
                    if (this.view.getChat() == null) {
                        this.view.navigateToChat(chat);
                    } else {
                        this.view.returnChatResult(chat);
                        this.view.finish();
                    }
                });
        this.disposables.add(createSubscription);
        // distinctUntilChanged drops a repeat of the same text, such as a second empty query after
        // the search closes. refresh passes no query, because the loader built in the constructor
        // reads it on its own.
        Disposable searchSubscription = this.view.searchQuerySignals().distinctUntilChanged().debounce(this.debounceMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(query -> this.paginator.refresh());
        this.disposables.add(searchSubscription);
        LiveData<PagingState<User>> pageState = this.paginator.getResults();
        // The page state is observed through a wrapper around the given lifecycle, not the
        // activity itself. The pages load one after the other; with none found, the query is named.
        pageState.observe(() -> this.lifecycle, state -> {
            this.view.setLoadingVisible(state.getLoading());
            // An error in the state stops both branches: no further page is asked for and no
            // no-results caption is shown.
            if (state.getHasNext() && !state.getLoading() && state.getError() == null) {
                this.paginator.loadNext();
            } else if (state.getItems().isEmpty() && !state.getLoading() && state.getError() == null) {
                // If the subject holds no value, the caption names an empty query.
                String query = this.view.searchQuerySignals().getValue();
                this.view.showNoResults(query == null ? "" : query);
            }
        });
        this.view.showUsers(pageState);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Ends the invite, selection and search subscriptions together.
        this.disposables.dispose();
    }

    public GroupChatCreatePresenter(View view, Lifecycle lifecycle, GroupChatCreateProxy proxy, PagedResults paginator,
            int defaultsMask, DefaultConstructorMarker marker) {
        // A proxy or paginator argument is replaced when its bit is set, 4 for the proxy and 8 for
        // the paginator; the screen passes 12, setting both.
        this(view, lifecycle, (defaultsMask & 4) != 0 ? new GroupChatCreateProxy() : proxy, paginator, defaultsMask);
    }

    // Builds the default paginator from the proxy that was already resolved.
    private GroupChatCreatePresenter(View view, Lifecycle lifecycle, GroupChatCreateProxy proxy, PagedResults paginator,
            int defaultsMask) {
        // The loader reads the query at every page load, so a refresh after a search fetches with
        // the new text.
        this(view, lifecycle, proxy, (defaultsMask & 8) != 0
                ? PagedResultsImpl.Companion.create(page -> proxy.getUsers(page, view.searchQuerySignals().getValue())) : paginator);
    }
}
