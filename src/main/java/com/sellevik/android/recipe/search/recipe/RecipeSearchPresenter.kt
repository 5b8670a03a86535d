/*
 * Binds a screen's Rx signal streams to repository calls and view updates, driven by Android
 * lifecycle events. On create it subscribes small Consumer and Predicate objects to the view's
 * streams, and every subscription goes into one CompositeDisposable that is cleared on destroy; on
 * start it refreshes the repository. Query submission is wired only after the repository emits the
 * current user, because its handlers need that user. Activity results are split into a user-lookup
 * branch and a voice-recognition branch. The findMethod and selectedTab fields and the view's
 * query are shared state that several handlers read and write.
 */
package com.sellevik.android.recipe.search.recipe

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.speech.RecognizerIntent
import com.sellevik.android.recipe.search.Event
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.RecipeResult
import com.sellevik.android.recipe.search.data.models.SearchSuggestion
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.PeopleLogEvent
import com.sellevik.android.recipe.search.puree.logs.SearchLogEvent
import com.sellevik.android.recipe.search.recipe.suggestions.SuggestionsFragment
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class RecipeSearchPresenter(
  val view: View,
  val repository: SearchRepository
) : LifecycleObserver {

  /**
   * Holds every subscription made by this presenter, including the activity-result connection;
   * clear() in onDestroy disposes them all but leaves the container usable.
   */
  private val disposables = CompositeDisposable()

  /**
   * Written by SuggestionSelectedHandler from each submitted pair and read later by
   * UserResponseHandler when the looked-up user's results are shown; KEYBOARD until the first
   * submit.
   */
  private var findMethod: FindMethod = FindMethod.KEYBOARD
  /**
   * Ordinal of the suggestions tab last reported by the view; the submit filter reads it each time
   * a query is submitted, so only submits made while RECIPES is selected reach the search.
   */
  private var selectedTab: Int = SuggestionsFragment.Tab.RECIPES.ordinal

  /**
   * Calls setupViews and setupListeners before any signal subscription is made.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.setupViews()
    view.setupListeners()

    // Query-submit handling is wired inside this callback because SuggestionSelectedHandler and
    // SearchResultsHandler are built with the user.
    repository.getMe()
      .subscribe { me -> setOnQuerySubmitSignals(me) }
      .addTo(disposables)

    // The keyword response drives the initial screen: RecipeResponseHandler resolves the query,
    // shows recipes, then runs the search action.
    repository.getRecipeKeywords()
      .subscribe(RecipeResponseHandler(view, this))
      .addTo(disposables)

    view.onVoiceInputClick
      .subscribe(VoiceInputClickHandler(view))
      .addTo(disposables)

    view.onSideMenuImageViewClick
      .subscribe(SideMenuClickHandler(view))
      .addTo(disposables)

    view.onOpenSlidingMenuSignals
      .subscribe(SlidingMenuOpenHandler(view))
      .addTo(disposables)

    view.onCloseSlidingMenuSignals
      .subscribe(SlidingMenuCloseHandler(view))
      .addTo(disposables)

    view.onPageSelectedSignals
        .subscribe { tab -> this.onPageSelected(tab) }
        .addTo(disposables)

    // doOnNext stores the new text in view.query before the subscriber echoes it back through
    // setQueryText, so view.query is already current when the echo happens.
    view.onQueryChangeSignals
      .doOnNext(QueryChangeHandler(view))
      .subscribe(QueryTextHandler(view))
      .addTo(disposables)

    subscribeActivityResults()

    view.suggestionSelectSignals()
      .subscribe(SuggestionPairHandler(view))
      .addTo(disposables)

    view.onTabSelectedSignals
        .subscribe { tab -> this.onSuggestionTabSelected(tab) }
        .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    // Runs on every start, not only the first, so the repository is refreshed each time the screen
    // returns to the foreground.
    repository.refresh()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
  }

  /**
   * Each submit passes the tab filter, records the query and method and starts the filtered
   * search, then requests suggestions. switchMap disposes the previous suggestion request when a
   * new query arrives: submitting "soup" and then "soup cake" before the first reply shows only
   * the "soup cake" suggestions.
   */
  private fun setOnQuerySubmitSignals(me: User) {
    view.onQuerySubmitSignals
      .filter { selectedTab == SuggestionsFragment.Tab.RECIPES.ordinal }
      .doOnNext(SuggestionSelectedHandler(view, this, me))
      .map { it.first }
      .switchMap { repository.getSuggestions(it) }
      .subscribe(SearchResultsHandler(view, this, me))
      .addTo(disposables)
  }

  /**
   * Tab here is the nested enum, so page 0 means RECENT and page 1 POPULARITY. For page 1 with a
   * non-premium user, two tracking events are sent and the promotion dialog is shown; other page
   * indices fetch the user and do nothing else.
   */
  private fun onPageSelected(tab: Int) {
    repository.getMe().subscribe { me -> 
      if (tab == Tab.RECENT.ordinal) {
        repository.track(SearchLogEvent("subscription.switch_to_recent",
            me.isPremium))
        repository.track(Event.SWITCH_TO_RECENT
            .putPremium(me.isPremium)
            .putTriggerMethod(Event.Property.SWIPE)
        )
      } else if (tab == Tab.POPULARITY.ordinal) {
        repository.track(SearchLogEvent("subscription.switch_to_popularity",
            me.isPremium))
        repository.track(Event.SWITCH_TO_POPULARITY
            .putPremium(me.isPremium)
            .putTriggerMethod(Event.Property.SWIPE)
        )
        if (!me.isPremium) {
          view.displayPromotePsDialog()
        }
      }
    }.addTo(disposables)
  }

  /**
   * Any tab other than PEOPLE only updates the loading indicator from repository.hasMore(); the
   * stored tab also opens or closes the submit filter.
   */
  private fun onSuggestionTabSelected(tab: Int) {
    selectedTab = tab
    when (selectedTab) {
      SuggestionsFragment.Tab.PEOPLE.ordinal -> {
        view.showPeople()
        repository.track(PeopleLogEvent())
      }
      else -> {
        view.setLoading(repository.hasMore())
      }
    }
  }

  fun subscribeActivityResults() {
    // publish() shares one upstream subscription between both filtered branches. Nothing flows
    // until connect(), so both branches see every result. Both branches and the connection are
    // added to disposables.
    val results = view.onActivityResultSignals.publish()

    // Results with request code 11 trigger a user fetch whatever their result code; flatMap lets
    // overlapping fetches all complete, and failed responses are dropped before the handler.
    results.filter(RequestCodeFilter)
      .flatMap { repository.getUser() }
      .filter(SuccessFilter)
      .subscribe(UserResponseHandler(view, this))
      .addTo(disposables)

    // Destructuring ignores both codes and keeps the Intent, which is paired with the current user
    // so the voice handler gets both.
    results.filter(ResultOkFilter)
      .flatMap { (_, _, data) -> repository.getMe().map(IntentPairMapper(data)) }
      .subscribe(VoiceResultHandler(view, this))
      .addTo(disposables)

    // Connecting after both branches subscribe means no early result reaches one branch but not
    // the other. Disposing this connection ends the upstream; a request under way ends with its branch.
    results.connect().addTo(disposables)
  }

  interface View {

    fun setupViews()

    fun setupListeners()

    var query: String

    val intentActivity: Intent

    val currentSearch: SearchSuggestion

    val findMethod2: FindMethod

    val onVoiceInputClick: Observable<Unit>

    val onSideMenuImageViewClick: Observable<Unit>

    val onOpenSlidingMenuSignals: Observable<Unit>

    val onCloseSlidingMenuSignals: Observable<Unit>

    val onPageSelectedSignals: Observable<Int>

    val onQueryChangeSignals: Observable<String>

    val onQuerySubmitSignals: Observable<Pair<String, FindMethod>>

    fun suggestionSelectSignals(): Observable<Pair<String, FindMethod>>

    val onActivityResultSignals: Observable<ActivityResultData>

    val onTabSelectedSignals: Observable<Int>

    fun openSideMenu()

    fun openFabHelper()

    fun hideFabHelper()

    fun launchVoiceIntent()

    fun isSearchEnabled(): Boolean

    fun setLoading(show: Boolean)

    fun setQueryText(query: String)

    fun isKeyboardVisible(): Boolean

    fun showKeyboard()

    fun hideKeyboard()

    fun showSavedSearch(search: SearchSuggestion)

    fun showPeople()

    fun showSearchResults(user: User, token: String, findMethod: FindMethod, isMe: Boolean)

    fun performSearch(query: String, findMethod: FindMethod)

    fun performFilteredSearch(query: String, findMethod: FindMethod, isMe: Boolean)

    fun showSuggestions(suggestions: List<SearchSuggestion>, hasMore: Boolean)

    fun showPopularTab(tab: Int = Tab.POPULARITY.ordinal)

    fun displayPromotePsDialog(tab: Int = Tab.RECENT.ordinal)

    fun clearSearchResults()

    fun showRecipes(result: RecipeResult, hasMore: Boolean)

    fun showRecipeError(response: ApiResponse<RecipeResult>)

  }

  /**
   * As a data class it has component functions, which the filters and the flatMap lambda use to
   * destructure it.
   */
  data class ActivityResultData(
      val requestCode: Int,
      val resultCode: Int,
      val data: Intent?
  )

  private object RequestCodeFilter : Predicate<ActivityResultData> {

    override fun test(result: ActivityResultData): Boolean {
      val (requestCode) = result
      return requestCode == 11
    }
  }

  /**
   * Unlike RequestCodeFilter, this also requires RESULT_OK, so a cancelled recognition never
   * reaches VoiceResultHandler.
   */
  private object ResultOkFilter : Predicate<ActivityResultData> {

    override fun test(result: ActivityResultData): Boolean {
      val (requestCode, resultCode) = result
      return requestCode == 17 && resultCode == Activity.RESULT_OK
    }
  }

  private object SuccessFilter : Predicate<ApiResponse<User>> {

    override fun test(response: ApiResponse<User>): Boolean {
      return response.isSuccessful
    }
  }

  /**
   * A new mapper is built for each activity result, so each user emitted by getMe is paired with
   * that result's Intent, which may be null.
   */
  private class IntentPairMapper(private val intent: Intent?) :
      Function<User, Pair<User, Intent?>> {

    override fun apply(it: User): Pair<User, Intent?> {
      return it to intent
    }
  }

  private class UserResponseHandler(
    private val view: View,
    private val presenter: RecipeSearchPresenter
  ) : Consumer<ApiResponse<User>> {

    override fun accept(it: ApiResponse<User>) {
      handleUserResponse(it)
    }

    /**
     * A null body returns before showPopularTab. With a body, results are shown only for a
     * non-empty query, using the method stored by the last submit, while the popular tab is shown
     * in both cases.
     */
    private fun handleUserResponse(response: ApiResponse<User>) {
      val user = response.body() ?: return

      if (view.query.isNotEmpty()) {
        val me = presenter.repository.isCurrentUser(user)
        view.showSearchResults(user, view.query, presenter.findMethod, me)
      }
      view.showPopularTab()
    }
  }

  private class VoiceResultHandler(
    private val view: View,
    private val presenter: RecipeSearchPresenter
  ) : Consumer<Pair<User, Intent?>> {

    override fun accept(o: Pair<User, Intent?>) {
      handleVoiceResult(o)
    }

    /**
     * A null Intent does nothing. Otherwise the first recognized string becomes the query and is
     * searched with SEARCH_VOICE; the emptiness check reads view.query after it was just set.
     */
    private fun handleVoiceResult(pair: Pair<User, Intent?>) {
      val (user, data) = pair
      data?.let { result ->
        view.query = result.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)[0]
        view.performSearch(view.query, FindMethod.SEARCH_VOICE)

        if (view.query.isNotEmpty()) {
          val me = presenter.repository.isCurrentUser(user)
          view.showSearchResults(user, view.query, FindMethod.SEARCH_VOICE, me)
        }
      }
    }
  }

  private class QueryTextHandler(private val view: View) : Consumer<String> {

    override fun accept(it: String) {
      view.setQueryText(it)
    }
  }

  private class QueryChangeHandler(private val view: View) : Consumer<String> {

    override fun accept(it: String) {
      view.query = it
    }
  }

  private class SlidingMenuCloseHandler(private val view: View) : Consumer<Unit> {

    override fun accept(it: Unit) {
      view.hideFabHelper()
    }
  }

  private class SlidingMenuOpenHandler(private val view: View) : Consumer<Unit> {

    override fun accept(it: Unit) {
      view.openFabHelper()
    }
  }

  private class SideMenuClickHandler(private val view: View) : Consumer<Unit> {

    override fun accept(it: Unit) {
      view.openSideMenu()
    }
  }

  private class VoiceInputClickHandler(private val view: View) : Consumer<Unit> {

    override fun accept(it: Unit) {
      view.launchVoiceIntent()
    }
  }



  /**
   * Chosen suggestions run a search directly, without the selectedTab check applied to submitted
   * queries.
   */
  private class SuggestionPairHandler(private val view: View) :
      Consumer<Pair<String, FindMethod>> {

    override fun accept(o: Pair<String, FindMethod>) {
      handleSuggestionChosen(o)
    }

    private fun handleSuggestionChosen(it: Pair<String, FindMethod>) {
      view.performSearch(it.first, it.second)
    }
  }

  private class RecipeResponseHandler(
    private val view: RecipeSearchPresenter.View,
    private val presenter: RecipeSearchPresenter
  ) : Consumer<ApiResponse<RecipeResult>> {

    override fun accept(response: ApiResponse<RecipeResult>) {
      handleRecipeResponse(response)
    }

    /**
     * A successful response with a null body does nothing. The query is resolved before
     * showRecipes and handleSearchAction, because handleSearchAction reads view.query to decide
     * between running and clearing the search.
     */
    private fun handleRecipeResponse(response: ApiResponse<RecipeResult>) {
      if (response.isSuccessful) {
        response.body()?.let { result ->
          presenter.applyQuery()
          view.showRecipes(result, presenter.repository.hasMore())
          presenter.handleSearchAction()
        }
      } else {
        view.showRecipeError(response)
      }
    }
  }

  /**
   * Decoding happens only when search is enabled and the query is non-empty: "chicken%20soup"
   * becomes "chicken soup". A malformed escape leaves the query as it was. The final assignment
   * runs in every case, so a search-action intent replaces the query even when search is disabled.
   */
  private fun applyQuery() {
    if (view.isSearchEnabled()) {
      if (view.query.isNotEmpty()) {
        try {
          view.query = URLDecoder.decode(view.query, "UTF-8")

        } catch (e: UnsupportedEncodingException) {
          // Do nothing
        } catch (e: IllegalArgumentException) {
          // Do nothing
        }
      }
    }
    view.query = resolveQuery()
  }

  // A query from the search action uses '+' in place of spaces
  private fun resolveQuery() = if (view.intentActivity.action == "com.google.android.gms.actions.SEARCH_ACTION") {
    // For example, the extra "beef+stew" becomes the query "beef stew".
    view.intentActivity.getStringExtra("query").replace("\\+".toRegex(), " ")
  } else {
    view.query
  }

  private fun handleSearchAction() {
    // Only an unsaved current search falls through to running or clearing the query.
    if (view.currentSearch.isSaved()) {
      view.showSavedSearch(view.currentSearch)
    } else if (view.query.isNotEmpty()) {
      view.performSearch(view.query, view.findMethod2)

    } else {
      view.clearSearchResults()
      view.setQueryText("")
    }

    // Re-applies the keyboard's current visibility: a visible keyboard gets showKeyboard, a hidden
    // one hideKeyboard.
    if (view.isKeyboardVisible()) {
      view.showKeyboard()
    } else {
      view.hideKeyboard()
    }
  }


  private class SuggestionSelectedHandler(
    private val view: View,
    private val presenter: RecipeSearchPresenter,
    private val user: User
  ) : Consumer<Pair<String, FindMethod>> {

    override fun accept(o: Pair<String, FindMethod>) {
      handleSuggestionSelected(o)
    }

    /**
     * The stored findMethod is what UserResponseHandler uses later. An empty query only clears the
     * text field. Otherwise it runs the filtered search and shows results, and for a premium user
     * it also switches to the popular tab; presenter.view is the same view passed in.
     */
    private fun handleSuggestionSelected(it: Pair<String, FindMethod>) {
      view.query = it.first
      presenter.findMethod = it.second

      if (view.query.isEmpty()) {
        view.setQueryText("")

      } else {
        val me = presenter.repository.isCurrentUser(user)
        view.performFilteredSearch(view.query, it.second, me)
        view.showSearchResults(user, view.query, it.second, me)
        if (user.isPremium) {
          presenter.view.showPopularTab()
        }
      }
    }
  }

  private class SearchResultsHandler(
      private val view: View,
      private val presenter: RecipeSearchPresenter,
      private val user: User)
    : Consumer<ApiResponse<List<SearchSuggestion>>> {
    override fun accept(o: ApiResponse<List<SearchSuggestion>>) {
      handleSearchResults(o)
    }

    /**
     * Failed responses and null bodies are dropped without any view update, so the previous
     * suggestions stay on screen.
     */
    private fun handleSearchResults(response: ApiResponse<List<SearchSuggestion>>) {
      if (response.isSuccessful) {
        response.body()?.let {
          view.showSuggestions(it, presenter.repository.hasMore())
        }
      }
    }

  }

/**
 * Ordinals are RECENT = 0 and POPULARITY = 1; onPageSelected compares page indices with them, and
 * they are the defaults for showPopularTab and displayPromotePsDialog.
 */
enum class Tab {
    RECENT,
    POPULARITY
  }


}
