/*
 * Runs the recipe search screen: a search view, a suggestions fragment and a pager of result tabs,
 * whose screen logic is handed to a SearchPresenter registered as a lifecycle observer in
 * onCreate. The activity talks to it through the SearchPresenter.View methods. Events leave as
 * RxJava streams: activity results, suggestion clicks, tab choices and focus requests are pushed
 * into PublishSubjects and exposed as hidden Observables, while query-change, submit, page-select
 * and close streams come from lazily built providers. View methods such as
 * showSuggestionsForQuery, showSearchResults and showSearchResultsForUser switch visibility
 * between the suggestions container and the tab layout plus pager. Launch extras (query, deep-link
 * flag, find method) are read by handleIntent on create and on each new intent, and the Companion
 * builds those intents and starts the activity with clear-top.
 */
package com.torvera.android.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.PagerAdapter;

import app.feature.core.premium.PremiumServiceDialog;

import com.torvera.android.logger.ActivityBugLogger;
import com.torvera.android.entity.CurrentUser;
import com.torvera.android.entity.SearchGuide;
import com.torvera.android.logger.SearchEventSource;
import com.torvera.android.logger.events.premium.PremiumServiceLog;
import com.torvera.android.search.recipeSearch.NewestRecipeSearchFragment;
import com.torvera.android.search.recipeSearch.PopularRecipeSearchFragment;
import com.torvera.android.search.recipeSearch.SearchGuidesHolder;
import com.torvera.android.search.suggestions.SuggestionsFragment;
import com.torvera.android.search.utils.views.RecipeSearchView;
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper;
import com.torvera.android.ui.commons.utils.HideKeyboardHelper;
import com.torvera.android.ui.commons.utils.ShowKeyboardHelper;
import com.torvera.android.ui.commons.utils.extensions.ViewExtensionsKt;
import com.torvera.android.ui.commons.views.components.TabPagerAdapter;
import com.torvera.android.ui.views.image.TransitionAnimation;
import com.sellevik.android.recipe.search.views.components.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Implements SearchPresenter.View, so each override here is a query or command the view contract
 * requires; the activity holds the widgets and streams, and the presenter created in onCreate
 * works through them.
 */
public final class SearchActivity extends AppCompatActivity implements SearchPresenter.View {
    /**
     * Property references filled in the static block, in a fixed order: 0 suggestionQuery, 1
     * openFromDeepLink, 2 intentActivity, 3 onPageSelectedSignals, 4 onCloseFromSearchViewSignals,
     * 5 onQueryChangeSignals, 6 onQuerySubmitSignals. The getters below read them by these
     * indexes, so the order here and those indexes must change together.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Map from view id to the View found for it, created on the first lookup in
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in setUpSuggestionsFragment during onCreate; every read checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    private SuggestionsFragment suggestionsFragment;

    /**
     * Set only in showSearchResultsForUser, so it stays null until results are first shown;
     * showSearchGuides skips it while null.
     */
    private NewestRecipeSearchFragment newestFragment;
    private PopularRecipeSearchFragment popularFragment;
    /**
     * Copied from the is_deep_link_flag extra by handleIntent; false when the intent has no
     * extras.
     */
    private boolean openFromDeepLink;
    /**
     * How the search was started; starts as KEYBOARD and is replaced on every handled intent.
     */
    private SearchEventSource findMethod = SearchEventSource.KEYBOARD;
    /**
     * Query returned by getQuery and written by setQuery; storeSuggestionQuery writes to the
     * delegate below and does not assign this field.
     */
    private String suggestionQuery;
    /**
     * Delegate that receives values from storeSuggestionQuery, created with an empty string for
     * both of its initial arguments.
     */
    private final ReadWriteProperty suggestionQueryProperty;
    /**
     * Each Lazy below is built on first access by a provider that holds this activity, and the
     * same value is returned on every later access.
     */
    private final Lazy openFromDeepLinkProperty;
    private final Lazy intentActivityProperty;
    private final Lazy onPageSelectedSignalsProperty;
    private final Lazy onCloseFromSearchViewSignalsProperty;
    private final Lazy onQueryChangeSignalsProperty;
    private final Lazy onQuerySubmitSignalsProperty;
    /**
     * Each subject is kept private for pushing events, and its hide() view is what the getters
     * return, so consumers can subscribe but cannot cast back to a Subject and emit.
     */
    private final PublishSubject<SearchPresenter.ActivityResultData> activityResultSignalsSubject;
    private final Observable<SearchPresenter.ActivityResultData> activityResultSignals;
    private final PublishSubject<Pair<String, SearchEventSource>> recipeSearchSuggestionClickSubject;
    private final Observable<Pair<String, SearchEventSource>> recipeSearchSuggestionClicks;
    private final PublishSubject<Integer> onTabSelectedSubject;
    private final Observable<Integer> onTabSelectedSignals;
    private final PublishSubject<Unit> onSearchRequestFocusSubject;
    private final Observable<Unit> onSearchRequestFocusSignals;

