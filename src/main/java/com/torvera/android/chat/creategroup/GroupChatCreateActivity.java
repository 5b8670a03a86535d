/*
 * Screen for picking people, either to start a new group chat or to add them to the chat passed in
 * the intent extra "chatKey". The user list and a horizontal strip of picked members both read and
 * change one selection held in selectedUsersSubject. Each add or remove also refreshes the strip,
 * the matching list row and the start item's enabled state and pulse. Tapping the start item, when
 * enough people are picked, pushes the selection into userSelectionSubject. The presenter sees
 * that through getSelectedUsers and turns it into a create or add request. Search text flows into
 * searchQuerySubject for the presenter's paging, and the presenter is attached in onCreate after
 * the layout, toolbar and strip are ready.
 */
package com.torvera.android.chat.creategroup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.app.navigation.ChatNavigator;
import com.torvera.android.chat.creategroup.adapter.GroupChatMembersAdapter;
import com.torvera.android.chat.creategroup.adapter.UserSearchAdapter;
import com.torvera.android.chat.details.ChatActivity;
import com.torvera.android.entity.Chat;
import com.torvera.android.entity.User;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.recyclerview.StableLinearLayoutManager;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.chat.R;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.jakewharton.rxbinding3.view.RxView;
import com.squareup.phrase.Phrase;
import core.shared.app.presentation.utils.paging.PagingState;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GroupChatCreateActivity extends AppCompatActivity implements GroupChatCreatePresenter.View {
    /**
     * View lookups by id, built on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Holds the menu's click and search subscriptions until onDestroy disposes them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Lazy holders for the vertical list and horizontal strip layout managers; each is built on
     * first use, so every showUsers call reuses the same vertical one.
     */
    private final Lazy linearLayoutManagerDelegate;
    private final Lazy linearLayoutManagerHorizontalDelegate;
    /**
     * The strip's callback drops the tapped member from the selection by the same path as a second
     * tap in the user list.
     */
    private final GroupChatMembersAdapter memberAdapter = new GroupChatMembersAdapter(user -> {
        removeSelectedUser(user);
        return Unit.INSTANCE;
    });
    /**
     * Null until onCreateOptionsMenu runs, as is startChatAnimator, so updateStartChatState checks
     * both before use.
     */
    private MenuItem startChatMenuItem;
    private ObjectAnimator startChatAnimator;
    private final ProgressDialogHelper progressDialogHelper;
    /**
     * Gets the selection only when the start item is tapped, not on every add or remove; the
     * presenter sees it through selectedUsersObservable.
     */
    private final PublishSubject<List<User>> userSelectionSubject;
    /**
     * Starts at the empty string, so getValue has a value from the first page load on; the
     * presenter's loader reads it at each load.
     */
    private final BehaviorSubject<String> searchQuerySubject;
    /**
     * Property descriptors for the lazy getters: index 0 is chat, 1 the vertical and 2 the
     * horizontal layout manager.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupChatCreateActivity.class),
                    "chat", "getChat()Lcom/torvera/android/entity/Chat;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupChatCreateActivity.class),
                    "linearLayoutManager",
                    "getLinearLayoutManager()Lcom/torvera/android/ui/commons/recyclerview/StableLinearLayoutManager;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupChatCreateActivity.class),
                    "linearLayoutManagerHorizontal",
                    "getLinearLayoutManagerHorizontal()Landroidx/recyclerview/widget/LinearLayoutManager;"))};
    public static final Companion companion = new Companion(null);
    /**
     * The live selection; it is created with no value, so getValue is null until the first add or
     * remove, which is why readers fall back to an empty list.
     */
    private final BehaviorSubject<List<User>> selectedUsersSubject;
    private final Observable<List<User>> selectedUsersObservable;
    /**
     * Read from the intent once, on first access; null when Companion.start opened the screen, and
     * that null selects new-group mode everywhere getChat is checked.
     */
    private final Lazy chatLazy = LazyKt.lazy(() -> (Chat) getIntent().getParcelableExtra("chatKey"));

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context returned by
        // ContextLocaleWrapper.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public Chat getChat() {
        Lazy lazy = this.chatLazy;
        KProperty property = delegatedProperties[0];
        return (Chat) lazy.getValue();
    }

    @Override
    public Observable<List<User>> getSelectedUsers() {
        return this.selectedUsersObservable;
    }

    /**
     * Each call wraps the invite button in a new click stream; the presenter asks for it once, in
     * its onCreate.
     */
    @Override
    public Observable<Unit> inviteClicks() {
        Button button = (Button) _$_findCachedViewById(R.id.inviteButton);
        return RxView.clicks(button);
    }

    /**
     * Finishing here keeps Back in the opened chat from returning to this picker.
     */
    @Override
    public void navigateToChat(Chat chat) {
        ChatActivity.companion.start(this, chat);
        finish();
    }

    /**
     * Runs whenever the menu is built; each run wires the start item and the search field again
     * and adds their subscriptions to disposables.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_chat_create_activity, menu);
        MenuItem startChatItem = menu.findItem(R.id.menu_start_chat);
        if (startChatItem != null) {
            setupStartChatItem(startChatItem);
        }
        MenuItem searchItem = menu.findItem(R.id.menu_group_search);
        if (searchItem != null) {
            searchItem.setIcon(android.R.drawable.ic_menu_search);
            // a closed search lists everyone again
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    searchQuerySubject.onNext("");
                    return true;
                }
            });
            View actionView = searchItem.getActionView();
            // An action view that is not a SearchView is treated as absent, and the search wiring
            // is skipped.
            if (!(actionView instanceof SearchView)) {
                actionView = null;
            }
            SearchView searchView = (SearchView) actionView;
            if (searchView != null) {
                // Lets the expanded search field use the full toolbar width.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setQueryHint(getString(R.string.search_torvera));
                // Every text change, each keystroke included, goes straight into
                // searchQuerySubject; the presenter does the debouncing and duplicate dropping.
                Disposable subscription = RxSearchView.queryTextChanges(searchView).map(CharSequence::toString)
                        .subscribe(this.searchQuerySubject::onNext);
                this.disposables.add(subscription);
            }
        }
        return true;
    }

    /**
     * Checks the cache first, then falls back to findViewById and stores the result; a stored null
     * reads as a miss, so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void hideLoading() {
        this.progressDialogHelper.dismiss();
    }

    /**
     * Unlike navigateToChat, this leaves the picker open beneath the chat.
     */
    @Override
    public void openChatScreen(Chat chat) {
        ChatNavigator.INSTANCE.openChat(this, chat);
    }

    @Override
    public void showChatLimitWarning() {
        ToastHelper.INSTANCE.show(this, getString(R.string.chat_limit_warning));
    }

    /**
     * The message text comes from HttpErrorMessages, which reads this screen's resources.
     */
    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion resolver = HttpErrorMessages.Companion;
        Resources resources = getResources();
        toastHelper.show(context, resolver.getErrorMessage(resources, error));
    }

    @Override
    public void showErrorMessageRes(int messageRes) {
        runOnUiThread(() -> ToastHelper.INSTANCE.show(this, messageRes));
    }

    @Override
    public void showLoading() {
        this.progressDialogHelper.show(this, R.string.loading);
    }

    @Override
    public void showMessageRes(int messageRes) {
        runOnUiThread(() -> ToastHelper.INSTANCE.show(this, messageRes));
    }

    /**
     * Phrase fills the "query" key in the string, so a search for anna puts anna into the caption.
     */
    @Override
    public void showNoResults(String query) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.noResultsCaption);
        Phrase phrase = Phrase.from(this, R.string.no_results_found);
        phrase.put("query", query);
        textView.setText(phrase.format());
    }

    @Override
    public void showUsers(LiveData<PagingState<User>> pageState) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.userListView);
        Lifecycle lifecycle = getLifecycle();
        // Each call builds a new adapter: a click picks a user, or drops him when picked.
        recyclerView.setAdapter(new UserSearchAdapter(pageState, lifecycle, user -> {
            if (isSelected(user)) {
                removeSelectedUser(user);
            } else {
                addSelectedUser(user);
            }
            return Unit.INSTANCE;
        }, this::isSelected));
        recyclerView.setLayoutManager(getLinearLayoutManager());
        // The spinner stays until the presenter's page observer passes a state whose loading flag
        // is false.
        setLoadingVisible(true);
    }

    /**
     * Matches by user id, not by object, so a user from a freshly loaded page still counts as
     * picked; false while no selection exists yet.
     */
    private boolean isSelected(User user) {
        List<User> list = this.selectedUsersSubject.getValue();
        return list != null && CollectionsKt.any(list, selected -> selected.getUserId().equals(user.getUserId()));
    }

    private final StableLinearLayoutManager getLinearLayoutManager() {
        Lazy lazy = this.linearLayoutManagerDelegate;
        KProperty property = delegatedProperties[1];
        return (StableLinearLayoutManager) lazy.getValue();
    }

    private final LinearLayoutManager getLinearLayoutManagerHorizontal() {
        Lazy lazy = this.linearLayoutManagerHorizontalDelegate;
        KProperty property = delegatedProperties[2];
        return (LinearLayoutManager) lazy.getValue();
    }

    /**
     * True with two or more people picked, or with at least one when adding to an existing chat. A
     * new group with 1 picked gives hasEnoughUsers false and addsToExistingChat false, so false;
     * an existing chat with 1 picked gives true.
     */
    private final boolean canCreateChat() {
        List<User> list = this.selectedUsersSubject.getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        boolean canCreate = true;
        boolean hasEnoughUsers = list.size() >= 2;
        // list.isEmpty() ^ true is the same as !list.isEmpty().
        boolean addsToExistingChat = getChat() != null && (list.isEmpty() ^ true);
        if (!hasEnoughUsers && !addsToExistingChat) {
            canCreate = false;
        }
        return canCreate;
    }

    /**
     * The presenter's page observer calls this with each state's loading flag.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        runOnUiThread(() -> ((ProgressBar) _$_findCachedViewById(R.id.loadingIndicator)).setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    private final void setupMembersList() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.membersListView);
        recyclerView.setAdapter(this.memberAdapter);
        // The strip scrolls sideways, unlike the vertical user list.
        recyclerView.setLayoutManager(getLinearLayoutManagerHorizontal());
        RecyclerView membersListView = (RecyclerView) _$_findCachedViewById(R.id.membersListView);
        // the strip shows while it has someone, at its end
        this.memberAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                membersListView.setVisibility(memberAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                // With 3 members it scrolls to position 2; with none, Math.max keeps the target at
                // 0 instead of -1.
                membersListView.scrollToPosition(Math.max(0, memberAdapter.getItemCount() - 1));
            }
        });
        // With an existing chat, its current members are handed to the strip before anyone is
        // picked.
        Chat chat = getChat();
        if (chat != null) {
            List<User> members = chat.getMembers();
            if (members != null) {
                this.memberAdapter.setMembers(members);
                this.memberAdapter.refreshMembers();
            }
        }
    }

    /**
     * Keeps the item and builds its pulse, then wires clicks; it is called from
     * onCreateOptionsMenu each time the menu is built.
     */
    private final void setupStartChatItem(MenuItem menuItem) {
        this.startChatMenuItem = menuItem;
        View actionView = menuItem.getActionView();
        // The item pulses while a chat can be started.
        this.startChatAnimator = ObjectAnimator.ofFloat(actionView, "alpha", 1.0f, 0.4f, 1.0f).setDuration(1000L);
        // Repeats until end or cancel is called, fading to 0.4 and back once a second.
        this.startChatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ImageView imageView = (ImageView) menuItem.getActionView().findViewById(R.id.menuItemImageView);
        if (imageView != null) {
            // The chevron points left in right-to-left layouts and right otherwise, so it always
            // points in the reading direction.
            imageView.setImageResource(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? R.drawable.ic_chevron_left_in_circle : R.drawable.ic_chevron_right_in_circle);
        }
        View clickView = menuItem.getActionView();
        // Taps are dropped while canCreateChat is false, so a tap that passes always sends a
        // non-empty selection.
        Disposable subscription = RxView.clicks(clickView).filter(click -> canCreateChat()).subscribe(click ->
                this.userSelectionSubject.onNext(this.selectedUsersSubject.getValue()));
        this.disposables.add(subscription);
        // Brings the new item in line with any selection made before the menu existed.
        updateStartChatState();
    }

    private final void setupToolbar() {
        // The toolbar must become the support action bar before its up arrow and title can be set.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.headerToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // With a chat given, the screen adds people to it, so the title changes to say so.
        if (getChat() != null) {
            ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setTitle((CharSequence) getString(R.string.add_people_title));
            }
        }
    }

    /**
     * Called after each selection change and when the start item is set up.
     */
    private final void updateStartChatState() {
        MenuItem menuItem = this.startChatMenuItem;
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                // A disabled view does not fire clicks, which backs up the canCreateChat filter on
                // the click stream.
                actionView.setEnabled(canCreateChat());
            }
        }
        ObjectAnimator objectAnimator = this.startChatAnimator;
        if (objectAnimator != null) {
            if (canCreateChat()) {
                // The isRunning checks keep a running pulse from restarting and a stopped one from
                // being ended twice.
                if (!objectAnimator.isRunning()) {
                    objectAnimator.start();
                }
            } else if (objectAnimator.isRunning()) {
                // end() rather than cancel() leaves the view at the last animated value, alpha
                // 1.0, instead of frozen half faded.
                objectAnimator.end();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before the setup steps, which look views up by id.
        setContentView(R.layout.activity_group_chat_create);
        setupToolbar();
        setupMembersList();
        Lifecycle lifecycle = getLifecycle();
        GroupChatCreatePresenter.View view = this;
        Lifecycle presenterLifecycle = getLifecycle();
        // 12 is a mask with bits 4 and 8 set, so the presenter builds its own proxy and paginator
        // in place of the two nulls.
        lifecycle.addObserver(new GroupChatCreatePresenter(view, presenterLifecycle, null, null, 12, null));
        getLifecycle().addObserver(new ActivityBugLogger(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the menu's click and search subscriptions as the screen goes away.
        this.disposables.dispose();
        // the pulse repeats without end: it stops with the screen
        if (this.startChatAnimator != null) {
            this.startChatAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Hands out the subject itself, so the presenter can read the current query with getValue as
     * well as observe changes.
     */
    @Override
    public BehaviorSubject<String> searchQuerySignals() {
        return this.searchQuerySubject;
    }

    public final BehaviorSubject<List<User>> getSelectedUsersSubject() {
        return this.selectedUsersSubject;
    }

    /**
     * Emits a new copy of the selection with the user appended rather than changing the previous
     * list. There is no duplicate check here; the list click calls it only for users not yet
     * picked.
     */
    private final void addSelectedUser(User user) {
        List<User> list = this.selectedUsersSubject.getValue();
        List<User> updated;
        if (list == null || (updated = CollectionsKt.toMutableList((Collection<User>) list)) == null) {
            updated = new ArrayList<>();
        }
        updated.add(user);
        this.selectedUsersSubject.onNext(updated);
        this.memberAdapter.setSelectedUsers(updated);
        updateStartChatState();
        // The user list has no adapter until showUsers runs, hence the type check; when one is
        // there, the changed user is passed to its updateUser.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.userListView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof UserSearchAdapter)) {
            adapter = null;
        }
        UserSearchAdapter userSearchAdapter = (UserSearchAdapter) adapter;
        if (userSearchAdapter != null) {
            userSearchAdapter.updateUser(user);
        }
    }

    /**
     * Keeps each entry whose id differs, so every copy of the user goes: [A, B, A] minus A gives
     * [B]. Removing someone not picked emits an unchanged copy.
     */
    private final void removeSelectedUser(User user) {
        List<User> list = this.selectedUsersSubject.getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        Collection<User> remaining = new ArrayList<>();
        for (User next : list) {
            if (!Intrinsics.areEqual(next.getUserId(), user.getUserId())) {
                remaining.add(next);
            }
        }
        List<User> updated = CollectionsKt.toMutableList(remaining);
        this.selectedUsersSubject.onNext(updated);
        this.memberAdapter.setSelectedUsers(updated);
        updateStartChatState();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.userListView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof UserSearchAdapter)) {
            adapter = null;
        }
        UserSearchAdapter userSearchAdapter = (UserSearchAdapter) adapter;
        if (userSearchAdapter != null) {
            userSearchAdapter.updateUser(user);
        }
    }

    @Override
    public void returnChatResult(Chat chat) {
        Intent intent = new Intent();
        intent.putExtra("chat", (Parcelable) chat);
        setResult(-1, intent);
    }

    /**
     * Static access to the private subject for code outside an instance; onAddUser and
     * onRemoveUser do the same for the private add and remove paths.
     */
    public static final PublishSubject userSelectionSubjectOf(GroupChatCreateActivity groupChatCreateActivity) {
        return groupChatCreateActivity.userSelectionSubject;
    }

    /**
     * Runs before onCreate, so the progress helper follows this activity's lifecycle from the
     * start.
     */
    public GroupChatCreateActivity() {
        ProgressDialogHelper helper = new ProgressDialogHelper();
        getLifecycle().addObserver(helper);
        this.progressDialogHelper = helper;
        PublishSubject<List<User>> publishSubject = PublishSubject.create();
        this.userSelectionSubject = publishSubject;
        // hide() lets the presenter observe the subject but not push into it.
        this.selectedUsersObservable = this.userSelectionSubject.hide();
        BehaviorSubject<String> querySubject = BehaviorSubject.createDefault("");
        this.searchQuerySubject = querySubject;
        this.linearLayoutManagerDelegate = LazyKt.lazy(() -> new StableLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.linearLayoutManagerHorizontalDelegate = LazyKt.lazy(() -> new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        BehaviorSubject<List<User>> usersSubject = BehaviorSubject.create();
        this.selectedUsersSubject = usersSubject;
    }

    public static final void onAddUser(GroupChatCreateActivity groupChatCreateActivity, User user) {
        groupChatCreateActivity.addSelectedUser(user);
    }

    public static final void onRemoveUser(GroupChatCreateActivity groupChatCreateActivity, User user) {
        groupChatCreateActivity.removeSelectedUser(user);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Sends no chat, so the screen opens in new-group mode.
         */
        public final void start(Activity activity) {
            activity.startActivity(new Intent((Context) activity, GroupChatCreateActivity.class));
        }

        /**
         * Passes the chat under "chatKey", the key chatLazy reads, with request code 20; the
         * answer comes back through returnChatResult.
         */
        public final void startForResult(Activity activity, Chat chat) {
            activity.startActivityForResult(new Intent((Context) activity, GroupChatCreateActivity.class)
                    .putExtra("chatKey", (Parcelable) chat), 20);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
