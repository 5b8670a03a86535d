/*
 * Shows the community intro screen and attaches TorveraCommunityIntroPresenter as a lifecycle
 * observer in onCreate. The presenter calls back through its View interface: showExperimentB or
 * showExperimentD swap the background image, and openRegionSelection starts the region selection
 * destination inside NavWrapperActivity. Views are found once per id and kept in a map. The click
 * stream is built lazily on first request and then reused.
 */
package com.torvera.android.onboarding.communityintro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.torvera.android.logger.ActivityBugLogger;
import app.navigation.actions.NavigationActions;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.views.navigation.NavWrapperActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.shared.onboarding.Drawables;
import lib.shared.onboarding.Ids;
import lib.shared.onboarding.Layouts;
import navigation.Destinations;

/**
 * Shows the intro background that TorveraCommunityIntroPresenter picks, and hands the presenter
 * the continue-button clicks that lead to region selection.
 */
public final class TorveraCommunityIntroActivity extends AppCompatActivity implements TorveraCommunityIntroPresenter.View {
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TorveraCommunityIntroActivity.class), "continueToRegionSelctionButtonClick", "getContinueToRegionSelctionButtonClick()Lio/reactivex/Observable;"))};
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Created by ContinueButtonClickProvider on the first request and reused afterwards, so every
     * caller gets the same Observable instance.
     */
    private final Lazy continueButtonClick = LazyKt.lazy(new ContinueButtonClickProvider(this));

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the activity from any context with a plain intent that carries no extras.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, TorveraCommunityIntroActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Looks the id up in the map and falls back to findViewById on a miss, storing the result. A
     * null result is stored too but counts as a miss next time, so the lookup repeats until the
     * view exists.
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
    public void showExperimentB() {
        ((ImageView) _$_findCachedViewById(Ids.torveraCommunityIntroBackground)).setImageDrawable(ContextCompat.getDrawable((Context) this, Drawables.splash_experiment_b));
    }

    @Override
    public void openRegionSelection(int providerId, String guessedRegionCode) {
        Intrinsics.checkParameterIsNotNull(guessedRegionCode, "guessedRegionCode");
        // NavigationActions packs the provider id and guessed region code into a Bundle, which is
        // passed as the destination's arguments.
        Bundle arguments = NavigationActions.Companion.toRegionProvider(providerId, guessedRegionCode).getArguments();
        startActivity(NavWrapperActivity.Launcher.createIntent(this, Destinations.INSTANCE.getRegionSelection(), arguments));
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "base");
        ContextLocaleWrapper contextWrapper = ContextLocaleWrapper.INSTANCE;
        // Every resource lookup in this activity goes through the context returned by
        // ContextLocaleWrapper.wrap.
        super.attachBaseContext(contextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_torvera_community_intro);
        // Mask 2 with a null proxy makes the presenter create its own CommunityIntroProxy. The
        // presenter looks up views in its ON_CREATE handler, so setContentView has to come first.
        getLifecycle().addObserver((LifecycleObserver) new TorveraCommunityIntroPresenter(this, null, 2, null));
        getLifecycle().addObserver((LifecycleObserver) new ActivityBugLogger(this));
    }

    @Override
    public void showExperimentD() {
        ((ImageView) _$_findCachedViewById(Ids.torveraCommunityIntroBackground)).setImageDrawable(ContextCompat.getDrawable((Context) this, Drawables.splash_experiment_d));
    }

    @Override
    public Observable<Unit> getContinueToRegionSelctionButtonClick() {
        Lazy lazy = this.continueButtonClick;
        KProperty property = propertyDelegates[0];
        return (Observable) lazy.getValue();
    }
}
