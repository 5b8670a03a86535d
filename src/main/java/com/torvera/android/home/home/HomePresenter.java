/*
 * Drives the home screen's bottom-tab navigation as an Android lifecycle observer, turning View
 * streams and proxy data into View calls. On ON_CREATE it notifies the proxy, sets up the view and
 * subscribes to tab selections, dashboard data, navigation requests from EventPipelines and
 * activity results. On ON_START it notifies the proxy again and subscribes to the application
 * config. Tab selections go to SelectionReducer with FEED as the starting selection, and
 * handleSelection, reached through dispatchSelection, decides for each tap whether to switch
 * screens or signal a reselection. Every subscription result is passed to
 * DisposableExtensions.addTo with the shared disposables field, and onDestroy calls a() on that
 * field.
 */
package com.torvera.android.home.home;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.home.bottomnavigation.BottomNavigation;
import com.torvera.android.logger.events.navigation.NavigationLog;

import shared.android.lib.core.events.EventPipelines;
import shared.android.lib.core.events.NavigationTab;
import shared.android.lib.core.rx.extensions.DisposableExtensions;
import shared.android.lib.entity.TabContent;
import shared.android.lib.utils.rx.threading.SchedulerExtensions;

import e.b.b.b_2;
import e.b.b.c_2;
import e.b.f.a_2;
import e.b.u;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the interactions with the view.
 */
public final class HomePresenter implements LifecycleObserver {

    /**
     * Every subscription made in onCreate and onStart is added here through
     * DisposableExtensions.addTo, so onDestroy can act on all of them with one call.
     */
    private final b_2 disposables;
    /**
     * Set to FEED in the constructor and passed as the starting value of the selection stream in
     * onCreate, so the tab state begins on the feed.
     */
    private final BottomNavigation.Selection initialSelection;
    private final View view;
    private final HomeProxy proxy;

    /**
     * Value holder for one activity result: request code, result code and an Intent that may be
     * null, with equality over all three fields.
     */
    public static final class ActivityResultData {
        private final Intent data;
        private final int requestCode;
        private final int resultCode;

        public ActivityResultData(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public final Intent getData() {
            return this.data;
        }

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final int getResultCode() {
            return this.resultCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActivityResultData)) {
                return false;
            }
            ActivityResultData activityResultData = (ActivityResultData) o;
            // Intrinsics.areEqual treats two null Intents as equal and does not throw when only
            // one side is null.
            return this.requestCode == activityResultData.requestCode && this.resultCode == activityResultData.resultCode && Intrinsics.areEqual(this.data, activityResultData.data);
        }

