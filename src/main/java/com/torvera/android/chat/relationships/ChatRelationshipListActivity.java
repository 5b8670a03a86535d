/*
 * Lists users with their relationships, with a search box, a create-group-chat menu item and an
 * invite button, and acts as the View for ChatRelationshipListPresenter, which onCreate registers
 * as a lifecycle observer. User input leaves as Observables: row taps through a PublishSubject
 * handed to the adapter, menu clicks through another PublishSubject, invite clicks through RxView,
 * and search text through a BehaviorSubject that starts empty. The View methods navigate to a chat
 * or to group creation, toggle two empty-state views, show or dismiss a progress dialog and show
 * errors. The search subscription is disposed in onDestroy.
 */
package com.torvera.android.chat.relationships;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.chat.creategroup.GroupChatCreateActivity;
import com.torvera.android.chat.details.ChatActivity;
import com.torvera.android.chat.relationships.adapter.RelationshipListAdapter;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.recyclerview.StableLinearLayoutManager;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.jakewharton.rxbinding3.view.RxView;
import com.squareup.phrase.Phrase;

import com.torvera.chat.R;
import com.torvera.android.app.navigation.ChatNavigator;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.entity.UserWithRelationship;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChatRelationshipListActivity extends AppCompatActivity implements ChatRelationshipListPresenter.View {
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRelationshipListActivity.class), "linearLayoutManager", "getLinearLayoutManager()Lcom/torvera/android/ui/commons/recyclerview/StableLinearLayoutManager;"))};
    public static final Companion companion = new Companion();
    private HashMap _$_findViewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Observable<Unit> groupChatClicks;
    private final PublishSubject<Unit> groupChatClickSubject;
    /**
     * The layout manager is built on first use and the same instance is returned every time after,
     * so repeated showPagedData calls share one.
     */
    private final Lazy linearLayoutManagerDelegate = LazyKt.lazy(() -> new StableLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    private final ProgressDialogHelper progressDialogHelper;
    /**
     * Handed out as it is by searchQuerySignals, unlike the other two subjects, which are exposed
     * only through hidden read-only Observables.
     */
    private final BehaviorSubject<String> searchQuerySubject;
    private final Observable<User> userSelections;
    private final PublishSubject<User> userSelectionSubject;

    public ChatRelationshipListActivity() {
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper();
        // Registered from the constructor, so the helper is already observing before onCreate
        // runs.
        getLifecycle().addObserver(progressDialogHelper);
        this.progressDialogHelper = progressDialogHelper;
        PublishSubject<User> userSubject = PublishSubject.create();
        this.userSelectionSubject = userSubject;
        // hide() keeps subscribers of userSelections from pushing users; the adapter receives the
        // subject itself and emits through it.
        this.userSelections = this.userSelectionSubject.hide();
        PublishSubject<Unit> clickSubject = PublishSubject.create();
        this.groupChatClickSubject = clickSubject;
        this.groupChatClicks = this.groupChatClickSubject.hide();
        // createDefault("") means a subscriber at once gets the empty query, or the latest one
        // typed, when it subscribes.
        BehaviorSubject<String> querySubject = BehaviorSubject.createDefault("");
        this.searchQuerySubject = querySubject;
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    public Observable<Unit> createGroupChatSignals() {
        return this.groupChatClicks;
    }

    @Override
    public Observable<User> createChatWithUserSignals() {
        return this.userSelections;
    }

    @Override
    public Observable<Unit> inviteButtonClicks() {
        Button button = (Button) _$_findCachedViewById(R.id.inviteButton);
        // Each call makes a new clicks Observable; RxView.clicks sets the button's click listener
        // while subscribed, so only the latest subscriber receives clicks.
        return RxView.clicks((View) button);
    }

    @Override
    public BehaviorSubject<String> searchQuerySignals() {
        return this.searchQuerySubject;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_relationship_list);
        // Needs the layout set just above, since the toolbar is looked up in it.
        setupToolbar();
        getLifecycle().addObserver(new ChatRelationshipListPresenter(this, getLifecycle(), null, null, 12, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_relationship_list_activity, menu);
        MenuItem findItem = menu.findItem(R.id.menu_create_group_chat);
        if (findItem != null) {
            findItem.setIcon(R.drawable.ic_chat_group);
        }
        findItem = menu.findItem(R.id.menu_relationships_search);
        if (findItem != null) {
            findItem.setIcon(android.R.drawable.ic_menu_search);
            // a closed search lists everyone again
            findItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Closing the search resets the query to empty for every subscriber of the
                    // subject.
                    searchQuerySubject.onNext("");
                    return true;
                }
            });
            // Opens the search field as soon as the menu is built, so the user can type without
            // tapping the icon first.
            findItem.expandActionView();
            View actionView = findItem.getActionView();
            if (!(actionView instanceof SearchView)) {
                actionView = null;
            }
            SearchView searchView = (SearchView) actionView;
            if (searchView != null) {
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setQueryHint(getString(R.string.search_to));
                // There is no debounce here, so every keystroke reaches searchQuerySubject.
                Observable<String> queries = RxSearchView.queryTextChanges(searchView).map(CharSequence::toString);
                Disposable subscription = queries.subscribe(this.searchQuerySubject::onNext);
                this.disposables.add(subscription);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_create_group_chat) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Emits into groupChatClickSubject, reaching createGroupChatSignals subscribers, and
        // returns true so the click counts as handled.
        this.groupChatClickSubject.onNext(Unit.INSTANCE);
        return true;
    }

    @Override
    public void addRelationship(Chat chat) {
        // Finishing after starting ChatActivity means going back from the chat skips this list.
        ChatActivity.companion.start((Context) this, chat);
        finish();
    }

    @Override
    public void updateRelationship(Chat chat) {
        // Unlike addRelationship, this leaves the list open under the chat.
        ChatNavigator.INSTANCE.openChat(this, chat);
    }

    // Shows the progress while a chat loads.
    @Override
    public void setLoading(boolean loading) {
        // false does nothing here; the dialog is closed only through hideProgress.
        if (loading) {
            this.progressDialogHelper.show(this, R.string.loading);
        }
    }

    @Override
    public void hideEmptyState() {
        // Hides only the emptyState scroll view; emptyStateSearch keeps its current visibility.
        showMessage(View.GONE);
    }

    @Override
    public void showEmptyMessage(int visibility) {
        // visibility is passed straight to setVisibility, so it must be a View constant such as
        // View.VISIBLE or View.GONE.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.emptyStateSearch);
        linearLayout.setVisibility(visibility);
    }

    @Override
    public void showMessage(int visibility) {
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(R.id.emptyState);
        scrollView.setVisibility(visibility);
    }

    @Override
    public void showEmptyState() {
        // Opens group chat creation and finishes, so this list is replaced rather than shown
        // empty.
        GroupChatCreateActivity.companion.start((Activity) this);
        finish();
    }

    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        // HttpErrorMessages turns the throwable into message text using the app resources, and
        // that text is shown as a toast.
        toastHelper.show(context, companion.getErrorMessage(resources, error));
    }

    @Override
    public void showToast(String query) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.noResultsCaption);
        // Sets the noResultsCaption text: for query "ann", the query key of no_results_found is
        // filled with "ann".
        Phrase phrase = Phrase.from((Context) this, R.string.no_results_found);
        phrase.put("query", (CharSequence) query);
        textView.setText(phrase.format());
    }

    @Override
    public void hideProgress() {
        this.progressDialogHelper.dismiss();
    }

    @Override
    public void showPagedData(LiveData<PagingState<UserWithRelationship>> liveData) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.userListView);
        // The adapter gets the subject itself, so the users it emits come out through
        // createChatWithUserSignals.
        recyclerView.setAdapter(new RelationshipListAdapter(liveData, getLifecycle(), this.userSelectionSubject));
        recyclerView.setLayoutManager(getLinearLayoutManager());
    }

    private final StableLinearLayoutManager getLinearLayoutManager() {
        Lazy lazy = this.linearLayoutManagerDelegate;
        KProperty property = delegatedProperties[0];
        return (StableLinearLayoutManager) lazy.getValue();
    }

    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view; a null result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Launches the screen with a bare Intent; no extras are read.
         */
        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, ChatRelationshipListActivity.class));
        }
    }
}
