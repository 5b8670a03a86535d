package com.torvera.android.chat.chats;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Transformations;

import com.torvera.android.chat.ChatAction;
import com.torvera.android.chat.ChatActions;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.ChatMembership;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagedResultsImpl;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

        void setChatRequestsVisible(boolean visible);

        boolean areNotificationsEnabled();

        void setNotificationsWarningVisible(boolean visible);

        void navigateToNotificationSettings();

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showEmptyState();

        void hideEmptyState();

        void showUnreadCount(int count);

        void hideUnreadCount();

        void fadeOutChatList();

        void navigateToChatRelationships();

        void navigateToChatInvitations();

        void launchChatActivity(Chat chat);

        void showError();
    }

    /** With the default proxy and the default pages (the user's chats, filtered by the search text). */
    public ChatListPresenter(View view, Lifecycle lifecycle) {
        this(view, lifecycle, null, null, 12, null);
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
    static void callLoadChatInvitations(ChatListPresenter presenter) {
        presenter.loadChatInvitations();
    }

    public static final PagedResults paginatorOf(ChatListPresenter presenter) {
        return presenter.paginator;
    }

    public static final ChatListProxy proxyOf(ChatListPresenter presenter) {
        return presenter.proxy;
    }

    public static final View viewOf(ChatListPresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        LiveData<PagingState<ChatMembership>> results = this.paginator.getResults();
        LiveData<PagingState<ChatMembership>> distinctResults = Transformations.distinctUntilChanged(results);
        // The bind observer sees only distinct paging states, scoped to this lifecycle. The view is bound to the raw
        // LiveData.
        distinctResults.observe(() -> this.lifecycle, state -> {
            if (state.getLoading() && state.getItems().isEmpty()) {
                this.view.showLoadingIndicator();
            } else {
                this.view.hideLoadingIndicator();
            }
            if (!state.getLoading() && state.getItems().isEmpty() && !state.getHasNext()) {
                this.view.showEmptyState();
            } else {
                this.view.hideEmptyState();
            }
            if (state.getError() != null) {
                this.view.showError();
            }
        });
        this.view.bindChats(results);
        this.disposables.add(this.view.getNewChatClicks().subscribe(unit -> this.view.navigateToChatRelationships()));
        // Each new search text loads the chats again, filtered by it.
        this.disposables.add(this.view.getSearchQuerySignals().distinctUntilChanged().subscribe(query -> this.paginator.refresh()));
        this.disposables.add(this.view.getShowInvitationsClicks().subscribe(unit -> this.view.navigateToChatInvitations()));
        this.disposables.add(this.view.getNotificationSettingsClicks().subscribe(unit -> this.view.navigateToNotificationSettings()));
        this.disposables.add(this.view.getChatClicks().subscribe(this.view::launchChatActivity));
        // The list fades while the chats are left; an error ends this subscription, so later selections are not
        // handled.
        this.disposables.add(this.view.getSelectedChats().doOnNext(chats -> {
                    this.view.fadeOutChatList();
                    this.view.showLoadingIndicator();
                })
                .concatMap(chats -> this.proxy.leaveChats(chats).observeOn(AndroidSchedulers.mainThread()).andThen(Observable.just(Unit.INSTANCE)))
                .subscribe(unit -> {
                    this.view.hideLoadingIndicator();
                    this.paginator.refresh();
                }, error -> {
                    this.view.hideLoadingIndicator();
                    this.view.showError();
                }));
        this.disposables.add(this.proxy.getDashboardObservable().subscribe(unit -> this.loadChatInvitations()));
        // A chat changed, renamed or closed elsewhere loads the list again.
        this.disposables.add(ChatActions.stream().subscribe(action -> {
            this.paginator.refresh();
            this.loadChatInvitations();
        }));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // The warning shows while the app may not post notifications.
        this.view.setNotificationsWarningVisible(!this.view.areNotificationsEnabled());
        // The invitations reach the view only while the list is shown, so they load again as it comes back.
        this.loadChatInvitations();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    private final void loadChatInvitations() {
        // The pending invitations: their count, and the way to them while there are some. The fragment's view is gone
        // while it is stopped on the back stack, so they are shown only while the list is started.
        Disposable subscribe = this.proxy.getChatInvitations(1).observeOn(AndroidSchedulers.mainThread())
                .filter(invitations -> this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                .subscribe(invitations -> {
                    this.view.setChatRequestsVisible(!invitations.isEmpty());
                    if (invitations.isEmpty()) {
                        this.view.hideUnreadCount();
                    } else {
                        this.view.showUnreadCount(invitations.size());
                    }
                }, error -> {
                    if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        this.view.setChatRequestsVisible(false);
                    }
                });
        this.disposables.add(subscribe);
    }
}
