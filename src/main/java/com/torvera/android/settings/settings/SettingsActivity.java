/*
 * Shows the settings screen as a vertical list and carries out the navigation that the presenter
 * asks for. Callers launch it through Companion.start, which packs optional feedback parameters, a
 * Transition and a User into the Intent. onCreate reads the User back and passes it, with this
 * activity as the view, to a SettingsPresenter; it then registers that presenter and a bug logger
 * as lifecycle observers. The presenter pushes item lists through setSettingItems into a lazily
 * created adapter, and item clicks come back as the open* and sendFeedback calls. The Transition
 * read from the same Intent drives both the animation at start and the exit animation in finish.
 */
package com.torvera.android.settings.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.android.data.feedback.FeedbackParams;
import com.app.android.entity.User;
import app.util2.DeepLinkOpener;
import com.app.android.settings.SettingsNavigator;
import com.app.android.settings.views.adapters.SettingVisitableAdapter;
import com.app.android.settings.views.adapters.SettingVisitableAdapter.SettingVisitable;
import com.app.android.ui.BackPressHandler;
import com.torvera.android.settings.R;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.settings.about.AboutActivity;
import com.torvera.android.settings.settings.notification.NotificationPreferenceActivity;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.FeedbackSender;
import com.torvera.android.ui.views.image.Transition;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsActivity extends AppCompatActivity implements SettingsPresenter.View {
    /**
     * Kotlin property metadata for the three lazy delegates: index 0 is transition, 1 is
     * feedbackParams and 2 is settingVisitableAdapter. The getters below read these entries by
     * index, so this order must stay in step with them.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsActivity.class), "transition", "getTransition()Lcom/torvera/android/ui/views/image/Transition;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsActivity.class), "feedbackParams", "getFeedbackParams()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsActivity.class), "settingVisitableAdapter", "getSettingVisitableAdapter()Lcom/torvera/android/settings/views/adapters/SettingVisitableAdapter;"))};
    public static final Companion companion = new Companion(null);
    private final BackPressHandler backPressHandler = new BackPressHandler();
    /**
     * View lookup cache keyed by resource id, created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    private final Lazy adapterDelegate = LazyKt.lazy(SettingVisitableAdapter::new);
    /**
     * Read from the launching Intent only on first access; it is null when start was given no
     * FeedbackParams.
     */
    private final Lazy feedbackParamsDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("feedbackParamsKey"));
    /**
     * Falls back to Transition.STACK when the Intent has no transition extra, so getTransition
     * never returns null and finish can always run an exit animation.
     */
    private final Lazy transitionDelegate = LazyKt.lazy(() -> {
        Transition transition = (Transition) getIntent().getSerializableExtra("transitionKey");
        return transition != null ? transition : Transition.STACK;
    });

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the launch Intent, then calls apply on the transition with the caller's context.
         * feedbackParams may be null and is stored as its string form, while the other three
         * arguments are checked and throw if null.
         */
        public final void start(Context context, FeedbackParams feedbackParams, Transition transition, User user) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(transition, "transition");
            Intrinsics.checkParameterIsNotNull(user, "user");
            context.startActivity(new Intent(context, SettingsActivity.class).putExtra("feedbackParamsKey", feedbackParams != null ? feedbackParams.toString() : null).putExtra("transitionKey", (Serializable) transition).putExtra("userKey", (Parcelable) user));
            transition.apply(context);
        }
    }

    /**
     * Installs the layout's toolbar as the action bar and shows its up arrow; pressing that arrow
     * reaches onSupportNavigateUp, which goes through the same back handling as the system back
     * key.
     */
    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each lookup result is cached, including a null one, since HashMap accepts null values. A
     * cached null is still looked up again on the next call, because get returns null in that case
     * too.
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

    @Override
    public void openAbout() {
        AboutActivity.companion.start(this);
    }

    @Override
    public void openAppSettings() {
        SettingsNavigator.INSTANCE.openAppSettings((Context) this);
    }

    @Override
    public void openCommunityGuidelines() {
        // The three legal links (community guidelines, privacy policy and terms) all open a URL
        // from a string resource through DeepLinkOpener, each with the same false flag.
        DeepLinkOpener.INSTANCE.openUrl((Context) this, getString(R.string.community_guidelines_link), false);
    }

    @Override
    public void openLicenses() {
        SettingsNavigator.INSTANCE.openLicenses((Context) this);
    }

    @Override
    public void openNotificationPreferences() {
        startActivity(new Intent(this, NotificationPreferenceActivity.class));
    }

    @Override
    public void openPrivacyPolicy() {
        DeepLinkOpener.INSTANCE.openUrl((Context) this, getString(R.string.privacy_policy_link), false);
    }

    @Override
    public void openTermsOfService() {
        DeepLinkOpener.INSTANCE.openUrl((Context) this, getString(R.string.terms_of_service_link), false);
    }

    @Override
    public void openUserProfile(String id) {
        // Throws if id is null; the presenter calls this only after checking that the user's id is
        // non-null.
        Intrinsics.checkParameterIsNotNull(id, "id");
        SettingsNavigator.INSTANCE.openUserProfile((Context) this, id);
    }

    private final String getFeedbackParams() {
        Lazy lazy = this.feedbackParamsDelegate;
        KProperty property = delegatedProperties[1];
        return (String) lazy.getValue();
    }

    private final SettingVisitableAdapter getSettingVisitableAdapter() {
        Lazy lazy = this.adapterDelegate;
        KProperty property = delegatedProperties[2];
        return (SettingVisitableAdapter) lazy.getValue();
    }

    public final Transition getTransition() {
        Lazy lazy = this.transitionDelegate;
        KProperty property = delegatedProperties[0];
        return (Transition) lazy.getValue();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is wrapped before it is attached, so resources and strings looked up by
        // this activity come from the wrapped context.
        Intrinsics.checkParameterIsNotNull(context, "base");
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }

    @Override
    public void finish() {
        // The exit animation runs after super.finish() and uses the transition chosen at launch,
        // or STACK if none was given.
        super.finish();
        getTransition().applyExitTransition((Context) this);
    }

    @Override
    public void onBackPressed() {
        // The back handler gets the first chance to consume the press; the default back behaviour
        // runs only when the handler returns false.
        if (!this.backPressHandler.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        this.backPressHandler.attach(this);
        setupToolbar();
        ((RecyclerView) _$_findCachedViewById(R.id.settingList)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.settingList)).setAdapter(getSettingVisitableAdapter());
        // A missing userKey extra falls back to a new User(), so the presenter always receives a
        // non-null user.
        User user = (User) getIntent().getParcelableExtra("userKey");
        Lifecycle lifecycle = getLifecycle();
        // Mask 4 tells the defaulting constructor to create its own SettingsProxy in place of the
        // null passed here.
        SettingsPresenter settingsPresenter = new SettingsPresenter(this, user != null ? user : new User(), null, 4, null);
        // As an observer, the presenter receives ON_CREATE, ON_START and ON_DESTROY as the
        // activity moves through them. Its onCreate fills the list through setSettingItems, which
        // relies on the adapter set just above.
        lifecycle.addObserver((LifecycleObserver) settingsPresenter);
        Lifecycle loggerLifecycle = getLifecycle();
        loggerLifecycle.addObserver((LifecycleObserver) new ActivityBugLogger(this));
    }

    @Override
    public void sendFeedback() {
        // FeedbackSender receives the raw feedback string, which may be null, plus a fallback that
        // shows a short settings_no_email_app toast. The fallback returns Unit to satisfy the
        // Kotlin function type.
        FeedbackSender.INSTANCE.send(this, getFeedbackParams(), () -> {
            Toast.makeText(this, R.string.settings_no_email_app, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back key, including the back handler check;
        // returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void setSettingItems(List<? extends SettingVisitable> items) {
        // Passes each complete list the presenter builds to the adapter. The adapter is created
        // here on first access if onCreate has not already created it.
        Intrinsics.checkParameterIsNotNull(items, "items");
        getSettingVisitableAdapter().setItems(items);
    }
}
