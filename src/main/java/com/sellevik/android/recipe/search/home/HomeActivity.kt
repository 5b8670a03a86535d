/*
 * Home screen activity that implements the view side of a presenter, which it registers as a
 * lifecycle observer. Two boolean flags travel in the launch intent as JSON strings.
 * processIntentExtras decodes them on creation and again whenever a new intent reaches the running
 * instance. switchToFirstTab and goToTrendingSection hand the current flag to the consolidated
 * feed fragment and then reset it. User input reaches the presenter as observables: lazy RxBinding
 * click streams over inflated views, plus hidden PublishSubjects for tag clicks, recipe clicks and
 * activity results. The lazy streams and initViews touch layout views, so they can only be used
 * once setContentView has run.
 */
package com.sellevik.android.recipe.search.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torvera.home.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.ScreenLauncher
import com.sellevik.android.recipe.search.consolidated_feed.ConsolidatedFeedItemListFragment
import com.sellevik.android.recipe.search.data.JsonSerializer
import com.sellevik.android.recipe.search.data.models.FeedType
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.SearchSuggestion
import com.sellevik.android.recipe.search.data.models.support.SupportStatus
import com.sellevik.android.recipe.search.feed.FeedItemListFragment
import com.sellevik.android.recipe.search.provider.LayoutDirectionProvider
import com.sellevik.android.recipe.search.utils.BaseContextWrapper
import com.sellevik.android.recipe.search.utils.extensions.doOnNextLayout
import com.sellevik.android.recipe.search.utils.extensions.hide
import com.sellevik.android.recipe.search.utils.extensions.show
import com.sellevik.android.recipe.search.utils.extensions.toHtmlSpanned
import com.sellevik.android.recipe.search.view_components.ViewComponents
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.components.DummySearchView
import com.sellevik.android.recipe.search.views.components.HomeButtonSearchView
import com.sellevik.android.recipe.search.views.components.ViewPagerAdapter
import com.sellevik.android.recipe.search.views.dialogs.OnboardingDialog
import com.sellevik.android.recipe.search.views.dialogs.SupportStatusDialog
import com.sellevik.android.recipe.search.views.tracking.ViewTracker
import com.squareup.phrase.Phrase

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_home.*
import me.leolin.shortcutbadger.ShortcutBadger

class HomeActivity : AppCompatActivity(), HomePresenter.HomeView {

    /**
     * Gson TypeToken subclass that gives JsonSerializer the Boolean type when the
     * switch-to-first-tab extra is read back.
     */
    class ReadSwitchToFirstTabType : TypeToken<Boolean>()

    /**
     * Same as the type above, used when reading the go-to-trending extra.
     */
    class ReadGoToTrendingType : TypeToken<Boolean>()

