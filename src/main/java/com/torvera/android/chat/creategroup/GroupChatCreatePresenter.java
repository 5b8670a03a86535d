package com.torvera.android.chat.creategroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.core.rx.ext.DisposableExtensions;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.entity.UserSearchResult;
import com.torvera.android.shared.paging.core.PageState;
import com.torvera.android.shared.paging.core.Paginator;
import com.torvera.android.shared.paging.core.PaginatorFactory;
import com.torvera.android.shared.paging.livedata.PagingLiveDataExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Drives the group chat screen. Subscriptions are made on ON_CREATE and disposed on ON_DESTROY, so
 * the presenter must be registered as a lifecycle observer.
 */
public final class GroupChatCreatePresenter implements LifecycleObserver {
    private final long debounceMillis;
    private final CompositeDisposable disposables;
    private final Paginator<UserSearchResult> paginator;
    private final GroupChatCreateProxy proxy;
    private final Lifecycle lifecycle;
    private final View view;

    public interface View {
        Observable<Unit> inviteClicks();

        void openChatScreen(Chat chat);

        void returnChatResult(Chat chat);

        BehaviorSubject<String> searchQuerySignals();

        void setLoadingVisible(boolean visible);

        void showUsers(LiveData<PageState<UserSearchResult>> pageState);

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
            Paginator<UserSearchResult> paginator) {
        this.view = view;
        this.lifecycle = lifecycle;
        this.proxy = proxy;
        this.paginator = paginator;
        this.disposables = new CompositeDisposable();
        // This 300 ms window is shared by the selection stream and the search stream.
        this.debounceMillis = 300;
    }

    public static final CompositeDisposable access$getDisposables$p(GroupChatCreatePresenter presenter) {
        return presenter.disposables;
    }

    public static final Paginator access$getPaginator$p(GroupChatCreatePresenter presenter) {
        return presenter.paginator;
    }

    public static final GroupChatCreateProxy access$getProxy$p(GroupChatCreatePresenter presenter) {
        return presenter.proxy;
    }

    public static final View access$getView$p(GroupChatCreatePresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Disposable inviteSubscription = this.view.inviteClicks().d(new InviteClickConsumer(this.view, this));
        DisposableExtensions.addTo(inviteSubscription, this.disposables);
        // Selection changes pass through the window, a filter and a mapping before a chat is
        // created. Creation errors go to ChatCreationErrorConsumer.
        Disposable createSubscription = this.view.getSelectedUsers().b(new SelectedUsersConsumer(this.view))
                .a(this.debounceMillis, TimeUnit.MILLISECONDS).a(new SelectedUsersPredicate(this.view))
                .f(SelectedUsersMapper.INSTANCE).e(new CreateChatFunction(this.view, this))
                .a(new ChatCreatedConsumer(this.view, this), new ChatCreationErrorConsumer(this.view));
        DisposableExtensions.addTo(createSubscription, this.disposables);
        Disposable searchSubscription = this.view.searchQuerySignals().d().a(this.debounceMillis, TimeUnit.MILLISECONDS)
                .d(new SearchQueryHandler(this.view, this));
        DisposableExtensions.addTo(searchSubscription, this.disposables);
        LiveData<PageState<UserSearchResult>> pageState = this.paginator.getPageState();
        LiveData pageStateEvents = PagingLiveDataExtensions.wrap(pageState);
        // The page state is observed through a wrapper around the given lifecycle, not the
        // activity itself.
        pageStateEvents.observe(new LifecycleOwnerWrapper(this.lifecycle), new PageStateObserver(this.view, this));
        // The list is handed to the view only after the page-state observer is in place.
        this.view.showUsers(pageState);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }

    public GroupChatCreatePresenter(View view, Lifecycle lifecycle, GroupChatCreateProxy proxy, Paginator paginator,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask selects a new proxy. The proxy is resolved before the paginator so
        // that the default paginator's loader uses the same proxy.
        this(view, lifecycle, (defaultsMask & 4) != 0 ? new GroupChatCreateProxy() : proxy, paginator, defaultsMask);
    }

    // Builds the default paginator from the proxy that was already resolved.
    private GroupChatCreatePresenter(View view, Lifecycle lifecycle, GroupChatCreateProxy proxy, Paginator paginator,
            int defaultsMask) {
        // Bit 8 of the mask selects a paginator built from the view and the already resolved
        // proxy.
        this(view, lifecycle, proxy, (defaultsMask & 8) != 0
                ? PaginatorFactory.INSTANCE.create(new UsersPageLoader(view, proxy)) : paginator);
    }
}
