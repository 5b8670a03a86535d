/*
 * Runs the recipe search screen: the activity implements RecipeSearchPresenter.SearchView, builds
 * a RecipeSearchPresenter in onCreate and registers it as a lifecycle observer. User input reaches
 * the presenter as Rx streams, either bound straight to views or pushed through private
 * PublishSubjects from view listeners. The presenter's commands come back through the overridden
 * view methods, which swap visibility between the suggestions frame, the tab layout and the
 * results pager. Launch parameters travel as JSON strings in Intent extras, written by the
 * companion launchers and decoded lazily by the properties on first access.
 */
package com.sellevik.android.recipe.search.recipe

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import com.torvera.search.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.PremiumServiceDialog
import com.sellevik.android.recipe.search.system.screen.ScreenCallbacks
import com.sellevik.android.recipe.search.BackPressGuard
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.FeedbackParams
import com.sellevik.android.recipe.search.data.models.RecipeResult
import com.sellevik.android.recipe.search.data.models.SearchTag
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.PremiumServiceDialogLog
import com.sellevik.android.recipe.search.recipe.suggestions.SuggestionsFragment
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.utils.KeyboardUtils
import com.sellevik.android.recipe.search.utils.VoiceInputLauncher
import com.sellevik.android.recipe.search.utils.extensions.setVisibleAnimated
import com.sellevik.android.recipe.search.utils.extensions.translateY
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.helpers.Toaster
import com.sellevik.android.recipe.search.views.components.IntroPagerAdapter
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.view_components.menu.SlidingMenuController
import com.sellevik.android.recipe.search.views.helpers.ViewTracker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_recipe_search.*

class SearchActivity : AppCompatActivity(), RecipeSearchPresenter.SearchView, ScreenCallbacks {

    // Absent extras, a missing key or a null decode all give false, so only launchDeepLink's extra
    // turns this on.
    private val fromDeepLink: Boolean by lazy {
        intent.extras?.let { JsonConverter.fromJson(it.getString("is_deep_link_flag"), object : TypeToken<Boolean>() {}.type) as Boolean? } ?: false
    }

    // An explicit findMethodKey extra wins. Otherwise a deep-link launch maps to SEARCH_DEEP_LINK
    // and every other launch to KEYBOARD.
    override val findMethod: FindMethod by lazy {
        intent.extras?.let { JsonConverter.fromJson(it.getString("findMethodKey"), object : TypeToken<FindMethod>() {}.type) as FindMethod? }
                ?: if (fromDeepLink) FindMethod.SEARCH_DEEP_LINK else FindMethod.KEYBOARD
    }

    // Starts empty and is replaced in onCreate by the decoded "query" extra, which is also "" when
    // no extra is present.
    override var query: String = ""

    // Forwards every changed query to the suggestions list
    private var suggestionQuery: String by Delegates.vetoable("") { _, oldValue, newValue ->
        val changed = newValue != oldValue
        // Example: switching tabs twice with query "soup" submits "soup" once; the second
        // assignment is vetoed and the fragment is not called.
        if (changed) {
            suggestionsFragment.submitQuery(newValue)
        }
        // Because a changed value is both stored and submitted, suggestionQuery always matches the
        // last text sent through this path.
        changed
    }

    // Falls back to SearchTag("") when the activity was not started through launchWithSearchTag.
    override val searchTag: SearchTag by lazy {
        intent.extras?.let { JsonConverter.fromJson(it.getString("searchTagKey"), object : TypeToken<SearchTag>() {}.type) as SearchTag? }
                ?: SearchTag("")
    }

    override val openFromDeepLink: Boolean by lazy {
        fromDeepLink
    }

    override val intentActivity: Intent by lazy {
        intent
    }

    //Observables
    override val onSideMenuImageViewClick: Observable<Unit> by lazy {
        // map { } converts the click event to Unit to fit the Observable<Unit> type the view
        // contract expects.
        RxView.clicks(sideMenuImageView).map { }
    }

    override val onPageSelectedSignals: InitialValueObservable<Int> by lazy {
        // As an InitialValueObservable, it also gives the pager's current page to each new
        // subscriber, not only later page changes.
        RxViewPager.pageSelections(searchViewPager)
    }