    companion object {
        internal const val EXTRA_KEY_SHOULD_SWITCH_TO_FIRST_TAB = "shouldSwitchToFirstTabKey"
        internal const val EXTRA_KEY_SHOULD_GOTO_TRENDING_SECTION: String = "shouldGoToTrendingSectionKey"

        /**
         * TypeToken used on the writing side in createIntent, paired with the reading token of the
         * same purpose.
         */
        class ExtraSwitchToFirstTabType : TypeToken<Boolean>()

        class ExtraGoToTrendingType : TypeToken<Boolean>()

        /**
         * Builds the home intent. Each flag is always written as a JSON string, so a reader finds
         * both keys even when their value is false. For example, createIntent(ctx,
         * shouldSwitchToFirstTab = true) stores the JSON form of true under the switch key and of
         * false under the trending key, with CLEAR_TOP|SINGLE_TOP flags.
         */
        fun createIntent(context: Context,
                         shouldSwitchToFirstTab: Boolean = false,
                         clearTask: Boolean = false,
                         shouldGoToTrending: Boolean = false): Intent {
            // Either start in a fresh task or bring the existing home screen back to the top
            val flags = if (clearTask) {
                // Starts a new task and clears it, so home becomes the only activity in that task.
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                // With CLEAR_TOP plus SINGLE_TOP, an existing home instance receives the intent
                // through onNewIntent instead of being recreated.
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            val intent = Intent(context, HomeActivity::class.java)

            /**
             * A freshly built intent has no extras, so a new Bundle is used. putExtras merges its
             * entries into the intent.
             */
            val switchExtras = intent.extras ?: Bundle()
            switchExtras.putString(EXTRA_KEY_SHOULD_SWITCH_TO_FIRST_TAB,
                    JsonSerializer.toJson(shouldSwitchToFirstTab, ExtraSwitchToFirstTabType().type))
            intent.putExtras(switchExtras)

            /**
             * Re-reads the extras written just above, so the trending flag is added next to the
             * switch flag instead of replacing it.
             */
            val trendingExtras = intent.extras ?: Bundle()
            trendingExtras.putString(EXTRA_KEY_SHOULD_GOTO_TRENDING_SECTION,
                    JsonSerializer.toJson(shouldGoToTrending, ExtraGoToTrendingType().type))
            intent.putExtras(trendingExtras)

            return intent.addFlags(flags)
        }

        fun startHome(context: Context,
                      shouldSwitchToFirstTab: Boolean = false,
                      clearTask: Boolean = false,
                      shouldGoToTrending: Boolean = false) {
            context.startActivity(createIntent(context, shouldSwitchToFirstTab, clearTask, shouldGoToTrending))
        }
    }

    /**
     * Set from the intent by processIntentExtras and cleared after switchToFirstTab or
     * goToTrendingSection has used it.
     */
    override var shouldSwitchToFirstTab: Boolean = false
    override var shouldGoToTrending: Boolean = false

    private val activityResultSubject = PublishSubject.create<HomeActivityResult>()
    /**
     * hide() exposes the subject as a plain Observable, so consumers cannot push results into it.
     */
    override val activityResults: Observable<HomeActivityResult> = activityResultSubject.hide()

    /**
     * Lazy so viewPager is not looked up until first use, which must come after setContentView.
     */
    override val onPageSelectedSignals: Observable<Int> by lazy {
        RxViewPager.pageSelections(viewPager)
    }
    private val searchTagClickSubject = PublishSubject.create<SearchSuggestion>()
    override val searchTagClickSignals: Observable<SearchSuggestion> = searchTagClickSubject.hide()
    /**
     * Created with the activity, attached and set up in initViews, and released in onStop.
     */
    private val sideMenu = ViewComponents.createSideMenu()

    override val openChatListClicks: Observable<Unit> by lazy { RxView.clicks(chatIcon).map { Unit } }
    override val openInboxClicks: Observable<Unit> by lazy { RxView.clicks(inboxItemIcon).map { Unit } }
    override val searchViewClicks: Observable<Unit> by lazy { RxView.clicks(searchView).map { Unit } }
    override val searchViewInActionBarClicks: Observable<Unit> by lazy {
        RxView.clicks(searchViewInActionBar).map { Unit }
    }

    override val sideMenuIconClicks: Observable<Unit> by lazy { RxView.clicks(sideMenuIcon).map { Unit } }
    override val torveraLogoLongClicks: Observable<Unit> by lazy { RxView.longClicks(torveraLogo).map { Unit } }

    override val onSearchCategoryButtonClicks: Observable<Unit> by lazy {
        RxView.clicks(categoriesImageView).map { Unit }
    }

    private val recipeClickSubject: PublishSubject<Recipe> = PublishSubject.create()
    override val recipeClicks: Observable<Recipe> = recipeClickSubject.hide()

    /**
     * Tracking is paused while the side menu is opened or dragged and resumed when it closes; see
     * initViews.
     */
    private val viewTracker: ViewTracker = ViewTracker.ViewTrackerBuilder()
            .setEnabled(true)
            .build()

    private val navigator = Navigator()

    /**
     * Only filled with pages in tabbed mode. getTabCount and the reselect listener read this same
     * instance.
     */
    val pagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(supportFragmentManager) }
    /**
     * One fragment instance is kept for the activity. It is created on first access, which can
     * also come from switchToFirstTab or goToTrendingSection.
     */
    private val consolidatedFeedItemListFragment: ConsolidatedFeedItemListFragment by lazy {
        ConsolidatedFeedItemListFragment()
    }

