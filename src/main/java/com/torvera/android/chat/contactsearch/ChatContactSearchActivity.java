/*
 * Lets the user search contacts, pick several of them and hand the picks on as chats. The picked
 * users live in selectedUsersSubject: each toggle from the result list or the chip strip writes a
 * new list there, then refreshes the strip, the start item and the toggled row. The search text
 * goes into searchQuerySubject, which ChatContactSearchPresenter reads to reload its pages, which
 * it hands back through showUserPages and showNoResults. A click on the start item emits the
 * current picks on userSelectionConfirmed. The presenter turns them into chats and calls
 * returnSelectedChats, which ends the screen with them as its result.
 */
package com.torvera.android.chat.contactsearch;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.chat.R;
import com.torvera.android.chat.creategroup.adapter.GroupChatMembersAdapter;
import com.torvera.android.chat.creategroup.adapter.UserSearchAdapter;
import com.torvera.android.chat.relationships.ChatRelationshipListProxy;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import core.shared.app.presentation.utils.paging.PagedResults;
import core.shared.app.presentation.utils.paging.PagingState;
import android.animation.ValueAnimator;
import kotlin.Unit;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.jakewharton.rxbinding3.view.RxView;
import com.squareup.phrase.Phrase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatContactSearchActivity extends AppCompatActivity implements ChatContactSearchPresenter.View {
    /**
     * Holds the search-text and start-click subscriptions made when the menu is built; all are
     * disposed together in onDestroy.
     */
    private final CompositeDisposable disposables;
    private final ProgressDialogHelper progressDialogHelper;

    /**
     * Emits the picked list once per accepted start click; the presenter only sees it through the
     * hidden userSelectionConfirmed, so it cannot push into it.
     */
    private final PublishSubject<List<User>> userSelectionConfirmedSubject;
    private final Observable<List<User>> userSelectionConfirmed;
    /**
     * Starts as an empty string, so the presenter's paginator has a query before anything is
     * typed; collapsing the search item resets it to empty.
     */
    private final BehaviorSubject<String> searchQuerySubject;
    /**
     * Created with no default, so its value is null until the first toggle; every reader here
     * treats null the same as an empty list.
     */
    private final BehaviorSubject<List<User>> selectedUsersSubject;
    /**
     * Holds the start-chat item, not the search item; it stays null until the menu is built, which
     * is why setStartChatEnabled checks it.
     */
    private MenuItem searchMenuItem;
    private ObjectAnimator chevronAnimator;
    /**
     * Maps view ids to views found by findViewCached; it is created on first use.
     */
    private HashMap viewCache;

    private final Lazy linearLayoutManagerHorizontalDelegate;
    public static final Companion companion = new Companion();

    /**
     * Brings the screen in line with the current picks: the strip adapter gets the list, the strip
     * group shows only when something is picked, and the start item is enabled to match.
     */
    private final void updateMemberViews() {
        RecyclerView.Adapter adapter = ((RecyclerView) this.findViewCached(R.id.membersListView)).getAdapter();
        GroupChatMembersAdapter membersAdapter = adapter instanceof GroupChatMembersAdapter ? (GroupChatMembersAdapter) adapter : null;
        Collection collection;

        if (membersAdapter != null) {
            // A null value (nothing toggled yet) becomes an empty list, so the strip adapter never
            // receives null.
            collection = (Collection) this.getSelectedUsersSubject().getValue();
            if (collection == null) {
                collection = CollectionsKt.emptyList();
            }

            membersAdapter.setSelectedUsers((List) collection);
        }

        collection = (Collection) this.getSelectedUsersSubject().getValue();
        byte noSelection;
        if (collection != null && !collection.isEmpty()) {
            noSelection = 0;
        } else {
            noSelection = 1;
        }

        Group group = (Group) this.findViewCached(R.id.memberListGroup);
        // 8 is View.GONE and 0 is View.VISIBLE: with one user picked the strip shows, and after he
        // is dropped again it is removed from the layout.
        int visibility = noSelection != 0 ? 8 : 0;
        group.setVisibility(visibility);
        collection = (Collection) this.getSelectedUsersSubject().getValue();
        byte noSelectedUsers;
        if (collection != null && !collection.isEmpty()) {
            noSelectedUsers = 0;
        } else {
            noSelectedUsers = 1;
        }

        this.setStartChatEnabled(noSelectedUsers == 0);
    }

    /**
     * Both parts are optional because the menu may not exist yet; the isRunning checks keep
     * repeated calls from restarting the pulse or ending one that is not running.
     */
    private final void setStartChatEnabled(boolean value) {
        MenuItem menuItem = this.searchMenuItem;
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setEnabled(value);
            }
        }

        ObjectAnimator animator = this.chevronAnimator;
        if (animator != null) {
            ObjectAnimator anim = animator;
            if (value) {
                if (!anim.isRunning()) {
                    anim.start();
                }
            } else if (anim.isRunning()) {
                // Ending rather than cancelling moves the alpha to the last keyframe, 1.0, so the
                // chevron is not left half faded.
                anim.end();
            }
        }

    }

    /**
     * Runs once from onCreate, after setContentView, because every lookup here needs the inflated
     * layout.
     */
    private final void setupViews() {
        Toolbar headerToolbar = (Toolbar) this.findViewCached(R.id.headerToolbar);
        setSupportActionBar(headerToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // a picked user's chip drops him
        GroupChatMembersAdapter membersAdapter = new GroupChatMembersAdapter(user -> {
            toggleUser(user);
            return Unit.INSTANCE;
        });
        RecyclerView membersListView = (RecyclerView) this.findViewCached(R.id.membersListView);
        membersListView.setAdapter(membersAdapter);
        LinearLayoutManager layoutManager = this.getLinearLayoutManagerHorizontal();
        membersListView.setLayoutManager(layoutManager);
        // Nothing is picked at this point, so this hides the strip and sets the start item to
        // disabled.
        this.updateMemberViews();
    }

    @Override
    public Observable<List<User>> getUserSelectionConfirmed() {
        return this.userSelectionConfirmed;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource and string this screen loads goes through the wrapped context.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public void returnSelectedChats(List<Chat> chats) {
        Intent result = new Intent();
        // The chats are Parcelable (not Serializable), so the copy goes as a Parcelable list.
        ArrayList<Chat> selectedChats = new ArrayList<>(chats);
        result.putParcelableArrayListExtra("selected_chats_extra", selectedChats);
        // -1 is Activity.RESULT_OK; finishing after the transition lets any shared-element exit
        // animation play before the screen closes.
        this.setResult(-1, result);
        ActivityCompat.finishAfterTransition((Activity) this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like back, with no result set.
        this.onBackPressed();
        return true;
    }

    public BehaviorSubject<List<User>> getSelectedUsersSubject() {
        return this.selectedUsersSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat_contact_search);
        this.setupViews();

        Lifecycle lifecycle = this.getLifecycle();
        // Mask 12 sets bits 4 and 8, so the presenter replaces both null arguments with a new
        // ChatRelationshipListProxy and a paginator built on it. The presenter's ON_CREATE handler
        // calls showUserPages, which needs the layout already set above.
        lifecycle.addObserver(new ChatContactSearchPresenter((ChatContactSearchPresenter.View) this, lifecycle, (ChatRelationshipListProxy) null, (PagedResults) null, 12, (DefaultConstructorMarker) null));
        lifecycle = this.getLifecycle();
        ActivityBugLogger bugLogger = new ActivityBugLogger((Activity) this);
        // The bug logger follows the same lifecycle as the presenter.
        lifecycle.addObserver(bugLogger);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_chat_contact_search_activity, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_start_chat);
        if (menuItem != null) {
            // The start item is bound before the search item so that its initial enabled state is
            // set when the menu first appears.
            this.bindStartChatMenuItem(menuItem);
        }

        menuItem = menu.findItem(R.id.menu_group_search);
        if (menuItem != null) {
            MenuItem item = menuItem;
            item.setIcon(android.R.drawable.ic_menu_search);
            // a closed search lists everyone again
            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    // An empty query makes the presenter reload the full list after its debounce.
                    searchQuerySubject.onNext("");
                    return true;
                }
            });
            // The search field opens as soon as the menu is built, so the user can type at once.
            item.expandActionView();
            View actionView = item.getActionView();
            if (!(actionView instanceof SearchView)) {
                actionView = null;
            }

            SearchView searchView = (SearchView) actionView;
            if (searchView != null) {
                // Without this the SearchView keeps its default width cap and does not fill the
                // toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                CharSequence queryHint = this.getString(R.string.search_torvera);
                searchView.setQueryHint(queryHint);
                // queryTextChanges emits the field's current text on subscribe and then every
                // change; the presenter debounces these by 300 ms and drops repeats.
                Disposable disposable = RxSearchView.queryTextChanges(searchView).map(CharSequence::toString).subscribe(this.searchQuerySubject::onNext);
                this.disposables.add(disposable);
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops click and text events before the animator is torn down.
        this.disposables.dispose();
        // the pulse repeats without end: it stops with the screen
        if (this.chevronAnimator != null) {
            this.chevronAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public BehaviorSubject<String> getSearchQuerySubject() {
        return this.searchQuerySubject;
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.show((Context) this, R.string.loading);
    }

    /**
     * Keeps the start item, builds its pulse animator, picks the chevron for the layout direction
     * and turns its clicks into confirmations.
     */
    private final void bindStartChatMenuItem(MenuItem menuItem) {
        this.searchMenuItem = menuItem;
        View actionView = menuItem.getActionView();
        // The chevron pulses while the chats can be started.
        this.chevronAnimator = ObjectAnimator.ofFloat(actionView, "alpha", 1.0f, 0.4f, 1.0f).setDuration(1000L);
        this.chevronAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ImageView imageView = (ImageView) menuItem.getActionView().findViewById(R.id.menuItemImageView);
        if (imageView != null) {
            // In a right-to-left layout the chevron points left, so it always points toward the
            // reading direction's end.
            imageView.setImageResource(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? R.drawable.ic_chevron_left_in_circle : R.drawable.ic_chevron_right_in_circle);
        }

        actionView = menuItem.getActionView();
        Observable clicks = RxView.clicks(actionView);
        // the picked users are confirmed, once there is one
        Disposable disposable = clicks.filter(click -> getSelectedUsersSubject().getValue() != null && !getSelectedUsersSubject().getValue().isEmpty())
                .subscribe(click -> this.userSelectionConfirmedSubject.onNext(getSelectedUsersSubject().getValue()));
        this.disposables.add(disposable);
        Collection selectedUsers = (Collection) this.getSelectedUsersSubject().getValue();
        byte noSelection;
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            noSelection = 0;
        } else {
            noSelection = 1;
        }

        // Brings the new item in line with picks made before the menu was built.
        this.setStartChatEnabled(noSelection == 0);
    }

    @Override
    public void showInfoMessage(int resId) {
        // Posted through runOnUiThread so the presenter may call this from any thread.
        this.runOnUiThread(() -> ToastHelper.INSTANCE.show(this, resId));
    }

    @Override
    public void showError(Throwable error) {
        // The resources turn the throwable into a user-facing message; unlike the two message
        // methods below, this shows it on the calling thread.
        String message = HttpErrorMessages.Companion.getErrorMessage(this.getResources(), error);
        ToastHelper.INSTANCE.show((Context) this, message);
    }

    @Override
    public void showNoResults(String query) {
        TextView noResultsCaption = (TextView) this.findViewCached(R.id.noResultsCaption);
        // Fills the query key of the string resource; for "ann" the caption names ann as the
        // search with no matches.
        CharSequence message = Phrase.from((Context) this, R.string.no_results_found).put("query", query).format();
        noResultsCaption.setText(message);
    }

    @Override
    public void showErrorMessage(int message) {
        this.runOnUiThread(() -> ToastHelper.INSTANCE.show(this, message));
    }

    @Override
    public void showUserPages(LiveData<PagingState<User>> pageState) {
        RecyclerView userListView = (RecyclerView) this.findViewCached(R.id.userListView);
        Lifecycle lifecycle = this.getLifecycle();
        // Each call installs a new adapter, replacing any earlier one: a click picks a user or drops him.
        UserSearchAdapter userListAdapter = new UserSearchAdapter(pageState, lifecycle, user -> {
                    toggleUser(user);
                    return Unit.INSTANCE;
                }, this::isSelected);
        userListView.setAdapter(userListAdapter);
        Context context = (Context) this;
        // A new vertical layout manager goes with each new adapter.
        userListView.setLayoutManager(new LinearLayoutManager(context));
    }

    private boolean isSelected(User user) {
        List<User> selected = getSelectedUsersSubject().getValue();
        // Matching is by userId, not object identity, so a user object from a reloaded page still
        // counts as picked.
        return selected != null && CollectionsKt.any(selected, it -> it.getUserId().equals(user.getUserId()));
    }

    /** Picks the user, or drops him when picked; the strip, the start item and his row follow. */
    private void toggleUser(User user) {
        List<User> selected = getSelectedUsersSubject().getValue();
        // A fresh copy is built so the list the subject held before is never changed in place.
        List<User> updated = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        if (isSelected(user)) {
            // Removes every entry with that userId, so a duplicate pick is dropped in full.
            updated = CollectionsKt.filter(updated, it -> !it.getUserId().equals(user.getUserId()));
        } else {
            updated.add(user);
        }
        // The new list is published before updateMemberViews runs, because that method and
        // isSelected read it back from the subject.
        getSelectedUsersSubject().onNext(updated);
        updateMemberViews();
        // Only that user's row is redrawn, and only when the list shows a UserSearchAdapter.
        RecyclerView.Adapter adapter = ((RecyclerView) findViewCached(R.id.userListView)).getAdapter();
        if (adapter instanceof UserSearchAdapter) {
            ((UserSearchAdapter) adapter).updateUser(user);
        }
    }

    private final LinearLayoutManager getLinearLayoutManagerHorizontal() {
        Lazy delegate = this.linearLayoutManagerHorizontalDelegate;
        // The manager is created on the first call, which setupViews makes.
        return (LinearLayoutManager) delegate.getValue();
    }

    /**
     * Ids are boxed as map keys; a view that is not found is stored as null, so it is looked up
     * again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public ChatContactSearchActivity() {
        ProgressDialogHelper helper = new ProgressDialogHelper();
        // The progress helper observes the lifecycle from construction, before any lifecycle event
        // reaches the activity.
        getLifecycle().addObserver(helper);
        disposables = new CompositeDisposable();
        progressDialogHelper = helper;
        PublishSubject<List<User>> confirmedSubject = PublishSubject.create();
        userSelectionConfirmedSubject = confirmedSubject;
        // hide() gives out the stream without the subject's onNext, so only this activity can emit
        // confirmations.
        Observable<List<User>> confirmed = userSelectionConfirmedSubject.hide();
        userSelectionConfirmed = confirmed;
        BehaviorSubject<String> querySubject = BehaviorSubject.createDefault("");
        searchQuerySubject = querySubject;
        BehaviorSubject<List<User>> usersSubject = BehaviorSubject.create();
        selectedUsersSubject = usersSubject;
        // The lambda captures this activity; nothing is built until
        // getLinearLayoutManagerHorizontal first asks.
        linearLayoutManagerHorizontalDelegate = LazyKt.lazy(() -> new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    // Accessors used by the listener classes of this screen.
    public static final PublishSubject userSelectionConfirmedSubjectOf(ChatContactSearchActivity activity) {
        return activity.userSelectionConfirmedSubject;
    }

    public static final void callUpdateMemberViews(ChatContactSearchActivity activity) {
        // Gives code outside this class a way to run the private refresh of the strip and start
        // item.
        activity.updateMemberViews();
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