    override val onQueryChangeSignals: Observable<String> by lazy {
        recipeSearchView.queryTextChanges()
    }

    override val onQuerySubmitSignals: Observable<Pair<String, FindMethod>> by lazy {
        recipeSearchView.querySubmits()
    }

    // Each subject pairs with a hidden Observable, so subscribers can only listen; emitting stays
    // inside this activity.
    private val voiceInputClickSubject = PublishSubject.create<Unit>()
    override val voiceInputClicksSignal: Observable<Unit> = voiceInputClickSubject.hide()

    private val openSlidingMenuSignalsSubject = PublishSubject.create<Unit>()
    override val openSlidingMenuSignalsValue: Observable<Unit> = openSlidingMenuSignalsSubject.hide()

    private val closeSlidingMenuSignalsSubject = PublishSubject.create<Unit>()
    override val closeSlidingMenuSignalsValue: Observable<Unit> = closeSlidingMenuSignalsSubject.hide()

    private val activityResultSignalsSubject = PublishSubject.create<RecipeSearchPresenter.ActivityResultData>()
    override val activityResultSignalsValue: Observable<RecipeSearchPresenter.ActivityResultData> = activityResultSignalsSubject.hide()

    private val recipeSearchSuggestionClickSubject = PublishSubject.create<Pair<String, FindMethod>>()
    // The suggestions fragment receives the suggestion subject and the tab subject in setupViews,
    // so those events are emitted by the fragment rather than by this class.
    override val suggestionSelectSignalsValue: Observable<Pair<String, FindMethod>> = recipeSearchSuggestionClickSubject.hide()
    private val onTabSelectedSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    override val tabSelectedSignalsValue: Observable<Int> = onTabSelectedSubject.hide()
    // Only assigned in setupViews; any call that reaches suggestionsFragment earlier, including a
    // changed suggestionQuery, throws UninitializedPropertyAccessException.
    private lateinit var suggestionsFragment: SuggestionsFragment

    // These helpers are created with the activity and bound to it later in setupViews through
    // attach.
    private val slidingMenu = SlidingMenuController.create()
    private val backPressGuard = BackPressGuard()
    private val viewTracker = ViewTracker.ViewTrackerBuilder().setEnabled(true).build()

    override fun feedbackParams(): FeedbackParams {
        return FeedbackParams(SearchActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the presenter is registered, because the synthetic view
        // references resolve against it.
        setContentView(R.layout.activity_recipe_search)
        val repository = SearchRepository()
        val presenter = RecipeSearchPresenter(this, repository)
        lifecycle.addObserver(presenter)
        // The query is stored before the first user interaction, so tab configuration and
        // suggestions start from the launch query.
        query = intent.extras?.let { JsonConverter.fromJson(it.getString("query"), object : TypeToken<String>() {}.type) as String? } ?: ""
        overridePendingTransition(R.anim.fade_in, R.anim.nothing)
    }

    override fun onStart() {
        super.onStart()
        // start and stop are placed inside super.onStart and super.onStop so that the menu's
        // active period nests within the activity's started state.
        slidingMenu.start()
    }

    override fun onStop() {
        slidingMenu.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // The search view is disposed before super.onDestroy, while the view hierarchy is still
        // attached.
        recipeSearchView.dispose()
        super.onDestroy()
    }

    override fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.navigationIcon = FontIcons.create(this, Color.GRAY)
        // The navigation icon leaves through finishActivity, so it plays the same fade transition
        // as a back press with nothing left to undo.
        toolbar.setNavigationOnClickListener { finishActivity() }
    }

