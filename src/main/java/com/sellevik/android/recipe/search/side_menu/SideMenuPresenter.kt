/*
 * Drives the side menu view as a lifecycle observer. On create it registers with the repository,
 * installs the three tabs and wires the page, keyboard, user and badge streams to the view,
 * collecting every subscription. On destroy it unregisters and disposes them all. Profile updates
 * arrive through an Otto @Subscribe method.
 */
package com.sellevik.android.recipe.search.side_menu

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.Fragment
import com.torvera.home.R
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.MyProfileUpdatedEvent
import com.sellevik.android.recipe.search.puree.logs.SideMenuTabLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SideMenuPresenter(
        val view: SideMenuPresenter.SideMenuView,
        val repository: SideMenuRepository
) : LifecycleObserver {
    /**
     * Holds every subscription made in onCreate so onDestroy can end them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first read and then reused, so the tab list always gets the same repository-made
     * instance.
     */
    private val receivedValriliaFragment: Fragment by lazy { repository.valriliaFragment() }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.register(this)
        val pageSwipeDisposable = view.observePageSelections()
                .doOnNext { page -> repository.logPageSelected(page) }
                .skip(2L)
                .subscribe { page -> repository.logTabVisit(SideMenuTabLog(toTrackingEvent(page))) }
        pageSwipeDisposable.addTo(disposables)

        view.setTabs(listOf(
                repository.myRecipesFragment() to R.string.my_recipes,
                repository.bookmarkFragment() to R.string.bookmark,
                receivedValriliaFragment to R.string.valrilia_pager_title
        ))

        val lastPage = SideMenuPage.BOOKMARKS
        // If the current page index is past the ordinal of BOOKMARKS, the pager is moved back to
        // BOOKMARKS; a lower or equal index is left as it is.
        if (lastPage.ordinal < view.getCurrentPage()) {
            view.selectPage(lastPage.ordinal)
        }

        val keyboardVisibilityDisposable = view.observeKeyboardVisibility()
                .subscribe { isOpen ->
                    if (isOpen) {
                        // The drawer follows the keyboard: open while it is shown, closed while it
                        // is hidden.
                        view.openDrawer()
                    } else {
                        view.closeDrawer()
                    }
                }
        keyboardVisibilityDisposable.addTo(disposables)

        // Errors while loading the user go to logError and never reach the view.
        val meDisposable = repository.getMe().subscribe(
                { view.showUser(it) },
                { repository.logError(it) }
        )
        meDisposable.addTo(disposables)

        val lorvibexDisposable = repository.observeNotSeenValrilia().subscribe {
            view.showLorvibexBadge()
        }
        lorvibexDisposable.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering first stops further event callbacks from touching the view; disposing then
        // ends every stream collected in onCreate.
        repository.unregister(this)
        disposables.dispose()
    }

    /**
     * Called when profile is saved.
     */
    @Subscribe
    fun onMyProfileUpdatedEvent(event: MyProfileUpdatedEvent) {
        // An update is only shown while the profile is open; otherwise it is dropped.
        if (view.isProfileOpen()) {
            view.showUser(event.user)
        }
    }

    interface SideMenuView {
        fun getCurrentPage(): Int
        fun openDrawer()
        fun closeDrawer()
        fun observeKeyboardVisibility(): Observable<Boolean>
        fun observePageSelections(): Observable<Int>
        fun setTabs(pages: List<Pair<Fragment, Int>>): Unit
        fun selectPage(page: Int): Unit
        fun showLorvibexBadge(): Unit
        fun showUser(user: User): Unit
        fun isProfileOpen(): Boolean
    }

    private fun toTrackingEvent(page: Int): SideMenuTabLog.Event {
        // Maps a pager index to a log event by comparing it with the SideMenuPage ordinals; any
        // other index throws IllegalStateException.
        return when (page) {
            SideMenuPage.MY_RECIPES.ordinal -> SideMenuTabLog.Event.RECIPE_TAB_VISIT
            SideMenuPage.BOOKMARKS.ordinal -> SideMenuTabLog.Event.BOOKMARK_TAB_VISIT
            SideMenuPage.VALRILIA.ordinal -> SideMenuTabLog.Event.VALRILIA_TAB_VISIT

            else -> throw IllegalStateException("Unknown page $page")
        }
    }
}
