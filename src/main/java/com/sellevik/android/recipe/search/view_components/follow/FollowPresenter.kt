/*
 * Keeps a user's follow state in step across a FollowView, the User object and a FollowRepository,
 * bound to a lifecycle owner. onCreate sets the label's visibility and loads the starting state
 * from the repository or from the user. It then wires the view's signals to follow and unfollow
 * requests. Every state change passes through render, which updates the view and the optional
 * onStateChanged callback. Changes are applied at once and flipped back by the response-handling
 * lambda; onDestroy works on the disposables that onCreate filled.
 */
package com.sellevik.android.recipe.search.view_components.follow

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.FollowState
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.UserFollowLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.a

class FollowPresenter(
    private val view: FollowView,
    private val user: User,
    private val fetchRelationship: Boolean = true,
    private val repository: FollowRepository = FollowRepository(),
    private val eventRef: UserFollowLog.EventRef
) : LifecycleObserver {

    /**
     * Overloads that supply a new FollowRepository; the shorter one also sets fetchRelationship to
     * true.
     */
    constructor(view: FollowView, user: User, eventRef: UserFollowLog.EventRef) : this(
        view,
        user,
        true,
        FollowRepository(),
        eventRef
    )

    constructor(
        view: FollowView,
        user: User,
        fetchRelationship: Boolean,
        eventRef: UserFollowLog.EventRef
    )
            : this(view, user, fetchRelationship, FollowRepository(), eventRef)

    private var onStateChanged: ((Pair<Boolean, Boolean>) -> Unit)? = null

    private val disposables = a()
    /**
     * Starts with both flags false until a fetch or the user's own followed flag replaces it.
     */
    private var relation = FollowState(false, false)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        if (repository.shouldHideLabel(user)) {
            view.hideLabel()
        } else {
            view.showLabel()
        }

        if (fetchRelationship) {
            repository.getRelationship(user.getId())
                .e { response ->
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful response with a body becomes the whole state, and the user
                        // object is updated to match before rendering.
                        response.body()?.let { relation = it }
                        user.setFollowed(relation.followed)
                        render(relation)
                    } else {
                        view.showError(response)
                        repository.handleRelationshipError(user.getId(), response)
                    }
                }.addTo(disposables)
        } else {
            // Without a fetch, only followed is taken from the user; pending keeps its starting
            // false.
            relation = relation.copy(followed = user.isFollowed())
            render(relation)
        }

        view.onFollowClickSignals.c {
            // The target is the inverse of the current state. relation, user and view all change
            // before the request is made, so the button reacts at once. onFollowRequested is
            // called only when following.
            val to = !relation.followed
            if (to) {
                repository.onFollowRequested()
            }
            relation = relation.copy(followed = to)
            user.setFollowed(relation.followed)
            render(relation)
            if (to) {
                repository.follow(user, eventRef)
            } else {
                repository.unfollow(user, eventRef)
            }
        }
            .b(NonSuccessPredicate)
            .e { response ->
                view.showError(response)
                // Flips followed back, undoing the change made at the click, and brings the user
                // and the view back in step.
                relation = relation.copy(followed = !relation.followed)
                user.setFollowed(relation.followed)
                render(relation)
            }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }

    private fun render(state: FollowState) {
        view.setFollowed(state.followed)
        // Reports followed and pending as a pair to whatever onStateChanged holds, if anything.
        onStateChanged?.invoke(state.followed to state.pending)
    }

    interface FollowView {
        val onFollowClickSignals: Observable<Unit>
        fun setFollowed(isFollowed: Boolean)
        fun showError(response: ApiResponse<*>)
        fun showLabel()
        fun hideLabel()
    }

}