    override fun setupViews() {
        slidingMenu.attach(this)
        backPressGuard.attach(this)
        viewTracker.attach(this)
        recipeSearchView.setOnVoiceInputClickListener {
            voiceInputClickSubject.onNext(Unit)
        }
        slidingMenu.setOnOpenListener { openSlidingMenuSignalsSubject.onNext(Unit) }
        slidingMenu.setOnCloseListener { closeSlidingMenuSignalsSubject.onNext(Unit) }
        // Replacing the fragment instead of adding it keeps a single suggestions fragment in the
        // frame if setupViews runs again.
        suggestionsFragment = SuggestionsFragment.create(recipeSearchSuggestionClickSubject, onTabSelectedSubject)
        supportFragmentManager.beginTransaction()
                .replace(R.id.suggestionsFrameLayout, suggestionsFragment)
                .commit()
    }

    override fun showRecipes(searchKeywordTree: RecipeResult, hasClickEvents: Boolean) {
        recipeSearchView.setKeywords(searchKeywordTree.keywordTree)
        // A null searchTags list becomes an empty list, so showSearchTags then hides the tag bar.
        showSearchTags(searchKeywordTree.searchTags?.toMutableList() ?: mutableListOf(), FindMethod.SUGGESTION_TAG, hasClickEvents)
    }

    override fun showSuggestions(searchTags: List<SearchTag>, hasClickEvents: Boolean) {
        showSearchTags(searchTags, FindMethod.SEARCH_GUIDE_SELECTED, hasClickEvents)
    }

    private fun showSearchTags(searchTags: List<SearchTag>, searchMethod: FindMethod, hasClickEvents: Boolean) {
        // Tapping a tag adds it to the search view and tags it with the FindMethod of the caller,
        // SUGGESTION_TAG for results and SEARCH_GUIDE_SELECTED for suggestions.
        searchTagListView.setSearchTags(searchTags, false) { selectedSearchTag ->
            recipeSearchView.addSearchTag(selectedSearchTag, searchMethod)
        }
        // The bar is hidden while click events are active or when there are no tags. Example:
        // three tags with hasClickEvents false shows it; the same tags with true hides it.
        searchTagListView.visibility = if (hasClickEvents || searchTags.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun configureTabRecipes(isLoading: Boolean) {
        // Assigning through the vetoable delegate refreshes suggestions only when the query
        // differs from the last one submitted.
        suggestionQuery = query
        recipeSearchView.findViewById<EditText>(R.id.queryEditText).hint = getString(R.string.placeholder_search_view)
        // While loading, the tag bar is hidden at once with no animation.
        if (isLoading) {
            searchTagListView.visibility = View.GONE
        } else if (searchTagListView.searchTags.size > 0) {
            // The icon size dimension is converted to whole pixels and used as the translateY
            // offset. A callback that shows the bar over 200 ms is passed along with it.
            val offset = resources.getDimension(R.dimen.icon_size_medium).toInt()
            searchTagListView.translateY(offset, 200.toLong(), {
                searchTagListView.setVisibleAnimated(true, 200)
            })
        }
    }

    override fun configureTabPeople() {
        suggestionQuery = query
        recipeSearchView.findViewById<EditText>(R.id.queryEditText).hint = getString(R.string.placeholder_search_people)
        if (searchTagListView.searchTags.size > 0) {
            // Mirrors the recipes tab: translateY is called with offset 0, and its callback hides
            // the tag bar over 200 ms.
            searchTagListView.translateY(0, 200.toLong(), {
                searchTagListView.setVisibleAnimated(false, 200)
            })
        }
    }

    override fun showRecipeError(response: ApiResponse<RecipeResult>) {
        Toaster.show(this, ErrorMessages.create(this, response))
    }

    override fun setQueryText(query: String) {
        // Every panel is hidden first, then only the suggestions frame is shown, so no earlier tab
        // or pager state stays on screen.
        displayHiddenViews()
        suggestionsFrameLayout.visibility = View.VISIBLE
        searchTabLayout.visibility = View.GONE
        // Calls the fragment directly and bypasses suggestionQuery, so repeating the same text
        // still submits it.
        suggestionsFragment.submitQuery(query)
    }

    override fun launchVoiceIntent() {
        VoiceInputLauncher.launch(this)
    }

    override fun openSideMenu() {
        slidingMenu.open()
    }

    override fun openFabHelper() {
        viewTracker.show()
    }

    override fun hideFabHelper() {
        viewTracker.hide()
    }

    override fun performFilteredSearch(query: String, findMethod: FindMethod, savedSearchPerformed: Boolean) {
        displayHiddenViews()
        // The tab strip appears only for a saved search; the results pager is always shown.
        searchTabLayout.visibility = if (savedSearchPerformed) View.VISIBLE else View.GONE
        searchViewPager.visibility = View.VISIBLE
    }

    override fun showSavedSearch(searchTag: SearchTag) {
        recipeSearchView.addSearchTag(searchTag, FindMethod.SUGGESTION_TAG)
    }

    override fun displayPromotePsDialog(tabPosition: Int) {
        // The fragment tag check stops a second premium dialog from stacking when the signal fires
        // while one is already showing.
        if (supportFragmentManager.findFragmentByTag("PremiumServiceDialog") == null) {
            val dialog = PremiumServiceDialog()
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                // Dismissing and cancelling both restore the requested tab and rebind the tab
                // layout, so either way of closing leaves the pager consistent.
                searchViewPager.currentItem = tabPosition
                searchTabLayout.setupWithViewPager(searchViewPager)
            })

            dialog.setOnCancelListener(DialogInterface.OnCancelListener {
                searchViewPager.currentItem = tabPosition
                searchTabLayout.setupWithViewPager(searchViewPager)
            })
            // The event is logged only when a new dialog is actually shown, not when the tag check
            // suppresses it.
            PremiumServiceDialog.logEvent(PremiumServiceDialogLog.Event.TAP_POPULARITY_TAB)
            dialog.show(supportFragmentManager, "PremiumServiceDialog")
        }
    }

