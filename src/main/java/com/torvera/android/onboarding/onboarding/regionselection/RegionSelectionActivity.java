/*
 * Lets the user pick a region from a filterable list, with RegionSelectionPresenter attached as a
 * lifecycle observer and talking back through its View interface. Text typed in the filter goes
 * into a BehaviorSubject that the presenter reads, and the presenter returns rows through
 * displayRows. The starting provider id and region code come from the intent extras that
 * Companion.start sets, and they are read lazily. Picking a row stores it in the
 * RegionSelectionConfig shared with the presenter, closes this screen and starts the app launcher.
 */
package com.torvera.android.onboarding.onboarding.regionselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.TextViewKt;

import com.torvera.android.analyticscontract.puree.logs.LoginLog;
import com.torvera.android.core.region.Region;
import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.logger.LoggerComponent;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.views.logger.ActivityLogger;

import io.reactivex.subjects.BehaviorSubject;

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

import launcher.Launcher;
import lib.shared.onboarding.Ids;
import lib.shared.onboarding.Layouts;
import lib.shared.onboarding.Strings;

public final class RegionSelectionActivity extends AppCompatActivity implements RegionSelectionPresenter.View {
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegionSelectionActivity.class), "initialProviderId", "getInitialProviderId()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegionSelectionActivity.class), "initialRegionCode", "getInitialRegionCode()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegionSelectionActivity.class), "regionAdapter", "getRegionAdapter()Lcom/torvera/android/onboarding/onboarding/regionselection/RegionSelectionAdapter;"))};
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    private final Lazy adapterDelegate;
    /**
     * Read on first use rather than at construction, because the activity's intent is not yet set
     * while the constructor runs. A missing extra gives 0.
     */
    private final Lazy providerIdDelegate = LazyKt.lazy(() -> getIntent().getIntExtra("initialProviderKey", 0));
    /**
     * A missing extra gives null here, although Companion.start always puts a non-null value under
     * this key.
     */
    private final Lazy regionCodeDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("initialRegionCodeKey"));
    private final BehaviorSubject<String> regionFilterSubject;
    /**
     * One instance is shared: the presenter receives it in onCreate, and the item-selection
     * handler calls select on it.
     */
    private final RegionSelectionConfig presenterConfig = new RegionSelectionConfig(400);

    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity activity, int providerId, String initialRegionCode) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(initialRegionCode, "initialRegionCode");
            // These key names must match the ones the lazy extra readers above look up.
            activity.startActivity(new Intent(activity, RegionSelectionActivity.class).putExtra("initialProviderKey", providerId).putExtra("initialRegionCodeKey", initialRegionCode));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RegionSelectionActivity() {
        // Because the subject starts holding an empty string, a subscriber gets a current value
        // before any text is typed.
        BehaviorSubject filterSubject = BehaviorSubject.createDefault("");
        Intrinsics.checkExpressionValueIsNotNull(filterSubject, "BehaviorSubject.createDefault<String>(\"\")");
        this.regionFilterSubject = filterSubject;
        // The adapter is built on first use, and that same instance serves both the RecyclerView
        // and the selection stream.
        this.adapterDelegate = LazyKt.lazy(RegionSelectionAdapter::new);
    }

    private final RegionSelectionAdapter getRegionAdapter() {
        Lazy lazy = this.adapterDelegate;
        KProperty property = propertyDelegates[2];
        return (RegionSelectionAdapter) lazy.getValue();
    }

    private final void setupFilter() {
        // Each text typed is published for the presenter.
        TextViewKt.doAfterTextChanged((EditText) _$_findCachedViewById(Ids.regionSelectionFilter), text -> {
            regionFilterSubject.onNext(String.valueOf(text));
            return Unit.INSTANCE;
        });
    }

    private final void setupToolbar() {
        // The toolbar is found by id, so setContentView must already have run; the null check
        // covers a missing support action bar.
        setSupportActionBar((Toolbar) _$_findCachedViewById(Ids.regionSelectionToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle((CharSequence) getString(Strings.country_selection_title));
        }
    }

    /**
     * Uses the same per-id cache as the intro screen: a null lookup is stored but retried on the
     * next call.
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
    public int getInitialProviderId() {
        Lazy lazy = this.providerIdDelegate;
        KProperty property = propertyDelegates[0];
        return ((Number) lazy.getValue()).intValue();
    }

    @Override
    public String getInitialRegionCode() {
        Lazy lazy = this.regionCodeDelegate;
        KProperty property = propertyDelegates[1];
        return (String) lazy.getValue();
    }

    @Override
    public BehaviorSubject<String> getFilterTextChanges() {
        return this.regionFilterSubject;
    }

    @Override
    public String getLocalizedName(Region region) {
        Intrinsics.checkParameterIsNotNull(region, "provider");
        // Builds a context configured for the region's locale, so the string resolves in that
        // region's language rather than the app's. The resource is the same for every region; only
        // the locale differs.
        Context configurationContext = createConfigurationContext(Region.Companion.createConfiguration(region.getLocale()));
        String string = configurationContext.getString(Strings.region_selection_other_country);
        Intrinsics.checkExpressionValueIsNotNull(string, "this.createConfiguration…_selection_other_country)");
        return string;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar up arrow logs a cancel event with all other fields null, then goes back.
            // It returns true so the menu event stops here.
            LoggerComponent.INSTANCE.log(new LoginLog(LoginLog.Event.REGION_SELECTION_CANCEL, null, null, null, null, null, null, null, null));
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_region_selection);
        // The presenter receives this activity as its View along with the shared config.
        getLifecycle().addObserver((LifecycleObserver) new RegionSelectionPresenter(this, this.presenterConfig));
        LifecycleObserver logger = new ActivityBugLogger(this);
        getLifecycle().addObserver(logger);
        logger = new ActivityLogger(this);
        getLifecycle().addObserver(logger);
        setupFilter();
        setupToolbar();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(Ids.regionSelectionList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "regionSelectionList");
        // This is the first use of the lazy adapter, so the call here creates it.
        recyclerView.setAdapter(getRegionAdapter());
        // A country picked is stored, and the app starts again at its launcher.
        getRegionAdapter().getItemSelections().subscribe(item -> {
            this.presenterConfig.select(item);
            finish();
            new Launcher(this).launch(null);
        });
    }

    @Override
    public void displayRows(List<? extends AdapterItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "countryModelsListItems");
        View emptyView = _$_findCachedViewById(Ids.regionSelectionEmptyView);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "regionSelectionEmptyView");
        // 0 and 8 are View.VISIBLE and View.GONE, so the empty view shows only when the list has
        // no rows.
        emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        // toList gives the adapter a separate list, so later changes to the caller's list do not
        // reach it.
        getRegionAdapter().submitList(CollectionsKt.toList((Iterable) list));
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "base");
        // Every resource lookup in this activity goes through the context that
        // ContextLocaleWrapper.wrap returns.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(context));
    }
}