    /**
     * Builds the delegate, the six lazies and the four subject/observable pairs before any
     * lifecycle call, so the getters can run from onCreate on. Each checkExpressionValueIsNotNull
     * throws at once if a factory returned null.
     */
    public SearchActivity() {
        Delegates delegates = Delegates.INSTANCE;
        String initialValue = "";
        this.suggestionQueryProperty = (ReadWriteProperty)(new SuggestionQueryDelegate(initialValue, initialValue, this));
        this.suggestionQuery = "";
        this.openFromDeepLinkProperty = LazyKt.lazy((Function0)(new OpenFromDeepLinkProvider(this)));
        this.intentActivityProperty = LazyKt.lazy((Function0)(new IntentActivityProvider(this)));
        this.onPageSelectedSignalsProperty = LazyKt.lazy((Function0)(new PageSelectedSignalsProvider(this)));
        this.onCloseFromSearchViewSignalsProperty = LazyKt.lazy((Function0)(new CloseFromSearchViewSignalsProvider(this)));
        this.onQueryChangeSignalsProperty = LazyKt.lazy((Function0)(new QueryChangeSignalsProvider(this)));
        this.onQuerySubmitSignalsProperty = LazyKt.lazy((Function0)(new QuerySubmitSignalsProvider(this)));
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Se\u2026ter.ActivityResultData>()");
        this.activityResultSignalsSubject = subject;
        Observable observable = this.activityResultSignalsSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "activityResultSignalsSubject.hide()");
        this.activityResultSignals = observable;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Pair<String, SearchEventSource>>()");
        this.recipeSearchSuggestionClickSubject = subject;
        observable = this.recipeSearchSuggestionClickSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "recipeSearchSuggestionClickSubject.hide()");
        this.recipeSearchSuggestionClicks = observable;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Int>()");
        this.onTabSelectedSubject = subject;
        observable = this.onTabSelectedSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "onTabSelectedSubject.hide()");
        this.onTabSelectedSignals = observable;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Unit>()");
        this.onSearchRequestFocusSubject = subject;
        observable = this.onSearchRequestFocusSubject.hide();
        Intrinsics.checkExpressionValueIsNotNull(observable, "onSearchRequestFocusSubject.hide()");
        this.onSearchRequestFocusSignals = observable;
    }

    /**
     * Static accessor that reads the private deep-link flag from a given activity instance.
     */
    public static final boolean isOpenFromDeepLinkOf(SearchActivity activity) {
        return activity.openFromDeepLink;
    }

    /**
     * Static accessor that hands out the private focus subject itself, which can emit, not only
     * its hidden Observable.
     */
    public static final PublishSubject onSearchRequestFocusSubjectOf(SearchActivity activity) {
        return activity.onSearchRequestFocusSubject;
    }

    /**
     * Returns the fragment, or throws UninitializedPropertyAccessException when called before
     * setUpSuggestionsFragment has run.
     */
    public static final SuggestionsFragment suggestionsFragmentOf(SearchActivity activity) {
        SuggestionsFragment fragment = activity.suggestionsFragment;
        if (fragment != null) {
            return fragment;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("suggestionsFragment");
            throw null;
        }
    }

    /**
     * Reads launch extras into activity state. setIntent comes first so later getIntent calls see
     * this intent and not the one the activity was first started with.
     */
    private final void handleIntent(Intent intent) {
        this.setIntent(intent);
        String query;
        Bundle extras = intent.getExtras();
        // A missing bundle or a missing query key both give an empty query, so setQuery never gets
        // null.
        if (extras == null || (query = extras.getString("query")) == null) {
            query = "";
        }

        this.setQuery(query);
        extras = intent.getExtras();
        boolean isDeepLink;
        if (extras != null) {
            isDeepLink = extras.getBoolean("is_deep_link_flag");
        } else {
            isDeepLink = false;
        }

        // Must be set before the fallback below reads it, otherwise the deep-link default would
        // use the previous intent's flag.
        this.openFromDeepLink = isDeepLink;
        extras = intent.getExtras();
        Object serializable;
        if (extras != null) {
            serializable = extras.getSerializable("findMethodKey");
        } else {
            serializable = null;
        }

        // A value under findMethodKey that is not a SearchEventSource is treated as absent, so the
        // cast below cannot fail.
        if (!(serializable instanceof SearchEventSource)) {
            serializable = null;
        }

        SearchEventSource findMethod = (SearchEventSource)serializable;
        // Fallback when no valid find method was passed: startFromDeepLink sets the flag but no
        // findMethodKey, giving SEARCH_DEEP_LINK; startFromActivity sets neither, giving KEYBOARD.
        if (findMethod == null) {
            if (this.openFromDeepLink) {
                findMethod = SearchEventSource.SEARCH_DEEP_LINK;
            } else {
                findMethod = SearchEventSource.KEYBOARD;
            }
        }

        this.setFindMethod(findMethod);
    }

    /**
     * Finishes and then applies the fade; onBackPressed uses this as its last step, while
     * closeScreen finishes without the fade.
     */
    private final void finishWithTransition() {
        this.finish();
        TransitionAnimation.FADE_IN.apply((Context)this);
    }

    /**
     * Hides the tab layout, pager and suggestions container together; callers then make visible
     * only what their state needs.
     */
    private final void hideSearchViews() {
        TabLayout tabLayout = (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "searchTabLayout");
        tabLayout.setVisibility(View.GONE);
        RtlViewPager pager = (RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "searchViewPager");
        pager.setVisibility(View.GONE);
        FrameLayout layout = (FrameLayout)this._$_findCachedViewById(R.id.suggestionsFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "suggestionsFrameLayout");
        layout.setVisibility(View.GONE);
    }

    /**
     * Gives the fragment the click and tab subjects, so its suggestion clicks and tab choices come
     * out of recipeSearchSuggestionClicks and onTabSelectedSignals. replace swaps out whatever
     * fragment the container held, and the focus listener is attached to the EditText inside the
     * search view.
     */
    private final void setUpSuggestionsFragment() {
        this.suggestionsFragment = SuggestionsFragment.Companion.newInstance(this.recipeSearchSuggestionClickSubject, this.onTabSelectedSubject);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
        int containerId = R.id.suggestionsFrameLayout;
        SuggestionsFragment fragment = this.suggestionsFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("suggestionsFragment");
            throw null;
        }

        transaction.replace(containerId, (Fragment)fragment);
        transaction.commit();
        RecipeSearchView searchView = (RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "recipeSearchView");
        EditText queryEditText = (EditText)searchView.findViewById(R.id.queryEditText);
        queryEditText.setOnFocusChangeListener((View.OnFocusChangeListener)(new QueryFocusChangeListener(this)));
    }

    /**
     * Shows the up arrow; taps on it come back through onSupportNavigateUp.
     */
    private final void setUpToolbar() {
        this.setSupportActionBar((Toolbar)this._$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Hides the keyboard for the query EditText nested inside the search view, not for the search
     * view itself.
     */
    public void hideKeyboard() {
        HideKeyboardHelper helper = HideKeyboardHelper.INSTANCE;
        RecipeSearchView searchView = (RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "recipeSearchView");
        EditText queryEditText = (EditText)searchView.findViewById(R.id.queryEditText);
        Intrinsics.checkExpressionValueIsNotNull(queryEditText, "recipeSearchView.queryEditText");
        helper.hide(queryEditText);
    }

    @Override
    public boolean isSearchScreenVisible() {
        // Reports whether the search view says it is open.
        return ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).isOpen();
    }

    @Override
    public void showPeopleTab() {
        // Pushes the current query into the delegate before switching the hint to the people
        // placeholder.
        this.storeSuggestionQuery(this.getQuery());
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).setHint(R.string.placeholder_search_people);
    }

    @Override
    public Observable<Unit> onSearchRequestFocus() {
        return this.onSearchRequestFocusSignals;
    }

    @Override
    public Observable<Pair<String, SearchEventSource>> onRecipeSearchSuggestionSelected() {
        return this.recipeSearchSuggestionClicks;
    }

    /**
     * Finishes without the fade used by finishWithTransition.
     */
    public void closeScreen() {
        this.finish();
    }

    @Override
    public void showSearchScreen() {
        // Pushes the current query into the delegate, then shows only the suggestions container;
        // the tab layout and pager are left as they were.
        this.storeSuggestionQuery(this.getQuery());
        FrameLayout layout = (FrameLayout)this._$_findCachedViewById(R.id.suggestionsFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "suggestionsFrameLayout");
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // Wraps the base context before the activity uses it, so resources resolve through the
        // wrapped context for the whole lifetime.
        super.attachBaseContext(ContextLocaleWrapper.INSTANCE.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the same staged back logic as the system back button;
        // returning true marks the event as handled.
        this.onBackPressed();
        return true;
    }

    @Override
    public SearchEventSource getSearchSource() {
        // Returns the source last set by handleIntent, or the KEYBOARD default.
        return this.findMethod;
    }

    @Override
    public void showRecipesTab() {
        // Same as showPeopleTab, but switches the hint to the recipe placeholder.
        this.storeSuggestionQuery(this.getQuery());
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).setHint(R.string.placeholder_search_view);
    }

    public void showKeyboard() {
        ShowKeyboardHelper helper = ShowKeyboardHelper.INSTANCE;
        RecipeSearchView searchView = (RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView);
        Intrinsics.checkExpressionValueIsNotNull(searchView, "recipeSearchView");
        EditText queryEditText = (EditText)searchView.findViewById(R.id.queryEditText);
        helper.show(queryEditText);
    }

    @Override
    public void showTab(int position) {
        // Moves the pager to the given page; it has effect only after showSearchResultsForUser has
        // set an adapter.
        RtlViewPager pager = (RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "searchViewPager");
        pager.setCurrentItem(position);
    }

    @Override
    public Observable<SearchPresenter.ActivityResultData> onActivityResult() {
        return this.activityResultSignals;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Wraps each result, including a null data intent, and emits it; a PublishSubject gives it
        // only to subscribers present at that moment, so results arriving with no subscriber are
        // lost.
        this.activityResultSignalsSubject.onNext(new SearchPresenter.ActivityResultData(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Back works in three stages: if the query field has focus, only the focus is cleared;
        // otherwise, if the result pager is visible, the screen returns to empty suggestions;
        // otherwise the activity finishes with a fade. Example: from results with the field
        // unfocused, one press shows empty suggestions and focuses the field, the next press
        // clears focus, and a third press, with the pager now hidden, closes the screen.
        if (((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).hasQueryFocus()) {
            ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).clearQueryFocus();
        } else {
            RtlViewPager pager = (RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager);
            Intrinsics.checkExpressionValueIsNotNull(pager, "searchViewPager");
            // Results are showing: go back to the empty suggestions state
            if (pager.getVisibility() == 0) {
                // The empty query goes to both the field and the delegate, then the search view is
                // cleared and suggestions are shown for the empty query before focus is requested
                // again.
                String emptyQuery = "";
                this.setQuery(emptyQuery);
                this.storeSuggestionQuery(emptyQuery);
                ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).clear();
                this.showSuggestionsForQuery(emptyQuery);
                ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).requestQueryFocus();
            } else {
                this.finishWithTransition();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any cached lookup, since setUpToolbar and
        // setUpSuggestionsFragment both look up views. The presenter and the bug logger are added
        // as lifecycle observers, so they follow the activity's lifecycle events from here on.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recipe_search);
        this.getLifecycle().addObserver((LifecycleObserver)(new SearchPresenter((SearchPresenter.View)this, new SearchPresenterDependencies())));
        this.getLifecycle().addObserver((LifecycleObserver)(new ActivityBugLogger((Activity)this)));
        this.setUpToolbar();
        this.setUpSuggestionsFragment();
        Intent intent = this.getIntent();
        // The intent is read after the views and the fragment exist; getIntent can be null, and
        // then the defaults set in the constructor remain.
        if (intent != null) {
            this.handleIntent(intent);
        }

        // Fade in this activity with no animation on the screen it covers.
        this.overridePendingTransition(R.anim.fade_in, R.anim.nothing);
    }

    @Override
    protected void onDestroy() {
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads extras from the new intent, then pushes the new query into the delegate and the
        // search view; with a null intent the current query is pushed again.
        super.onNewIntent(intent);
        if (intent != null) {
            this.handleIntent(intent);
        }

        this.storeSuggestionQuery(this.getQuery());
        this.setQueryText(this.getQuery());
    }

    @Override
    public String getQuery() {
        // Returns the field written by setQuery, which is not changed by storeSuggestionQuery.
        return this.suggestionQuery;
    }

    /**
     * Shows the suggestions container alone and passes the query to the fragment; throws if called
     * before setUpSuggestionsFragment.
     */
    public void showSuggestionsForQuery(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.hideSearchViews();
        FrameLayout layout = (FrameLayout)this._$_findCachedViewById(R.id.suggestionsFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "suggestionsFrameLayout");
        layout.setVisibility(View.VISIBLE);
        TabLayout tabLayout = (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "searchTabLayout");
        tabLayout.setVisibility(View.GONE);
        SuggestionsFragment fragment = this.suggestionsFragment;
        if (fragment != null) {
            fragment.updateQuery(query);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("suggestionsFragment");
            throw null;
        }
    }

    @Override
    public void setQuery(String suggestionQuery) {
        Intrinsics.checkParameterIsNotNull(suggestionQuery, "<set-?>");
        this.suggestionQuery = suggestionQuery;
    }

    @Override
    public Observable<Integer> onTabSelected() {
        return this.onTabSelectedSignals;
    }

    /**
     * Rejects null with an exception before replacing the stored source.
     */
    public void setFindMethod(SearchEventSource findMethod) {
        Intrinsics.checkParameterIsNotNull(findMethod, "<set-?>");
        this.findMethod = findMethod;
    }

    /**
     * The tag lookup stops a second dialog from stacking on repeated taps; the log event is sent
     * only when a new dialog is actually created. The tab position goes to both the confirm and
     * the cancel action, and adding under the same tag is what later lookups find.
     */
    @Override
    public void displayPromotePsDialog(final int position) {
        Fragment existingDialog = getSupportFragmentManager().findFragmentByTag("PremiumServiceDialog");
        if (existingDialog == null) {
            PremiumServiceDialog dialog = PremiumServiceDialog.Companion.newInstance(SearchEventSource.RECIPE_SEARCH);
            dialog.setOnConfirm((Function0)(new PremiumDialogConfirmAction(this, position)));
            dialog.setOnCancel((Function0)(new PremiumDialogCancelAction(this, position)));
            PremiumServiceDialog.Companion.logEvent(PremiumServiceLog.Event.TAP_POPULARITY_TAB);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(transaction, "transaction");
            transaction.add((Fragment)dialog, "PremiumServiceDialog");
            transaction.commit();
        }
    }

    @Override
    public void showSearchResults(String query, SearchEventSource findMethod, boolean hasRecipeSearchTab) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(findMethod, "findMethod");
        this.hideSearchViews();
        TabLayout tabLayout = (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "searchTabLayout");
        tabLayout.setVisibility(hasRecipeSearchTab ? 0 : 8);
        RtlViewPager pager = (RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "searchViewPager");
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResultsForUser(CurrentUser myself, String keyword, SearchEventSource findMethod, boolean hasPopularityTab) {
        Intrinsics.checkParameterIsNotNull(myself, "myself");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(findMethod, "findMethod");
        NewestRecipeSearchFragment newest = NewestRecipeSearchFragment.Companion.newInstance(keyword, findMethod, myself);
        this.newestFragment = newest;
        PopularRecipeSearchFragment popular = PopularRecipeSearchFragment.Companion.newInstance(keyword, findMethod, myself);
        this.popularFragment = popular;
        Context context = (Context)this;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        TabPagerAdapter adapter = new TabPagerAdapter(context, fragmentManager);
        if (hasPopularityTab) {
            adapter.addPage((Fragment)newest, R.string.newest);
            adapter.addPage((Fragment)popular, R.string.popular);
            ((TabLayout)this._$_findCachedViewById(R.id.searchTabLayout)).setupWithViewPager((RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager));
        } else {
            adapter.addPage((Fragment)newest, null);
        }

        RtlViewPager pager = (RtlViewPager)this._$_findCachedViewById(R.id.searchViewPager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "searchViewPager");
        pager.setAdapter((PagerAdapter)adapter);
        TabLayout searchTabLayout = (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(searchTabLayout, "searchTabLayout");
        // The loop runs i from 0 through tabCount inclusive, and indexes with no tab are skipped
        // by the null check. Example with two tabs: i=0 newest, icon hidden; i=1 popular, icon
        // shown; i=2 has no tab; then i equals tabCount and the loop ends.
        int tabCount = searchTabLayout.getTabCount();
        // Give every tab a custom view; only the popular tab shows the premium icon
        if (0 <= tabCount) {
            int i = 0;

            while(true) {
                TabLayout tabs = (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout);
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_search_tabs, (TabLayout)this._$_findCachedViewById(R.id.searchTabLayout), false);
                    View premiumIcon = view.findViewById(R.id.search_tab_premium_icon);
                    Intrinsics.checkExpressionValueIsNotNull(premiumIcon, "view.findViewById<View>(\u2026.search_tab_premium_icon)");
                    Intrinsics.checkExpressionValueIsNotNull(tab, "it");
                    // The premium icon is chosen by comparing the tab text with the popular
                    // string, so it follows the label, not the position.
                    boolean isPopularTab = Intrinsics.areEqual(tab.getText(), this.getString(R.string.popular));
                    ViewExtensionsKt.setVisible(premiumIcon, isPopularTab);
                    tab.setCustomView(view);
                }

                if (i == tabCount) {
                    break;
                }

                ++i;
            }
        }

    }

    @Override
    public void showSearchGuides(List<SearchGuide> searchGuides) {
        Intrinsics.checkParameterIsNotNull(searchGuides, "searchGuides");
        SearchGuidesHolder holder = (SearchGuidesHolder)this.newestFragment;
        if (holder != null) {
            holder.showSearchGuides(searchGuides);
        }

        holder = (SearchGuidesHolder)this.popularFragment;
        if (holder != null) {
            holder.showSearchGuides(searchGuides);
        }

    }

    @Override
    public void setQueryText(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.setQuery(query);
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).restoreQuery(query, this.getSearchSource());
    }

    @Override
    public void showSearchResults(String query, SearchEventSource source) {
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).restoreQuery(query, source);
    }

    @Override
    public void clearSearch() {
        ((RecipeSearchView)this._$_findCachedViewById(R.id.recipeSearchView)).clear();
        this.setQuery("");
        this.showSuggestionsForQuery("");
    }

    @Override
    public void clearSuggestions() {
        // Empties only the delegate; the field read by getQuery keeps its value.
        this.storeSuggestionQuery("");
    }

    @Override
    public void hideSearchScreen() {
        // Hides the suggestions container; unlike hideSearchViews, the tab layout and pager keep
        // their visibility.
        this._$_findCachedViewById(R.id.suggestionsFrameLayout).setVisibility(View.GONE);
    }

    private final void storeSuggestionQuery(String query) {
        // Writes through the delegate with the property reference at index 0.
        this.suggestionQueryProperty.setValue(this, delegatedProperties[0], query);
    }

    @Override
    public Observable<String> onQueryChange() {
        // Returns the stream built on the first call; later calls get the same instance, and index
        // 5 matches this property.
        Lazy lazy = this.onQueryChangeSignalsProperty;
        KProperty property = delegatedProperties[5];
        return (Observable)lazy.getValue();
    }

    @Override
    public boolean hasInitialQuery() {
        // Returns the lazily computed value at index 1, worked out once on the first call and
        // cached.
        Lazy lazy = this.openFromDeepLinkProperty;
        KProperty property = delegatedProperties[1];
        return (Boolean)lazy.getValue();
    }

    @Override
    public Observable<Pair<String, SearchEventSource>> onQuerySubmit() {
        // Same lazy pattern, index 6.
        Lazy lazy = this.onQuerySubmitSignalsProperty;
        KProperty property = delegatedProperties[6];
        return (Observable)lazy.getValue();
    }

    @Override
    public Intent getIntentActivity() {
        // Same lazy pattern, index 2; the Intent is created once and reused.
        Lazy lazy = this.intentActivityProperty;
        KProperty property = delegatedProperties[2];
        return (Intent)lazy.getValue();
    }

    @Override
    public PublishSubject<Unit> onCloseFromSearchView() {
        // Same lazy pattern, index 4; it returns the PublishSubject itself, so callers can also
        // emit into it.
        Lazy lazy = this.onCloseFromSearchViewSignalsProperty;
        KProperty property = delegatedProperties[4];
        return (PublishSubject)lazy.getValue();
    }

    @Override
    public InitialValueObservable<Integer> onPageSelected() {
        // Same lazy pattern, index 3.
        Lazy lazy = this.onPageSelectedSignalsProperty;
        KProperty property = delegatedProperties[3];
        return (InitialValueObservable)lazy.getValue();
    }

    /**
     * Looks up views by id through the map, calling findViewById only on a miss; a null result is
     * stored as well, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    static {
        // delegatedProperties is filled before Companion is created; its order must match the
        // indexes the getters use.
        delegatedProperties = new KProperty[]{(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "suggestionQuery", "getSuggestionQuery()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "openFromDeepLink", "getOpenFromDeepLink()Z")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "intentActivity", "getIntentActivity()Landroid/content/Intent;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "onPageSelectedSignals", "getOnPageSelectedSignals()Lcom/jakewharton/rxbinding3/InitialValueObservable;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "onCloseFromSearchViewSignals", "getOnCloseFromSearchViewSignals()Lio/reactivex/subjects/PublishSubject;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "onQueryChangeSignals", "getOnQueryChangeSignals()Lio/reactivex/Observable;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "onQuerySubmitSignals", "getOnQuerySubmitSignals()Lio/reactivex/Observable;"))};
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    /**
     * Builds search intents and starts the activity; all three entry points go through
     * startActivityWithFlags and then apply the fade.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes an empty query and no find method, so handleIntent falls back to KEYBOARD.
         */
        public final void startFromActivity(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Context context = (Context)activity;
            Intent intent = (new Intent(context, SearchActivity.class)).putExtra("query", "");
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            SearchActivity.Companion.startActivityWithFlags(context, intent, (Bundle)null);
            TransitionAnimation.FADE_IN.apply(context);
        }

        /**
         * Passes the query and an explicit find method, which handleIntent uses instead of a
         * fallback.
         */
        public final void startWithFindMethod(Context context, String query, SearchEventSource findMethod) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(query, "query");
            Intrinsics.checkParameterIsNotNull(findMethod, "findMethod");
            Intent intent = (new Intent(context, SearchActivity.class)).putExtra("query", query).putExtra("findMethodKey", (Serializable)findMethod);
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            this.startActivityWithFlags(context, intent, (Bundle)null);
            TransitionAnimation.FADE_IN.apply(context);
        }

        /**
         * Sets the deep-link flag with no find method, so handleIntent picks SEARCH_DEEP_LINK; the
         * URI travels under deep_link_uri.
         */
        public final void startFromDeepLink(Context context, String deepLinkUri, String query) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(deepLinkUri, "deepLinkUri");
            Intrinsics.checkParameterIsNotNull(query, "query");
            Intent intent = (new Intent(context, SearchActivity.class)).putExtra("is_deep_link_flag", true).putExtra("deep_link_uri", deepLinkUri).putExtra("query", query);
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            this.startActivityWithFlags(context, intent, (Bundle)null);
            TransitionAnimation.FADE_IN.apply(context);
        }

        private final void startActivityWithFlags(Context context, Intent intent, Bundle options) {
            // With FLAG_ACTIVITY_CLEAR_TOP, if a SearchActivity is already in the task, the
            // activities above it are closed; whether that instance gets onNewIntent or is
            // recreated depends on its launch mode.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ContextCompat.startActivity(context, intent, options);
        }

        /**
         * Constructor taking the marker argument that the static block uses to build the single
         * Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
