/*
 * Drives a user profile screen as a lifecycle observer. On ON_CREATE it wires the user response,
 * the view's UI signals and the bus events into Rx chains that call back into UserPresenterView,
 * and ON_DESTROY tears them down. The user response is published once and shared, so every chain
 * that pairs with it through withLatestFrom sees the same value. It starts emitting only when
 * connected, after all its consumers are attached. Bus events reach the chains through two
 * PublishSubjects, which each chain then filters by event type.
 */
package com.sellevik.android.recipe.search.user_profile

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.FollowState
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.FollowStateChangedEvent
import com.sellevik.android.recipe.search.events.MyProfileUpdatedEvent
import com.sellevik.android.recipe.search.events.MyRecipeChangedEvent
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog
import com.sellevik.android.recipe.search.puree.logs.RecipeOpenLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.withLatestFrom
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class UserPresenterAbstract(
    private val userObservable: Observable<ApiResponse<User>>,
    val recipeInteractionObservable: Observable<ApiResponse<List<RecipeInteraction>>>,
    val view: UserPresenterView,
    val repository: UserRepository
) : LifecycleObserver {
    private val disposables = CompositeDisposable()
    val eventSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Follow-state changes have their own subject, so only the header-refresh chain reacts to them
     * and the chains on eventSubject never see them.
     */
    val eventFollowSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * The repository receives this listener only after a successful user load, and onDestroy
     * removes it. Each handler only forwards the event into a subject, so the Rx chains can pair
     * it with the latest user.
     */
    private val eventListener = object : Any() {
        @Subscribe
        @Suppress("unused")
        fun onMyRecipeChangedEvent(event: MyRecipeChangedEvent) {
            eventSubject.onNext(event)
        }

        @Subscribe
        @Suppress("unused")
        fun onFollowStateChangedEvent(event: FollowStateChangedEvent) {
            eventFollowSubject.onNext(event)
        }

        @Subscribe
        @Suppress("unused")
        fun onMyProfileUpdatedEvent(event: MyProfileUpdatedEvent) {
            eventSubject.onNext(event)
        }

        @Subscribe
        @Suppress("unused")
        fun onRecipeInteractionNotificationEvent(event: RecipeInteractionNotificationEvent) {
            eventSubject.onNext(event)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // publish() emits nothing until connect() further down. The chains in between, including
        // the withLatestFrom ones, are subscribed first, so they all see the first response. A
        // consumer subscribed after connect() would miss it.
        val users = userObservable.publish()
        users
            .subscribe {
                if (it.isSuccessful) {
                    it.body?.let { user ->
                        view.bindUser(user)
                        view.bindUserActions(user)
                        repository.addEventListener(eventListener)
                    }
                } else {
                    view.showError(it)
                }
            }

        // Only successful responses with a body reach this stream, and each such user triggers its
        // own follow-state fetch.
        val creators = users.filter { it.isSuccessful && it.body != null }
            .map { it.body!! }

        creators.flatMap { repository.fetchFollowState(it) }
            .filter { it.isSuccessful }
                .subscribe { view.showFollowState(it.body) }
                .addTo(disposables)

        // Interactions are requested only for a logged-in user. connect() right after the
        // subscribe starts the request at once.
        if (repository.isLoggedIn()) {
            val interactions = recipeInteractionObservable.publish()
            interactions.subscribe {
                if (it.isSuccessful) {
                    it.body?.let {
                        // An empty list shows nothing; otherwise only the first interaction is
                        // shown.
                        if (it.isNotEmpty()) {
                            view.showRecipeInteraction(it[0])
                        }
                    }
                }
            }
            interactions.connect().addTo(disposables)
        }

        // withLatestFrom drops menu-ready signals that arrive before any user response. A failed
        // response is filtered out, while a successful one with a null body throws and ends this
        // stream with an error.
        view.onMenuReady()
            .withLatestFrom(users)
            .map { it.second }
            .filter { it.isSuccessful }
            .map { it.body ?: throw IllegalStateException("Result is null after successful") }
            .subscribe { view.showMenu(it) }
            .addTo(disposables)

        val recyclerScroll = view.onRecyclerScroll().publish()
        recyclerScroll
            .map { (offset) -> Math.min(1f, Math.max(0f, offset.toFloat() / view.getHeaderHeight())) }
            .subscribe {
                view.setHeaderAlpha(it)
                if (it >= 1f) {
                    view.showToolbar()
                } else {
                    view.hideToolbar()
                }
            }
        recyclerScroll
            .map { (_, dy) -> dy }
            .subscribe {
                // A positive dy shows the scroll-to-top button; zero or negative dy hides it.
                if (it > 0) {
                    view.showScrollToTop()
                } else {
                    view.hideScrollToTop()
                }
            }
        recyclerScroll.connect().addTo(disposables)

        // The followable check runs before ofType, so any event is dropped while the loaded user
        // is not followable, and events arriving before the first user response are dropped by
        // withLatestFrom.
        eventSubject.hide()
            .withLatestFrom(users)
            .filter { it.second.body?.isFollowable == true }
            .map { it.first }
            .ofType(MyRecipeChangedEvent::class.java)
            .subscribe { view.updateAdapter() }
            .addTo(disposables)

        eventSubject.hide().withLatestFrom(users)
            .filter { it.second.body?.isFollowable == true }
            .map { it.first }
            .ofType(MyProfileUpdatedEvent::class.java)
            .map { it.user }
            .subscribe(view::updateAdapterWith)
            .addTo(disposables)

        // A notification refetches interactions only when its username matches the profile's user.
        // Unlike the first fetch, this path does not check isLoggedIn.
        eventSubject.hide().withLatestFrom(users)
            .filter { it.first is RecipeInteractionNotificationEvent }
            .map { Pair((it.first as RecipeInteractionNotificationEvent), it.second) }
            .filter { (notification, response) ->
                notification.username == response.body?.username
            }.flatMap { recipeInteractionObservable }
            .subscribe {
                if (it.isSuccessful) {
                    it.body?.let {
                        if (it.isNotEmpty()) {
                            view.showRecipeInteraction(it[0])
                        }
                    }
                }
            }
            .addTo(disposables)

        // Keeps the profile's user unless it is the current user, in which case the fresh current user is used
        eventFollowSubject.hide().withLatestFrom(users)
            .map { it.second }
            .flatMap { response -> repository.observeCurrentUser()
                .filter { it.isSuccessful}
                .flatMap {
                    // If either body is null, this current-user response emits nothing and the
                    // header is left as it is.
                    val a = response.body
                    val b = it.body
                    if(a != null && b != null)
                        if(a.username != b.username)
                            Observable.just(a)
                        else
                            Observable.just(b)
                    else
                        Observable.empty<User>()
                }
            }
            .subscribe(view::updateAdapterHeaderWith)
            .addTo(disposables)

        // Connected only after every chain that reads users has subscribed. Adding it to
        // disposables lets onDestroy cancel the upstream.
        users.connect().addTo(disposables)

        // The Int in the pair is ignored. Owned recipes open the owned-recipe screen, others the
        // regular one, and both are tagged as found from the profile.
        view.onRecipeItemClickSignal()
            .subscribe { (recipe) ->
                if (recipe.isOwned) {
                    view.openOwnedRecipe(recipe, FindMethod.PROFILE)
                } else {
                    view.openRecipe(recipe, FindMethod.PROFILE)
                }
            }.addTo(disposables)

        view.onRecipeInteractionSignal()
            .map { it.recipe }
            .subscribe {
                // The open is tracked before navigating. The interaction carries a Recipe, but
                // navigation goes by its id.
                ScreenTracker.track(RecipeOpenLog(it.id, RecipeOpenLog.EventRef.RECIPE_INTERACTION_USER_PROFILE))
                if (it.isOwned) {
                    view.openOwnedRecipeById(it.id, FindMethod.RECIPE_INTERACTION_PROFILE)
                } else {
                    view.openRecipeById(it.id, FindMethod.RECIPE_INTERACTION_PROFILE)
                }
            }
            .addTo(disposables)

        // For a user already followed, unfollowing needs confirmation: showFollowing prompts the
        // view, then only the first onFollowStateSignal is taken. Unfollow runs only if that
        // signal's Boolean is true, and it uses the user carried by the signal. Otherwise the
        // follow request runs at once. Either response's relationship is shown if successful.
        view.onFollowClickSignal()
            .flatMap { (user, followState) ->
                if (followState?.isFollowing == true) {
                    Observable.just(user)
                        .doOnNext { view.showFollowing(it) }
                        .flatMap { view.onFollowStateSignal().take(1) }
                        .filter { it.second }
                        .flatMap { repository.unfollow(it.first) }
                } else {
                    repository.follow(user)
                }
            }
            .filter { it.isSuccessful }
            .subscribe { view.showFollowState(it.body?.relationship) }
            .addTo(disposables)

        // A failed response or one with a null body is dropped silently. A created chat is tracked
        // before it is shown.
        view.onChatClickSignals()
            .flatMap { repository.createChat(it) }
            .filter { it.isSuccessful && it.body != null }
            .map { it.body!! }
            .subscribe {
                ScreenTracker.track(ChatOpenLog(it.id, ChatOpenLog.Event.FROM_PROFILE))
                view.showChat(it)
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes every chain but leaves the container usable. The listener is removed so
        // no more bus events arrive. Once completed, the subjects ignore later onNext calls, so
        // this instance's event chains cannot be revived.
        disposables.clear()
        repository.removeEventListener(eventListener)
        eventSubject.onComplete()
        eventFollowSubject.onComplete()
    }

    /**
     * Methods that return an Observable are sources of UI signals for the presenter; the rest
     * render state pushed by it.
     */
    interface UserPresenterView {
        fun showRecipeInteraction(it: RecipeInteraction)
        fun bindUser(user: User)
        fun bindUserActions(user: User)
        fun updateAdapter()
        fun updateAdapterWith(user: User)
        fun updateAdapterHeaderWith(user: User)
        fun showFollowState(it: FollowState?)
        fun showError(it: ApiResponse<*>)

        fun openRecipe(recipe: Recipe, method: FindMethod)
        fun openOwnedRecipe(recipe: Recipe, method: FindMethod)
        fun openRecipeById(id: String, method: FindMethod)
        fun openOwnedRecipeById(id: String, method: FindMethod)
        fun onRecipeInteractionSignal(): Observable<RecipeInteraction>

        fun onRecyclerScroll(): Observable<Pair<Int, Int>>
        fun onMenuReady(): Observable<Unit>
        fun showMenu(user: User)
        fun hideToolbar()
        fun showToolbar()
        fun setHeaderAlpha(alpha: Float)
        fun getHeaderHeight(): Float

        fun showFollowing(user: User)
        fun onFollowClickSignal(): Observable<Pair<User, FollowState?>>
        fun onFollowStateSignal(): Observable<Pair<User, Boolean>>

        fun onChatClickSignals(): Observable<User>
        fun onRecipeItemClickSignal(): Observable<Pair<Recipe, Int>>
        fun showChat(chat: Chat?)

        fun hideScrollToTop()
        fun showScrollToTop()
    }
}