    /**
     * Extras are decoded before the presenter is registered, so the flags already hold intent
     * values when the presenter starts observing. Registration comes after setContentView so the
     * layout views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntentExtras(intent)
        setContentView(R.layout.activity_home)

        lifecycle.addObserver(HomePresenter(this, HomeInteractor()))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Refreshes both flags from the incoming intent; a flag is false when that intent carries
        // no extras.
        processIntentExtras(intent)
    }

    private fun processIntentExtras(intent: Intent?) {
        // If the intent or its extras are absent, or deserialization yields null, the flag falls
        // back to false.
        shouldSwitchToFirstTab = intent?.extras?.let {
            JsonSerializer.fromJson(it.getString(EXTRA_KEY_SHOULD_SWITCH_TO_FIRST_TAB),
                    ReadSwitchToFirstTabType().type) as Boolean?
        } ?: false

        shouldGoToTrending = intent?.extras?.let {
            JsonSerializer.fromJson(it.getString(EXTRA_KEY_SHOULD_GOTO_TRENDING_SECTION),
                    ReadGoToTrendingType().type) as Boolean?
        } ?: false
    }

    override fun onStop() {
        sideMenu.release()
        super.onStop()
    }

    /**
     * Back is consumed in order: first by closing an open side menu, then by the navigator, then
     * by popping the fragment back stack. Only when none of these applies does the default
     * handling run.
     */
    override fun onBackPressed() {
        if (!sideMenu.close() && !navigator.handleBackPressed()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Wires the views once layout exists. It attaches the side menu, navigator and tracker to this
     * activity before any listeners are set, and installs the toolbar as the action bar. Then it
     * shows exactly one of the two feed layouts.
     */
    override fun initViews(isConsolidatedFeedEnabled: Boolean) {
        sideMenu.attach(this)
        sideMenu.setUp()
        navigator.attach(this)
        viewTracker.attach(this)
        setSupportActionBar(toolbar)
        n_()

        // An empty title keeps the action bar from showing the app label over the custom toolbar
        // content.
        title = ""
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        sideMenu.setOnOpenListener { viewTracker.stopTracking() }
        sideMenu.setOnDragListener { viewTracker.stopTracking() }
        sideMenu.setOnCloseListener { viewTracker.startTracking() }

        if (isConsolidatedFeedEnabled) {
            showConsolidatedFeed()
        } else {
            showTabbedFeed()
        }

        searchView.apply {
            hint = getString(R.string.placeholder_search_view)
            // The voice input button inside the search view starts voice search directly,
            // bypassing the presenter's click streams.
            setOnVoiceInputClickListener { ScreenLauncher.startVoiceSearch(this@HomeActivity) }
        }
        // The action-bar copy of the search view has its own voice button, looked up by id and
        // wired the same way.
        searchViewInActionBar.findViewById<View>(R.id.voiceInputButton).setOnClickListener {
            ScreenLauncher.startVoiceSearch(this@HomeActivity)
        }
    }

    override fun setChatUnreadCount(unreadCount: Int) {
        chatIcon.setCount(unreadCount)
    }

    override fun setInboxBadgeCount(unreadCount: Int) {
        inboxItemIcon.setCount(unreadCount)
    }

    override fun setAppIconBadgeCount(unreadCount: Int) {
        ShortcutBadger.applyCount(this, unreadCount)
    }

    override fun setMenuIconBadgeCount(unreadCount: Int) {
        sideMenuIcon.setCount(unreadCount)
    }

    /**
     * Moves both the tab indicator and the pager to page 0. The fragment receives the flag before
     * it is reset, so a true value is seen only once per intent.
     */
    override fun switchToFirstTab() {
        sideMenu.close()
        pagerTabs.setScrollPosition(0, 0.0F, true)
        viewPager.currentItem = 0
        consolidatedFeedItemListFragment.onSwitchToFirstTab(shouldSwitchToFirstTab)
        shouldSwitchToFirstTab = false
    }

    /**
     * Passes the current flag to the consolidated feed fragment before resetting it, so the
     * trending jump happens once per intent.
     */
    override fun goToTrendingSection() {
        sideMenu.close()
        consolidatedFeedItemListFragment.onGoToTrendingSection(shouldGoToTrending)
        shouldGoToTrending = false
    }

    override fun showTags(tags: List<SearchSuggestion>) {
        // Every tag tap is forwarded as a SearchSuggestion to searchTagClickSignals.
        searchTagListView.setTags(tags, false) {
            searchTagClickSubject.onNext(it)
        }
        searchTagListView.visibility = View.VISIBLE

        // Fades the container to full opacity over 500 ms. A container that is already opaque
        // shows no visible change.
        searchTagContainer
                .animate()
                .setDuration(500L)
                .alpha(1.0f)
    }

    override fun showCategoryButton() {
        categoriesImageView.visibility = View.VISIBLE

        // Mirrors the icon horizontally for right-to-left layouts.
        if (LayoutDirectionProvider.isRtl()) {
            categoriesImageView
                    .scaleX = -1f
        }
    }

    override fun showSupportStatusDialog(supportStatus: SupportStatus) {
        SupportStatusDialog(this)
                .show(supportStatus)
    }

    override fun openSearch() = ScreenLauncher.openSearch(this)
    override fun searchByVoice(query: String) = ScreenLauncher.openSearchResults(this, query, FindMethod.SEARCH_VOICE)

    /**
     * Consolidated mode hides the pager and tabs and puts the single consolidated fragment into
     * the frame layout.
     */
    private fun showConsolidatedFeed() {
        viewPager.hide()
        pagerTabs.hide()

        combinedFeedFrameLayout.show()

        supportFragmentManager.beginTransaction()
                .replace(R.id.combinedFeedFrameLayout, consolidatedFeedItemListFragment)
                .commit()
    }

    private fun showTabbedFeed() {
        combinedFeedFrameLayout.hide()
        viewPager.show()
        pagerTabs.show()

        val adapter = pagerAdapter

        // Adds one page per FeedType, in enum declaration order, titled from each type's string
        // resource.
        FeedType.values().forEach { feedType -> adapter.addFragment(feedType.createFragment(), getString(feedType.getTitleResId())) }

        // Setting the limit to the page count keeps every feed page alive. With four feed types
        // the limit is 4, so no page is destroyed when swiping.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        pagerTabs.setupWithViewPager(viewPager)

        // Extends the standard pager listener so normal selection still syncs the pager.
        // Reselecting the current tab scrolls that page to the top, which requires every page to
        // be a FeedItemListFragment.
        pagerTabs.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabReselected(tab: TabLayout.Tab) {
                (pagerAdapter.getItem(tab.position) as FeedItemListFragment).scrollToTop()
            }
        })
    }