    private fun displayHiddenViews() {
        searchTabLayout.visibility = View.GONE
        searchViewPager.visibility = View.GONE
        suggestionsFrameLayout.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back presses are ignored entirely while the sliding menu is open or the guard is
        // blocking. Otherwise each press undoes one layer: it hides the suggestions frame if the
        // keyboard is down, then removes the last search tag, and finishes only when nothing is
        // left.
        if (!slidingMenu.isOpen && !backPressGuard.isBlocked) {
            if (suggestionsFrameLayout.visibility == View.VISIBLE && !recipeSearchView.isKeyboardVisible) {
                suggestionsFrameLayout.visibility = View.GONE
            } else if (recipeSearchView.hasSearchTags) {
                recipeSearchView.removeLastSearchTag()
            } else {
                finishActivity()
            }
        }
    }

    private fun finishActivity() {
        finish()
        // Transition.FADE_IN.enter runs right after finish(), so the activity closes with the fade
        // transition.
        Transition.FADE_IN.enter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, including one with null data, is forwarded unfiltered. The presenter
        // matches request and result codes.
        activityResultSignalsSubject.onNext(RecipeSearchPresenter.ActivityResultData(requestCode, resultCode, data))
    }

    override fun showPopularTab(tabPosition: Int) {
        searchViewPager.currentItem = tabPosition
    }

    override fun showSearchResults(myself: User, keyword: String, findMethod: FindMethod, isPremiumService: Boolean) {
        // Both result fragments are built on every call, even though the popular one is attached
        // only for premium users.
        val newFragment = SearchResultFragmentNewest.create(keyword, findMethod, myself)
        val popularFragment = SearchResultFragmentPopular.create(keyword, findMethod, myself)
        val adapter = IntroPagerAdapter(supportFragmentManager)
        // Premium users get two titled tabs linked to the tab layout. Other users get a single
        // untitled newest-results page, and the tab layout is not set up.
        if (isPremiumService) {
            adapter.addFragment(newFragment, this, R.string.newest)
            adapter.addFragment(popularFragment, this, R.string.popular)
            searchTabLayout.setupWithViewPager(searchViewPager)
        } else {
            adapter.addFragment(newFragment)
        }
        searchViewPager.adapter = adapter
    }

    override fun performSearch(query: String, findMethod: FindMethod) {
        recipeSearchView.search(query, findMethod)
    }

    override fun isKeyboardVisible(): Boolean {
        return recipeSearchView.isKeyboardVisible
    }

    override fun showKeyboard() {
        KeyboardUtils.showKeyboard(this)
    }

