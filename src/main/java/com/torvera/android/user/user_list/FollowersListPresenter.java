/*
 * Shows a paged list of follower items. On create, it builds a pager that loads each page from the
 * proxy on UI schedulers, observes the pager's states on the given lifecycle, and forwards each
 * state to the View. refresh drops the current observer and builds a fresh pager, so the list
 * starts over instead of resuming.
 */
package com.torvera.android.user.user_list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.ui.paging.extensions.PagingExtensions;
import app.modules.core.ui.paging.pager.PagedResults;
import app.modules.core.ui.paging.pager.PagedState;
import app.modules.core.ui.paging.pager.Pager;
import app.modules.core.ui.paging.extensions.RxExtensions;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class FollowersListPresenter implements LifecycleObserver {

    /**
     * Callbacks the presenter drives. For each state, setLoading is called first, then either
     * showError and showRetry or showUsers.
     */
    public interface View {
        void setLoading(boolean loading);

        void showError();

        void showRetry();

        void showUsers(List<FollowerListItem> users);
    }

    private final Observer<PagedState<FollowerListItem>> observer;
    private final View view;
    private final Lifecycle lifecycle;
    private final UserListProxy proxy;
    /**
     * LiveData of the latest pager. It is null until onCreate runs, and refresh uses it to detach
     * the observer from the pager it replaces.
     */
    private LiveData<PagedState<FollowerListItem>> liveData;

    public FollowersListPresenter(UserListProxy proxy, View view, Lifecycle lifecycle) {
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        this.proxy = proxy;
        this.view = view;
        this.lifecycle = lifecycle;
        // One observer instance is shared by every pager, so refresh can remove it by identity. An
        // Error state shows the error and retry controls, and any other state hands its items to
        // the view.
        observer = state -> {
            view.setLoading(state instanceof PagedState.Loading);
            if (state instanceof PagedState.Error) {
                view.showError();
                view.showRetry();
            } else {
                view.showUsers(state.getItems());
            }
        };
    }

    // Accessors used by the presenter's callback classes.
    public static final Lifecycle getLifecycle(FollowersListPresenter presenter) {
        return presenter.lifecycle;
    }

    public static final UserListProxy getProxy(FollowersListPresenter presenter) {
        return presenter.proxy;
    }

    public static final View getView(FollowersListPresenter presenter) {
        return presenter.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) public final void onCreate() {
        observeFollowers();
    }

    private void observeFollowers() {
        PagedResults<FollowerListItem> pager = Pager.Companion.create(page -> RxExtensions.uiSchedulers(proxy.getFollowerItems(page)));
        LiveData<PagedState<FollowerListItem>> liveData = PagingExtensions.toLiveData(pager.getLiveData());
        // The lambda serves as the LifecycleOwner, so delivery of states follows the presenter's
        // lifecycle.
        liveData.observe(() -> lifecycle, observer);
        this.liveData = liveData;
    }

    public final void refresh() {
        LiveData<PagedState<FollowerListItem>> liveData = this.liveData;
        if (liveData != null) {
            liveData.removeObserver(observer);
        }
        observeFollowers();
    }
}
