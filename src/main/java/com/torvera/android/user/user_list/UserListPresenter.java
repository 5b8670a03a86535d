/*
 * Loads a paged list of users whose source depends on the list type, or on a search query when the
 * view enables search. One pager is built in the constructor, and its page function checks query
 * at each call; search signals set query and refresh that pager to switch between search and list
 * loading. onCreate wires the view: a deep link can turn the list into the FACEBOOK type, paged
 * states choose between empty state and list, and follow actions go to the proxy and come back as
 * follow-state updates. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.torvera.android.user.user_list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.common.events.UserActionData;
import app.modules.core.common.events.UserActionEvent;
import com.shared.android.core.extensions.rx.DisposableExtensions;
import com.torvera.android.entity.Extra;
import com.torvera.android.entity.User;
import com.torvera.android.logger.LoggerComponent;
import app.modules.core.ui.paging.extensions.PagingExtensions;
import app.modules.core.ui.paging.extensions.RxExtensions;
import app.modules.core.ui.paging.pager.PagedResults;
import app.modules.core.ui.paging.pager.PagedState;
import app.modules.core.ui.paging.pager.Pager;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserListPresenter implements LifecycleObserver {

    /**
     * Null means search is off and pages come from fetchUsers. Any non-null value, even empty,
     * routes pages to searchUsers.
     */
    private String query;
    private CompositeDisposable disposables = new CompositeDisposable();
    private final PagedResults<User> pager;
    private final UserListProxy proxy;
    private final View view;
    private final Lifecycle lifecycle;
    private final String userId;
    private final Boolean deepLinkFlag;
    private final String deepLinkUri;
    /**
     * Not final, because onCreate may switch it to FACEBOOK for a deep link. fetchUsers and the
     * state observer read its current value.
     */
    private UserListType userListType;

    public UserListPresenter(UserListProxy proxy, View view, Lifecycle lifecycle, UserListType userListType, String userId,
            Boolean deepLinkFlag, String deepLinkUri) {
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(userListType, "userListType");
        this.proxy = proxy;
        this.view = view;
        this.lifecycle = lifecycle;
        this.userListType = userListType;
        this.userId = userId;
        this.deepLinkFlag = deepLinkFlag;
        this.deepLinkUri = deepLinkUri;
        // The lambda reads query on each page request rather than once, so the source follows the
        // latest search signal.
        pager = Pager.Companion.create(page -> this.query != null ? searchUsers(page) : fetchUsers(page));
        // A view with search enabled starts with an empty query, which searchUsers answers with
        // suggested users.
        query = view.isSearchEnabled() ? "" : null;
    }

    // Accessors used by the presenter's callback classes.
    public static final String getUserId(UserListPresenter presenter) {
        return presenter.userId;
    }

    public static final PagedResults getPager(UserListPresenter presenter) {
        return presenter.pager;
    }

    public static final UserListProxy getProxy(UserListPresenter presenter) {
        return presenter.proxy;
    }

    public static final String getQuery(UserListPresenter presenter) {
        return presenter.query;
    }

    public static final UserListType getUserListType(UserListPresenter presenter) {
        return presenter.userListType;
    }

    public static final View getView(UserListPresenter presenter) {
        return presenter.view;
    }

    public static final Single callSearchUsers(UserListPresenter presenter, int page) {
        return presenter.searchUsers(page);
    }

    public static final Single callFetchUsers(UserListPresenter presenter, int page) {
        return presenter.fetchUsers(page);
    }

    public static final void setQuery(UserListPresenter presenter, String query) {
        presenter.query = query;
    }

    public interface View {

        void showTitle(String title);

        void showUserList(UserListType userListType, boolean visible);

        void showEmptyState();

        void showFolloweeTip();

        void showFacebookPrompt();

        void updateFollowState(String userId, boolean followed);

        void showPagedUsers(LiveData<PagedState<User>> liveData);

        Observable<UserActionData> userActionStream();

        Observable<Unit> actionButtonClicks();

        Observable<String> searchQuerySignals();

        boolean isSearchEnabled();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // areEqual lets a null flag through safely, and only an explicit true goes on. The URI
        // must also be non-null before the type becomes FACEBOOK.
        if (Intrinsics.areEqual(deepLinkFlag, true)) {
            String deepLinkUri = this.deepLinkUri;
            if (deepLinkUri != null) {
                userListType = UserListType.FACEBOOK;
                // Case-sensitive substring check. A URI containing "via=email" is also handed to
                // the proxy, while other deep links only switch the type.
                if (StringsKt.contains((CharSequence) deepLinkUri, (CharSequence) "via=email", false)) {
                    proxy.handleDeepLink(deepLinkUri);
                }
            }
        }
        if (userListType == UserListType.FACEBOOK) {
            view.showFacebookPrompt();
            Disposable inviteClickDisposable = view.actionButtonClicks().subscribe(click -> proxy.logInviteFriends());
            Intrinsics.checkExpressionValueIsNotNull(inviteClickDisposable, "view.actionButtonClicks(\u2026riendsLog()\n            }");
            DisposableExtensions.addTo(inviteClickDisposable, disposables);
        }
        // The followee tip shows only on the current user's own followee list, and only when
        // proxy.isFacebookConnected is true.
        if (proxy.isCurrentUser(userId) && userListType == UserListType.FOLLOWEES && proxy.isFacebookConnected()) {
            view.showFolloweeTip();
        }
        LiveData<PagedState<User>> pagedUsers = pager.getLiveData();
        LiveData<PagedState<User>> liveData = PagingExtensions.toLiveData(pagedUsers);
        Lifecycle lifecycle = this.lifecycle;
        // The empty state shows only for a Loaded state with no items and no next page. For
        // example, Loaded with 0 items but hasNextPage true calls showUserList with visible false,
        // and any other state passes visible true only if it carries items.
        liveData.observe(() -> lifecycle, state -> {
            if (state instanceof PagedState.Loaded && state.getItems().isEmpty() && !((PagedState.Loaded<User>) state).getHasNextPage()) {
                view.showEmptyState();
            } else {
                view.showUserList(userListType, !state.getItems().isEmpty());
            }
        });
        // The view gets the pager's LiveData to render rows. The observer above only chooses
        // between empty state and list visibility.
        view.showPagedUsers(pagedUsers);
        // Each signal replaces the query and refreshes the same pager, so later pages come from
        // searchUsers.
        Disposable searchQueryDisposable = view.searchQuerySignals().subscribe(signal -> {
            query = signal;
            pager.refresh();
        });
        Intrinsics.checkExpressionValueIsNotNull(searchQueryDisposable, "view.searchQuerySignals\n\u2026= true)\n                }");
        DisposableExtensions.addTo(searchQueryDisposable, disposables);
        // Only UserActionEvent items are handled. Each starts a follow request whose completion
        // re-emits the same action, so the view receives its user id and followed flag. Errors are
        // logged instead of ending the stream. Inner requests join the same disposables, so
        // onDestroy also cancels those still running.
        Disposable userActionDisposable = view.userActionStream().ofType(UserActionEvent.class).subscribe(action ->
                DisposableExtensions.addTo(RxExtensions.uiSchedulers(proxy.follow(action.getUserId(), action.isFollowedByMe()).toSingleDefault(action))
                        .subscribe(followed -> view.updateFollowState(followed.getUserId(), followed.isFollowedByMe()), LoggerComponent.INSTANCE::logError), disposables));
        Intrinsics.checkExpressionValueIsNotNull(userActionDisposable, "view.userActionStream\n  \u2026edByMe)\n                }");
        DisposableExtensions.addTo(userActionDisposable, disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Cancels every subscription made in onCreate. A disposed CompositeDisposable disposes
        // anything added afterwards at once.
        disposables.dispose();
    }

    private final Single<Extra<List<User>>> searchUsers(int page) {
        Single<Extra<List<User>>> queryUsers;
        String query = this.query;
        if (query == null) {
            query = "";
        }
        // Example: a query of "" or "   " is blank and loads suggested users, while "ann" loads
        // queryUsers("ann", page). A null query is treated as "".
        if (!StringsKt.isBlank(query)) {
            UserListProxy proxy = this.proxy;
            Single<Extra<List<User>>> usersQuery = proxy.queryUsers(query, page);
            queryUsers = RxExtensions.uiSchedulers(usersQuery);
            Intrinsics.checkExpressionValueIsNotNull(queryUsers, "proxy.queryUsers(query, page).uiSchedulers()");
        } else {
            UserListProxy proxy2 = this.proxy;
            Single<Extra<List<User>>> suggestedUsers = proxy2.getSuggestedUsers(page);
            queryUsers = RxExtensions.uiSchedulers(suggestedUsers);
            Intrinsics.checkExpressionValueIsNotNull(queryUsers, "proxy.getSuggestedUsers(page).uiSchedulers()");
        }
        return queryUsers;
    }

    private final Single<Extra<List<User>>> fetchUsers(int page) {
        Single<Extra<List<User>>> followers;
        // With no user id given, lists load for the current user. FACEBOOK and FIND_PEOPLE do not
        // use the id.
        String userId = this.userId;
        if (userId == null) {
            userId = proxy.getCurrentUserId();
        }
        switch (userListType) {
            // FOLLOWERS and FOLLOWERS_MINE load through the same followers call.
            case FOLLOWERS:
                followers = RxExtensions.uiSchedulers(proxy.getFollowers(userId, page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getFollowers(userId, page).uiSchedulers()");
                break;
            case FOLLOWERS_MINE:
                followers = RxExtensions.uiSchedulers(proxy.getFollowers(userId, page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getFollowers(userId, page).uiSchedulers()");
                break;
            case FOLLOWEES:
                followers = RxExtensions.uiSchedulers(proxy.getFollowees(userId, page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getFollowees(userId, page).uiSchedulers()");
                break;
            case LIKERS:
                followers = RxExtensions.uiSchedulers(proxy.getLikers(userId, page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getLikers(userId, page).uiSchedulers()");
                break;
            case FACEBOOK:
                followers = RxExtensions.uiSchedulers(proxy.getUnfollowedFacebookFriends(page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getUnfollowedFaceb\u2026ends(page).uiSchedulers()");
                break;
            case FIND_PEOPLE:
                followers = RxExtensions.uiSchedulers(proxy.getSuggestedPeople(page));
                Intrinsics.checkExpressionValueIsNotNull(followers, "proxy.getSuggestedPeople(page).uiSchedulers()");
                break;
            default:
                // Thrown for a list type with no case above.
                throw new NoWhenBranchMatchedException();
        }
        return followers;
    }
}