    override fun hideKeyboard() {
        // Hiding the keyboard goes through the query EditText inside the search view, while
        // showing it only needs the activity.
        KeyboardUtils.hideKeyboard(recipeSearchView.findViewById<EditText>(R.id.queryEditText))
    }

    override fun clearSearchResults() {
        // Only shows the suggestions frame; the pager and tab layout keep their current
        // visibility.
        suggestionsFrameLayout.visibility = View.VISIBLE
    }

    override fun attachBaseContext(base: Context) {
        // Every resource and service lookup in this activity goes through the wrapped context.
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    companion object {

        fun launch(activity: Activity) {
            // Every extra is stored as a JSON string and decoded by the lazy properties with a
            // matching TypeToken. Each block reads the current extras or a new Bundle, adds one
            // key and merges it back with putExtras.
            val intent = Intent(activity, SearchActivity::class.java).also { intent ->
                intent.putExtras((intent.extras ?: Bundle()).also { bundle ->
                    bundle.putString("query", JsonConverter.toJson("", object : TypeToken<String>() {}.type))
                })
            }
            val openFromVoice = false
            val openFromCategory = false

            intent.putExtras((intent.extras ?: Bundle()).also { bundle ->
                bundle.putString("openFromVoiceKey", JsonConverter.toJson(openFromVoice, object : TypeToken<Boolean>() {}.type))
            })

            intent.putExtras((intent.extras ?: Bundle()).also { bundle ->
                bundle.putString("openFromCategoryKey", JsonConverter.toJson(openFromCategory, object : TypeToken<Boolean>() {}.type))
            })
            // The fade transition is applied after startActivity, as in every launcher.
            ActivityCompat.startActivity(activity, intent, null)
            Transition.FADE_IN.enter(activity)
        }

        fun launchWithSearchTag(activity: Activity, searchTag: SearchTag) {
            // Only the tag is passed, so findMethod decodes to KEYBOARD and query to "".
            val intent = Intent(activity, SearchActivity::class.java).also {
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("searchTagKey", JsonConverter.toJson(searchTag, object : TypeToken<SearchTag>() {}.type))
                })
            }

            val openFromVoice = false
            intent.putExtras((intent.extras ?: Bundle()).also { bundle ->
                bundle.putString("openFromVoiceKey", JsonConverter.toJson(openFromVoice, object : TypeToken<Boolean>() {}.type))
            })

            ActivityCompat.startActivity(activity, intent, null)
            Transition.FADE_IN.enter(activity)
        }

        fun launchWithQuery(activity: Activity, query: String, findMethod: FindMethod) {
            // Both the query and the find method are supplied, so findMethod uses this value
            // instead of the KEYBOARD fallback.
            val intent = Intent(activity, SearchActivity::class.java).also {
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("query", JsonConverter.toJson(query, object : TypeToken<String>() {}.type))
                })
            }.also {
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("findMethodKey", JsonConverter.toJson(findMethod, object : TypeToken<FindMethod>() {}.type))
                })
            }
            ActivityCompat.startActivity(activity, intent, null)
            Transition.FADE_IN.enter(activity)
        }

        fun launchDeepLink(context: Context, deepLinkUri: String, query: String) {
            val intent = Intent(context, SearchActivity::class.java).also {
                // Setting this flag makes fromDeepLink true, which selects SEARCH_DEEP_LINK when
                // no findMethodKey extra is present.
                val value = true
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("is_deep_link_flag", JsonConverter.toJson(value, object : TypeToken<Boolean>() {}.type))
                })
            }.also {
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("deep_link_uri", JsonConverter.toJson(deepLinkUri, object : TypeToken<String>() {}.type))
                })
            }.also {
                // The query extra is decoded in onCreate exactly as for the other launchers.
                it.putExtras((it.extras ?: Bundle()).also { bundle ->
                    bundle.putString("query", JsonConverter.toJson(query, object : TypeToken<String>() {}.type))
                })
            }
            ActivityCompat.startActivity(context, intent, null)
            Transition.FADE_IN.enter(context)
        }
    }
}
