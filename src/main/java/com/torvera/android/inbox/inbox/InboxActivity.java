/*
 * Hosts a paged inbox (or recipe-likes) list and forwards user actions to an InboxPresenter it
 * creates in onCreate. The presenter drives it through the View interface, binding page states,
 * opening screens and showing errors. Taps on list rows and on sender images are pushed into two
 * PublishSubjects and exposed as read-only Observables that the presenter subscribes to. The
 * chosen Mode arrives as the "modeKey" intent extra written by Companion.start and is read lazily
 * on first use.
 */
package com.torvera.android.inbox.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvera.android.inbox.inbox.adapter.InboxItemsAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import kotlin.Unit;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.torvera.android.ui.views.image.Transition;

import com.torvera.android.entity.Comment;
import com.torvera.android.entity.inbox.InboxItem;
import app.modules.core.entity.RecipeTarget;
import com.torvera.android.entity.User;
import app.modules.core.navigation.NotificationProcessor;
import core.shared.app.presentation.utils.paging.PagingState;
import app.inbox.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InboxActivity extends AppCompatActivity implements InboxPresenter.View {
    /**
     * Holds one KProperty for the lazily delegated "mode" property; the static initializer fills
     * it.
     */
    static final /* synthetic */ KProperty[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    /**
     * Maps view ids to views already looked up, created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    private final Observable<Pair<InboxItem, Integer>> inboxItemClicks;
    /**
     * Adapter callbacks push into this subject; the presenter only sees the hidden inboxItemClicks
     * view, so it cannot emit items itself.
     */
    private final PublishSubject<Pair<InboxItem, Integer>> inboxItemClicksSubject;
    /**
     * Lazy that resolves the Mode from the intent extra the first time getMode is called.
     */
    private final Lazy modeDelegate;
    private final Observable<Triple<InboxItem, Integer, User>> senderImageClicks;
    private final PublishSubject<Triple<InboxItem, Integer, User>> senderImageClicksSubject;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, Mode mode) {
            // Mode is an enum, so it is stored as a Serializable extra under "modeKey", the same
            // key the lazy mode lookup reads.
            context.startActivity(new Intent(context, InboxActivity.class).putExtra("modeKey", (Serializable) mode));
        }
    }

    public enum Mode {
        INBOX,
        LIKES
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the lazy delegate; the KProperty is fetched but not needed to get the value.
     */
    private final Mode getMode() {
        Lazy delegate = this.modeDelegate;
        KProperty property = delegatedProperties[0];
        return (Mode) delegate.getValue();
    }

    static {
        KProperty property = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InboxActivity.class), "mode", "getMode()Lcom/torvera/android/inbox/inbox/InboxActivity$Mode;"));
        delegatedProperties = new KProperty[]{property};
    }

    public InboxActivity() {
        this.inboxItemClicksSubject = PublishSubject.create();
        this.inboxItemClicks = this.inboxItemClicksSubject.hide();
        this.senderImageClicksSubject = PublishSubject.create();
        this.senderImageClicks = this.senderImageClicksSubject.hide();
        // The intent is read only when the lambda first runs, in onCreate or setupToolbar, not
        // during construction; with no "modeKey" extra the mode falls back to INBOX.
        this.modeDelegate = LazyKt.lazy(() -> getIntent().hasExtra("modeKey") ? (Mode) getIntent().getSerializableExtra("modeKey") : Mode.INBOX);
    }

    /**
     * Static accessor that gives code outside this class access to the private item-click subject.
     */
    public static final PublishSubject getInboxItemClicksSubject(InboxActivity activity) {
        return activity.inboxItemClicksSubject;
    }

    public static final PublishSubject getSenderImageClicksSubject(InboxActivity activity) {
        return activity.senderImageClicksSubject;
    }

    @Override
    public Observable<Triple<InboxItem, Integer, User>> getSenderImageClicks() {
        return this.senderImageClicks;
    }

    @Override
    public Observable<Pair<InboxItem, Integer>> getInboxItemClicks() {
        return this.inboxItemClicks;
    }

    @Override
    public void updateItemAt(int i) {
        // Looks the list up through the view cache rather than calling findViewById again.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.inboxItemList);
        RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
        // Falls back to null when the adapter is missing (before bindPageStates runs) or is of
        // another type, so the update is then skipped.
        InboxItemsAdapter adapter = (InboxItemsAdapter) (!(currentAdapter instanceof InboxItemsAdapter) ? null : currentAdapter);
        if (adapter != null) {
            adapter.updateItem(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before setupToolbar, which looks up the toolbar view in it.
        setContentView(R.layout.activity_inbox);
        setupToolbar();
        Lifecycle lifecycle = getLifecycle();
        InboxPresenter.View view = this;
        InboxProxy inboxProxy = new InboxProxy();
        Mode mode = getMode();
        Lifecycle presenterLifecycle = getLifecycle();
        // The trailing null and 16 tell the synthetic constructor to build its default paginator;
        // registering the presenter as an observer is what delivers its ON_CREATE, ON_START and
        // ON_DESTROY handlers.
        lifecycle.addObserver(new InboxPresenter(view, inboxProxy, mode, presenterLifecycle, null, 16, null));
        lifecycle = getLifecycle();
        Activity activity = this;
        lifecycle.addObserver(new ActivityBugLogger(activity));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        // Any item id other than this constant goes to the superclass; a match calls onBackPressed
        // and counts as handled.
        if (menuItem.getItemId() != 16908332) {
            handled = super.onOptionsItemSelected(menuItem);
        } else {
            onBackPressed();
        }
        return handled;
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The title depends on the mode: LIKES shows the recipe-likes string, INBOX shows the
            // inbox string.
            supportActionBar.setTitle((CharSequence) getString(getMode() == Mode.LIKES ? R.string.recipe_likes : R.string.inbox));
        }
    }

    @Override
    public void bindPageStates(LiveData<PagingState<InboxItem>> liveData) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.inboxItemList);
        // The click callbacks hand the clicked item on to the presenter.
        Function2<InboxItem, Integer, Unit> onItemClick = (item, position) -> { inboxItemClicksSubject.onNext(new Pair<>(item, position)); return Unit.INSTANCE; };
        Function3<InboxItem, Integer, User, Unit> onSenderImageClick = (item, position, sender) -> { senderImageClicksSubject.onNext(new Triple<>(item, position, sender)); return Unit.INSTANCE; };
        Lifecycle lifecycle = getLifecycle();
        // The adapter receives the two callbacks together with this activity's lifecycle and the
        // page-state LiveData.
        recyclerView.setAdapter(new InboxItemsAdapter(onItemClick, onSenderImageClick, lifecycle, liveData));
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        context = recyclerView.getContext();
        // Adds a vertical divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is the one returned by ContextLocaleWrapper, so later getString and
        // getResources calls read through it.
        super.attachBaseContext((Context) ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    public void openRecipe(String recipeId, Transition transition, SearchEventSource searchEventSource) {
        NotificationProcessor.INSTANCE.openRecipe((Context) this, recipeId, transition, searchEventSource);
    }

    @Override
    public void openRecipeFromTarget(String recipeId, RecipeTarget target, SearchEventSource searchEventSource) {
        // The processor takes the search source before the recipe id and target, so the arguments
        // are reordered here.
        NotificationProcessor.INSTANCE.openRecipeFromTarget((Context) this, searchEventSource, recipeId, target);
    }

    @Override
    public void openPrivateMessage(Comment comment) {
        NotificationProcessor.INSTANCE.openPrivateMessage((Context) this, comment);
    }

    @Override
    public void openUser(User user) {
        // Opening a user always uses the FADE_IN transition.
        NotificationProcessor.INSTANCE.openUser((Context) this, user, Transition.FADE_IN);
    }

    @Override
    public void openProfile(String meId) {
        NotificationProcessor.INSTANCE.openProfile((Context) this, meId);
    }

    @Override
    public void openUserProfile(String meId) {
        NotificationProcessor.INSTANCE.openUserProfile((Context) this, meId);
    }

    @Override
    public void openComment(Comment comment) {
        NotificationProcessor.INSTANCE.openComment((Context) this, comment);
    }

    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = this;
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        // HttpErrorMessages turns the throwable into a message using this activity's resources,
        // and the message is shown as a toast.
        toastHelper.show(context, companion.getErrorMessage(resources, error));
    }

    public View _$_findCachedViewById(int i) {
        // The cache map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A missing entry triggers findViewById; a null result is stored too, so an absent id is
        // looked up again on each call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
