/*
 * Presents the home screen by connecting a passive HomeView to a SearchRepository, driven by
 * Android lifecycle callbacks. ON_CREATE prepares repository state, wires each view event source
 * to navigation or repository calls, and registers the presenter for Otto events. ON_START and
 * ON_RESUME run the start, refresh and badge-count use cases. ON_DESTROY unregisters the presenter
 * and calls c on the shared CompositeDisposable. Every lifecycle phase, and the chat-unread
 * handler, hands its chains to addTo with that same container.
 */
package com.sellevik.android.recipe.search.home

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.SearchSuggestion
import com.sellevik.android.recipe.search.data.models.search.RecipeSearchFilter
import com.sellevik.android.recipe.search.events.ChatUnreadEvent
import com.sellevik.android.recipe.search.events.CloseSlidingMenuEvent
import com.sellevik.android.recipe.search.puree.logs.RecipeOpenLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.j

/**
 * The annotated methods run only once this observer is added to a Lifecycle, and the Otto handlers
 * run only while it is registered with the repository.
 */
class HomePresenter(
        private val view: HomeView,
        private val repository: SearchRepository
) : LifecycleObserver {

    /**
     * This container is shared by all phases, so each repeated onStart, onResume or chat-unread
     * event adds more entries to it until onDestroy.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // initialize runs before restoreState, and needsRefresh is read only after the restored
        // state is in place.
        repository.initialize()
        repository.restoreState()

        if (repository.needsRefresh()) {
            repository.refresh()
        }

        // Search view visibility is read once, on create, and is not updated later by this
        // presenter.
        view.setSearchViewVisible(repository.isSearchViewVisible())

        launchRecipeEditorScreenIfNeeded()

        initHomeUseCase(view, repository).addTo(disposables)
        // Unlike the use cases around it, setUpViewUseCase's return value is not passed to addTo.
        setUpViewUseCase(view, repository)



        view.sideMenuIconClicks
                .e {
                    view.openSideMenu()
                }.addTo(disposables)

        view.logoLongClicks
                .e {
                    view.openDebugDrawerHelper()
                }.addTo(disposables)

        view.chatListClicks
                .e {
                    view.openChatList()
                }.addTo(disposables)

        view.inboxClicks
                .e {
                    // Opening the inbox resets both badges to zero before navigating.
                    view.setChatBadgeCount(0)
                    view.setInboxBadgeCount(0)
                    view.openInboxActivity()
                }.addTo(disposables)

        view.pageSelectedSignals
                .e { position ->
                    repository.pageSelected(position)
                }.addTo(disposables)

        view.tagClicks
                .e {
                    // A suggestion whose type is "_categories_" opens the category list, the same
                    // action as searchCategoryClicks, instead of a single tag.
                    if (it.type == "_categories_") {
                        view.openCategoryList()
                    } else {
                        view.openTag(it)
                    }
                }.addTo(disposables)

        view.recipeInteractionClicks
                .e {
                    if (it.isCooked) {
                        view.openCookedRecipe(it.id)
                    } else {
                        view.openRecipe(it.id)
                    }

                    // The open is logged after either branch, so cooked and uncooked recipes both
                    // produce a RecipeOpenLog tagged RECIPE_INTERACTION_HOME_SCREEN.
                    repository.log(RecipeOpenLog(it.id,
                            RecipeOpenLog.EventRef.RECIPE_INTERACTION_HOME_SCREEN))
                }.addTo(disposables)

        view.searchViewClicks
                .e {
                    // The in-content search view passes false and the action bar entry passes
                    // true. The flag reaches showRecipeSearchScreen only when a transition is
                    // shown.
                    launchRecipeSearchScreen(false)
                }.addTo(disposables)

        view.searchViewInActionBarClicks
                .e {
                    launchRecipeSearchScreen(true)
                }.addTo(disposables)

        NotSeenValriliaCounter.observeCount()
                .e { count: Int -> view.setMenuIconBadgeCount(count) }.addTo(disposables)

        bindViewUseCase(view).addTo(disposables)

        view.searchCategoryClicks
                .e {
                    view.openCategoryList()
                }.addTo(disposables)

        // Registration comes last, so Otto handlers can only fire once every stream above is
        // wired; onDestroy undoes it.
        repository.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.onScreenStart()

        startHomeUseCase(view, repository).addTo(disposables)

        // When the cooking screen opens, refreshHomeUseCase is skipped for this start.
        if (repository.shouldOpenCookingScreen()) {
            view.openCookingScreen()
        } else {
            refreshHomeUseCase(view, repository).addTo(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (repository.shouldLoadRecipeInteraction()) {
            loadRecipeInteractionStatus()
        }

        // Badge counts are recomputed on every resume, and again on each chat-unread event.
        updateBadgeCountsUseCase(view, repository).addTo(disposables)

        // Any side menu or search screen left open is closed, so a resumed screen shows the home
        // content.
        if (view.isSideMenuOpen) view.closeSideMenu()
        if (view.isSearchOpen) view.closeSearchScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The presenter is unregistered before its subscriptions are released, so no Otto handler
        // adds to the container afterwards.
        repository.unregister(this)
        disposables.c()
    }

    interface HomeView {

        val pageSelectedSignals: j<Int>

        fun getPageForTag(tagIndex: Int): Int

        val isSideMenuOpen: Boolean

        val isSearchOpen: Boolean

        fun clearCookingStatus()

        fun closeSideMenu()

        val sideMenuIconClicks: j<Unit>

        val logoLongClicks: j<Unit>

        val chatListClicks: j<Unit>

        val inboxClicks: j<Unit>

        fun closeSearchScreen()

        fun setChatBadgeCount(count: Int)

        fun setInboxBadgeCount(count: Int)

        fun setMenuIconBadgeCount(count: Int)

        fun openChatList()

        fun openInboxActivity()

        fun openDebugDrawerHelper()

        val searchViewClicks: j<Unit>

        val searchViewInActionBarClicks: j<Unit>

        val searchCategoryClicks: j<Unit>

        val tagClicks: j<SearchSuggestion>

        fun setSearchViewVisible(visible: Boolean)

        val categoryClicks: j<HomeCategory>

        fun showSortOptions(sortOption: RecipeSearchFilter)

        fun showTags(tags: List<SearchSuggestion>)

        fun openTag(tag: SearchSuggestion)

        fun openCategoryList()

        fun openRecipeSearchScreen()

        fun showRecipeSearchScreen(animate: Boolean, onCompleted: () -> Unit)

        fun launchRecipeEditorScreen(recipe: Recipe)

        fun showTitle(title: String)

        fun getString(res: Int): String

        val lorvibexCount: Int

        fun setChatUnreadCount(chatCount: Int)

        fun openSideMenu()

        fun closeSlidingMenu()

        val recipeInteractionClicks: j<Recipe>

        fun openCookedRecipe(recipeId: String)

        fun openRecipe(recipeId: String)

        fun showRecipe(recipe: Recipe)

        fun showCookingProgress(cookingProgress: Int)

        fun openCookingScreen()

    }

    @Subscribe
    fun onChatMessageUnreadCountUpdated(event: ChatUnreadEvent) {
        // The unread count is shown first, then the badge use case runs with the updated view.
        view.setChatUnreadCount(event.count)
        updateBadgeCountsUseCase(view, repository).addTo(disposables)
    }

    @Subscribe
    fun onCloseSlidingMenuEvent(event: CloseSlidingMenuEvent) {
        view.closeSlidingMenu()
    }

    /**
     * The lambdas take the current user's id, keep a response only if it succeeded with non-null
     * data, take that list, require it to be non-empty, and use its first element. For example,
     * first item COOKING with recipe A calls showRecipe(A). A first item with any other status
     * calls clearCookingStatus. An empty or failed result calls neither.
     */
    private fun loadRecipeInteractionStatus() {
        // load recipe status
        repository.getMe()
                .c { user -> repository.getRecipeInteractions(user.id) }
                .b { response -> response.isSuccessful && response.data != null }
                .g { response -> response.data!! }
                .b { result ->  !result.isEmpty()}
                .g { result -> result[0] }
                .e { recipeInteraction ->
                    if (recipeInteraction.status == RecipeInteraction.Status.COOKING) {
                        view.showRecipe(recipeInteraction.recipe)
                    } else {
                        view.clearCookingStatus()
                    }
                }.addTo(disposables)
    }

    private fun launchRecipeEditorScreenIfNeeded() {
        // The lambdas keep only requests with shouldLaunchEditor set and pass their recipe to
        // launchRecipeEditorScreen.
        repository.getRecipeEditorRequests()
                .b { it.shouldLaunchEditor }
                .g { it.recipe }
                .e {
                    view.launchRecipeEditorScreen(it)
                }.addTo(disposables)
    }


    private fun launchRecipeSearchScreen(animated: Boolean) {
        // onSearchScreenLaunch is called before the transition check on both paths.
        repository.onSearchScreenLaunch()
        if (repository.shouldShowSearchTransition()) {
            // With a transition, openRecipeSearchScreen runs from the onCompleted callback after
            // the show finishes; without one, it runs immediately.
            view.showRecipeSearchScreen(animated) {
                view.openRecipeSearchScreen()
            }
        } else {
            view.openRecipeSearchScreen()
        }
    }
}