        @Override
        public int hashCode() {
            // Example: requestCode 2 and resultCode 3 give ((2 * 31) + 3) * 31 = 2015, and a null
            // Intent adds 0. Large codes wrap around silently in int arithmetic.
            int result = ((this.requestCode * 31) + this.resultCode) * 31;
            Intent intent = this.data;
            return result + (intent != null ? intent.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ActivityResultData(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
        }
    }

    /**
     * Implemented by the hosting screen. The presenter subscribes to activityResults and
     * selectionSignals and calls the other methods to switch screens.
     */
    public interface View {
        u<ActivityResultData> activityResults();

        void initViews();

        void setSearchQuery(String query);

        void showBadgeCount(int count);

        void showBookmarks();

        void showChat();

        void showErrorCode(int code);

        void showFeed();

        void showNewRecipe();

        void showProfile();

        void showSearch();

        void showTab(TabContent tab);

        u<BottomNavigation.Selection> selectionSignals();
    }

    public HomePresenter(View view, HomeProxy proxy) {
        this.view = view;
        this.proxy = proxy;
        this.disposables = new b_2();
        this.initialSelection = BottomNavigation.Selection.FEED;
    }

    // Accessors used by the presenter's callback classes.
    public static final BottomNavigation.Selection dispatchSelection(HomePresenter presenter, BottomNavigation.Selection current, BottomNavigation.Selection selected) {
        // The previous selection comes first and the tapped one second. The value returned is the
        // selection to keep.
        return presenter.handleSelection(current, selected);
    }

    public static final View getView(HomePresenter presenter) {
        return presenter.view;
    }

    public static final HomeProxy getProxy(HomePresenter presenter) {
        return presenter.proxy;
    }

    /**
     * Returns current when the tab is tapped again and selected otherwise, so its result can serve
     * as the next current. Example: current FEED, selected SEARCH logs SEARCH, calls showSearch
     * and returns SEARCH; tapping SEARCH again then takes the reselection branch.
     */
    private final BottomNavigation.Selection handleSelection(BottomNavigation.Selection current, BottomNavigation.Selection selected) {
        if (selected == current) {
            // The current tab was selected again
            k.a.a.f_2<NavigationTab> reselections = EventPipelines.INSTANCE.getTabReselections();
            NavigationTab tab;
            switch (current) {
                case FEED:
                    tab = NavigationTab.FEED;
                    break;
                case BOOKMARK:
                    tab = NavigationTab.BOOKMARK;
                    break;
                case SEARCH:
                    // Reselecting search also clears the view's query, passing an empty string
                    // before the reselection is published.
                    this.view.setSearchQuery("");
                    tab = NavigationTab.SEARCH;
                    break;
                case NEW_RECIPE:
                    // Unlike the other tabs, reselecting new recipe repeats the full open action:
                    // it logs ADD_RECIPE and shows the screen again.
                    this.proxy.logEvent(new NavigationLog(NavigationLog.Event.ADD_RECIPE));
                    this.view.showNewRecipe();
                    tab = NavigationTab.NEW_RECIPE;
                    break;
                case CHAT:
                    tab = NavigationTab.CHAT;
                    break;
                case PROFILE:
                    tab = NavigationTab.PROFILE;
                    break;
                // Cannot be reached with the six constants handled above. Any constant added to
                // Selection later would throw here until it gets a case.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The tapped tab is handed on only after the switch has picked it. Returning current
            // leaves the tab state unchanged.
            reselections.a(tab);
            return current;
        }
        // A different tab was chosen, so each branch logs its own navigation event, shows that
        // screen and returns the new selection.
        BottomNavigation.Selection feed = BottomNavigation.Selection.FEED;
        if (selected == feed) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.FEED));
            this.view.showFeed();
            return feed;
        }
        BottomNavigation.Selection bookmark = BottomNavigation.Selection.BOOKMARK;
        if (selected == bookmark) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.BOOKMARKS));
            this.view.showBookmarks();
            return bookmark;
        }
        BottomNavigation.Selection search = BottomNavigation.Selection.SEARCH;
        if (selected == search) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.SEARCH));
            this.view.showSearch();
            return search;
        }
        BottomNavigation.Selection newRecipe = BottomNavigation.Selection.NEW_RECIPE;
        if (selected == newRecipe) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.ADD_RECIPE));
            this.view.showNewRecipe();
            return newRecipe;
        }
        BottomNavigation.Selection chat = BottomNavigation.Selection.CHAT;
        if (selected == chat) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.CHAT));
            this.view.showChat();
            return chat;
        }
        BottomNavigation.Selection profile = BottomNavigation.Selection.PROFILE;
        if (selected == profile) {
            this.proxy.logEvent(new NavigationLog(NavigationLog.Event.PROFILE));
            this.view.showProfile();
            return profile;
        }
        // Reached when selected matches none of the six constants, which includes a null selected
        // with a non-null current.
        throw new NoWhenBranchMatchedException();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Runs before initViews and before any subscription below is made.
        this.proxy.onViewCreated();
        View view = this.view;
        view.initViews();
        u<BottomNavigation.Selection> selectionSignals = view.selectionSignals();
        // If the view returns no selection stream, or a step returns null, tab handling is skipped
        // quietly while the dashboard, navigation and activity-result subscriptions are still
        // made.
        if (selectionSignals != null) {
            u<BottomNavigation.Selection> selections = selectionSignals.a(this.initialSelection, new SelectionReducer(this));
            if (selections != null) {
                c_2 selectionDisposable = selections.o();
                if (selectionDisposable != null) {
                    DisposableExtensions.addTo(selectionDisposable, this.disposables);
                }
            }
        }
        // The proxy's dashboard stream is passed through SchedulerExtensions.uiSchedulers, then
        // DashboardSideEffect, which holds the presenter, and finally DashboardConsumer, which
        // holds only the view.
        c_2 dashboardDisposable = SchedulerExtensions.uiSchedulers(this.proxy.getDashboardObservable()).c(new DashboardSideEffect(this)).d(new DashboardConsumer(view));
        DisposableExtensions.addTo(dashboardDisposable, this.disposables);
        // Navigation requests from the shared EventPipelines stream are routed to
        // NavigateToConsumer on the view.
        c_2 navigationDisposable = EventPipelines.INSTANCE.getNavigateTo().a().d(new NavigateToConsumer(view));
        DisposableExtensions.addTo(navigationDisposable, this.disposables);
        // The filter and consumer are attached to the result of j() first, and r() is called only
        // afterwards. Only the value returned by r() is added to disposables; the consumer chain's
        // own result is not kept.
        a_2<ActivityResultData> onActivityResultSignalsConnectable = view.activityResults().j();
        onActivityResultSignalsConnectable.a(ActivityResultFilter.INSTANCE).d(new ActivityResultConsumer(view));
        c_2 activityResultDisposable = onActivityResultSignalsConnectable.r();
        DisposableExtensions.addTo(activityResultDisposable, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // This is the only place the collected subscriptions are acted on, so a subscription not
        // added to disposables would not be reached here.
        this.disposables.a();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Runs on every ON_START. Each call adds a new config subscription to the same disposables
        // field.
        this.proxy.onViewStarted();
        // Config values go to ApplicationConfigConsumer and errors go to
        // ApplicationConfigErrorConsumer, both holding this presenter.
        c_2 configDisposable = SchedulerExtensions.uiSchedulers(this.proxy.getApplicationConfig()).a(new ApplicationConfigConsumer(this), new ApplicationConfigErrorConsumer(this));
        DisposableExtensions.addTo(configDisposable, this.disposables);
    }
}