    override fun openTab(pageIndex: Int) {
        viewPager.currentItem = pageIndex
    }

    override fun getTabCount(): Int = pagerAdapter.count

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is republished as a HomeActivityResult for the presenter to filter by
        // request code.
        activityResultSubject.onNext(HomeActivityResult(requestCode, resultCode, data))
    }

    override fun closeSideMenu() {
        sideMenu.close()
    }

    override fun openSideMenu() {
        sideMenu.open()
    }

    /**
     * Returns null when the side menu has no menu view. Otherwise the refresh is deferred until
     * that view's next layout pass, so it runs against measured views.
     */
    override fun refreshSideMenu(): Unit? {
        return sideMenu.findMenuView()
                ?.let { view ->
                    view.doOnNextLayout(Action { sideMenu.refresh() })
                }
    }

    override fun openNavigator() {
        navigator.open()
    }

    override fun openCategoryList() = ScreenLauncher.openCategoryList(this)

    override fun openRecipeSearchScreen(searchTag: SearchSuggestion) = ScreenLauncher.openSearchByTag(this, searchTag)

    override fun openDebugDrawerHelper() = ScreenLauncher.openDebugDrawer(this)

    override fun showRecipe(recipe: Recipe) {
        ScreenLauncher.openRecipe(this, recipe, Transition.STACK, FindMethod.MY_RECIPE, true)
    }

    override fun resolveColor(colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    /**
     * Fills the status title by substituting the recipe title into the recipe_name placeholder of
     * the string resource. Tapping the bar emits that recipe on recipeClicks.
     */
    override fun showCookingStatus(otherRecipe: Recipe) {
        (findViewById<TextView>(R.id.statusTitle)).text =
                Phrase.from(this, R.string.youre_cooking_status).put("recipe_name", otherRecipe.title).format()

        recipeInteractionStatusBar.setOnClickListener { recipeClickSubject.onNext(otherRecipe) }
        recipeInteractionStatusBar.visibility = View.VISIBLE
    }

    override fun clearCookingStatusBar() {
        recipeInteractionStatusBar.visibility = View.GONE
    }

    /**
     * Places the onboarding dialog's copy of the search view over the real one, using pixel
     * values. In the home-button case, searchView.y = 120 with a 56 px action bar height gives
     * offsetY = 176.
     */
    override fun showIngredientSearchOnboardingDialog(isSearchViewInActionBar: Boolean, onDismiss: () -> Unit) {
        val actionBarHeight = resources.getDimension(R.dimen.action_bar_height)

        val offsetY = if (isSearchViewInActionBar) {
            searchTopOffset
        } else {
            (searchView.y + actionBarHeight).toInt()
        }

        // The dummy view mimics the action-bar search view, and the home button view mimics the
        // in-content one. The cast further down relies on this choice.
        val selectedView = if (isSearchViewInActionBar) DummySearchView(this) else HomeButtonSearchView(this)

        OnboardingDialog.show(this, selectedView, offsetY, onDismiss) { view ->
            val spannedString = getString(R.string.onboarding_search_dialog_body)
                    .toHtmlSpanned()
            view.findViewById<TextView>(R.id.bodyTextView).text = spannedString

            // Layout is adjusted inside the dialog callback, after the dialog view is created. In
            // the action-bar case the copy matches the real view's width and horizontal position.
            if (isSearchViewInActionBar) {
                selectedView.layoutParams.width = searchViewInActionBar.width
                selectedView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                selectedView.x = searchLeftOffset.toFloat()
            } else {
                selectedView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                selectedView.layoutParams.height = resources.getDimension(R.dimen.action_bar_height).toInt()
                (selectedView as HomeButtonSearchView).hint = getString(R.string.placeholder_search_view)
            }
        }
    }

    /**
     * Screen y of the action-bar search view minus the status bar height and a 3 px margin. For
     * example, y = 150 with a 63 px status bar gives 84.
     */
    private val searchTopOffset: Int
        get() {
            val searchViewLocation = intArrayOf(0, 0)
            searchViewInActionBar.getLocationOnScreen(searchViewLocation)
            val rectangle = Rect()
            this.window.decorView.getWindowVisibleDisplayFrame(rectangle)
            val statusBarHeight = rectangle.top
            val topMargin = 3

            return searchViewLocation[1] - statusBarHeight - topMargin
        }

    /**
     * In LTR this is the screen x minus the medium spacing: x = 200 with a 16 px margin gives 184.
     * In RTL it is the negated gap from the view's right edge to the screen edge, less the margin:
     * width 1080, x = 100 and view width 800 give -(1080 - 100 - 800 - 16) = -164.
     */
    private val searchLeftOffset: Int
        get() {
            val searchViewLocation = intArrayOf(0, 0)
            searchViewInActionBar.getLocationOnScreen(searchViewLocation)
            val sideMargin = resources.getDimension(R.dimen.spacing_medium).toInt()
            return if (LayoutDirectionProvider.isRtl()) {
                val metrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(metrics)
                -(metrics.widthPixels - searchViewLocation[0] - searchViewInActionBar.width - sideMargin)
            } else {
                searchViewLocation[0] - sideMargin
            }
        }

    override fun openRecipe(recipeId: String) =
        ScreenLauncher.openRecipeById(this, recipeId, Transition.PUSH_RIGHT_TO_LEFT, FindMethod.RECIPE_INTERACTION)

    override fun openCookedRecipe(recipeId: String) =
        ScreenLauncher.openRecipeByIdForResult(this, recipeId, Transition.PUSH_RIGHT_TO_LEFT, FindMethod.RECIPE_INTERACTION)

    override fun attachBaseContext(base: Context) {
        // Every resource and configuration lookup in this activity goes through the context
        // returned by BaseContextWrapper.wrap.
        super.attachBaseContext(BaseContextWrapper.wrap(base))
    }
}
