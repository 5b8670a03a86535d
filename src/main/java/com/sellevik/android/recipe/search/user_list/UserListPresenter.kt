/*
 * Loads users a page at a time through a `Paginator` and feeds them to a `UserListView`. Each page
 * comes from a search, a list of ids or a relation of one user. `onCreate` must run first: it
 * wires the view signals and builds the paginator. The fields `query` and `isLoaded` are shared by
 * the paginator callbacks and the view handlers. A new search query resets the paginator and loads
 * again from the first page.
 */
package com.sellevik.android.recipe.search.user_list

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.Paginator
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class UserListPresenter(
        private val repository: SearchRepository,
        private val view: UserListView,
        private var userListType: UserListType,
        private val userIds: List<String>?,
        private val userId: String?,
        private val fromFacebook: Boolean?,
        private val userEmailLink: String?
) : LifecycleObserver {

    interface UserListView {
        fun showUsers(users: List<User>)
        fun hasQuery(): Boolean
        val searchQuerySignals: Observable<String>
        fun showQuery(query: String)
        fun showLoading()
        fun hideLoading()
        fun showEmptyState()
        fun clearQuery()
        fun showError()
        fun requestMoreUsers(): Observable<Unit>
        fun hideRefresh()
        fun actionButtonClicks(): Observable<Any>
        fun skipButtonClicks(): Observable<Any>
        fun openHomeActivity()
        fun showFacebookInvite()
    }

    private val disposables = CompositeDisposable()

    /**
     * "" when the view has a search field and null when it does not; only the search branch below
     * reads it.
     */
    private var query: String? = when (view.hasQuery()) {
        true -> ""
        else -> null
    }

    /**
     * Set once the last page or an error arrives, after which more-users requests are ignored
     * until `reload`.
     */
    private var isLoaded = false

    /**
     * Replaced in `onCreate`; the more-users handler reads this field each time it fires, so it
     * uses whichever paginator is current.
     */
    private var paginator: Paginator<User> = Paginator.Placeholder()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        if (fromFacebook == true && userEmailLink != null) {
            userListType = UserListType.FACEBOOK

            // The link is switched to FACEBOOK either way, but is saved only when it contains
            // `via=email`.
            if (userEmailLink.contains("via=email")) {
                repository.saveUserEmailLink(userEmailLink)
            }

        }

        view.showLoading()

        // FACEBOOK hides the loading state at once, and only this type wires the action button to
        // send an invite email.
        if (userListType == UserListType.FACEBOOK) {
            view.hideLoading()

            view.actionButtonClicks().e {
                repository.sendInviteEmail()
            }.addTo(disposables)
        }

        view.skipButtonClicks().e {
            view.openHomeActivity()
        }.addTo(disposables)

        view.requestMoreUsers().e { if (!isLoaded) paginator.loadNextPage() }.addTo(disposables)

        paginator = Paginator({ page ->
            if (view.hasQuery()) {
                // A blank query, for example "  ", skips the repository and yields an empty
                // success response.
                if (!(query ?: "").isBlank())
                    repository.searchUsers(query ?: "", page)
                else
                    Observable.just(Response.fromResult(listOf()))
            } else {
                if (userIds == null || userIds.isEmpty()) {
                    (if (userId == null) repository.currentUser().g { it.id } else Observable.just(userId)).c {
                        when (userListType) {
                            UserListType.FOLLOWERS -> repository.getFollowers(it, page)
                            UserListType.FOLLOWEES -> repository.getFollowees(it, page)
                            UserListType.LIKERS -> repository.getLikers(it, page)
                            UserListType.FACEBOOK -> repository.getFacebookFriends(page)
                        }
                    }
                } else {
                    // A non-empty id list takes precedence over `userListType`.
                    repository.getUsersByIds(userIds, page)
                }
            }
        }, { response ->
            if (response.isSuccess) {
                response.data?.let {
                    view.showUsers(it)

                    // Only the last page marks the list loaded; an empty last page shows the query
                    // when searching and the empty state otherwise.
                    if (!response.hasNextPage()) {
                        isLoaded = true
                        view.hideRefresh()
                        if (it.size == 0) {
                            if (view.hasQuery()) {
                                view.showQuery(query ?: "")
                            } else {
                                view.showEmptyState()
                            }
                        }
                    }
                }
            } else {
                // An error also marks the list loaded, so scrolling triggers no retries until
                // `reload`.
                view.showError()
                isLoaded = true
                view.hideRefresh()
            }
        })

        paginator.loadNextPage()

        // Each query is stored before `reload`, so the reset paginator's page loader searches with
        // it.
        view.searchQuerySignals.e {
            query = it
            view.clearQuery()
            reload()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the paginator before the view-signal handlers held in `disposables`.
        paginator.dispose()
        disposables.a()
    }

    private fun reload() {
        // Resetting before clearing `isLoaded` and loading means the new query starts again from
        // the first page.
        paginator.reset()
        isLoaded = false
        view.showFacebookInvite()
        paginator.loadNextPage()
    }

}
