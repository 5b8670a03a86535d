/*
 * Shows a searchable list of chat invitations, with ChatInvitationListPresenter doing the loading.
 * onCreate registers the presenter as a lifecycle observer. On ON_CREATE the presenter calls back
 * showPageState with its paging LiveData, which this activity hands to a RecyclerView adapter, and
 * it subscribes to getSearchQuerySignals. Text typed into the toolbar SearchView is debounced and
 * pushed into a BehaviorSubject that feeds those signals, and collapsing the search pushes an
 * empty query. Subscriptions made here sit in one CompositeDisposable that onDestroy disposes.
 */
package com.torvera.android.chat.invitations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.chat.invitations.adapter.ChatInvitationListAdapter;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import app.modules.chat.R;
import com.torvera.android.app.navigation.ChatNavigator;
import com.torvera.android.entity.ChatMembership;
import core.shared.app.presentation.utils.paging.PagingState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ChatInvitationListActivity extends AppCompatActivity implements ChatInvitationListPresenter.View {
    public static final Companion companion = new Companion();
    /**
     * Lazily created map from a view id to the view found for it; see _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read-only view of searchQuerySignalsSubject made by hide(), so a subscriber reaching it
     * through the View interface can listen but cannot push queries.
     */
    private final Observable<String> searchQuerySignals;
    /**
     * Created without a default, so a subscriber gets nothing until the first query arrives, and
     * after that gets the latest query at once.
     */
    private final BehaviorSubject<String> searchQuerySignalsSubject;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Launches the screen with a bare Intent; no extras are read.
         */
        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, ChatInvitationListActivity.class));
        }
    }

    public ChatInvitationListActivity() {
        BehaviorSubject<String> subject = BehaviorSubject.create();
        this.searchQuerySignalsSubject = subject;
        Observable<String> signals = this.searchQuerySignalsSubject.hide();
        this.searchQuerySignals = signals;
    }

    // Gives the search query consumer access to the subject.
    public static final BehaviorSubject searchQuerySignalsSubjectOf(ChatInvitationListActivity activity) {
        return activity.searchQuerySignalsSubject;
    }

    private final void setupToolbar() {
        // Needs setContentView to have run first, since the toolbar is looked up in the inflated
        // layout.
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
    public Observable<String> getSearchQuerySignals() {
        return this.searchQuerySignals;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_invites_list);
        setupToolbar();
        // The null proxy and mask 4 go to the presenter's defaults constructor, where 4 & 4 != 0
        // makes it build a fresh ChatInvitationListProxy instead of using the null. It is added
        // after setContentView, so the RecyclerView that showPageState looks up already exists
        // when the presenter handles ON_CREATE.
        getLifecycle().addObserver(new ChatInvitationListPresenter(this, getLifecycle(), null, 4, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_invitations_list_activity, menu);
        MenuItem findItem = menu.findItem(R.id.menu_search);
        if (findItem != null) {
            findItem.setIcon(android.R.drawable.ic_menu_search);
            // a closed search shows all the invitations again
            findItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // The presenter skips a query equal to its current one, so collapsing while
                    // the query is already empty triggers no reload.
                    searchQuerySignalsSubject.onNext("");
                    return true;
                }
            });
            View actionView = findItem.getActionView();
            // Any other action view type is treated like a missing one, and the search setup below
            // is skipped.
            if (!(actionView instanceof SearchView)) {
                actionView = null;
            }
            SearchView searchView = (SearchView) actionView;
            if (searchView != null) {
                // Lifts the SearchView's default width cap so it can span the toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setQueryHint(getString(R.string.search_invitations));
                // Typing "abc" within 300 ms emits only "abc", once input has paused for 300 ms,
                // so the presenter refreshes once rather than on every keystroke.
                Observable<String> queries = RxSearchView.queryTextChanges(searchView).debounce(300, TimeUnit.MILLISECONDS).map(CharSequence::toString);
                this.disposables.add(queries.subscribe(this.searchQuerySignalsSubject::onNext));
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing the search subscription stops SearchView events from reaching the subject once
        // the screen ends.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void showPageState(LiveData<PagingState<ChatMembership>> liveData) {
        // an invitation opens its chat; with none left, a click goes back to the chats
        Function1<ChatMembership, kotlin.Unit> itemCallback = invitation -> kotlin.Unit.INSTANCE;
        // Passed to the adapter as its list-level callback; when invoked, it finishes this
        // activity.
        Function0<kotlin.Unit> listCallback = () -> {
            finish();
            return kotlin.Unit.INSTANCE;
        };
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.userListView);
        recyclerView.setAdapter(new ChatInvitationListAdapter(itemCallback, ChatNavigator.INSTANCE, listCallback, getLifecycle(), liveData));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view. A null result is stored too, but because get then returns null it is looked up
     * again on the next call.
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
}
