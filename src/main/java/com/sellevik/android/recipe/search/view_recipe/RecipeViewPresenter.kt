/*
 * Drives a recipe detail screen through the RecipeView interface. On create it picks where the
 * recipe comes from: a recipe already held by the view, or a load by id or offline id, or an error
 * that finishes the screen. It then wires the cooking buttons, chat start, activity results and
 * the menu tooltip. As a LifecycleObserver its annotated methods run on lifecycle events. Most
 * subscriptions go into one CompositeDisposable that is cleared on destroy, while the visibility
 * subscription lives only from resume to pause. The @Subscribe handlers are Otto bus callbacks;
 * the presenter registers through the repository in onCreate and unregisters in onDestroy.
 */
package com.sellevik.android.recipe.search.view_recipe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.net.Uri

import com.torvera.recipe.R
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.CommentEvent
import com.sellevik.android.recipe.search.events.FollowStateChangedEvent
import com.sellevik.android.recipe.search.events.RecipeSharedToChatEvent
import com.sellevik.android.recipe.search.events.Result
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeInteractionLog
import com.sellevik.android.recipe.search.puree.logs.RecipeOpenLog
import com.sellevik.android.recipe.search.puree.logs.RecipeScreenshotLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.view_components.image.chooser.ImageChooserActivity

import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

class RecipeViewPresenter (val view: RecipeView,
                           val repository: RecipeViewRepository): LifecycleObserver {
    /**
     * Holds every subscription made from create onward; onDestroy clears it, which disposes them
     * all but leaves the container usable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as an empty disposable so the first dispose() in onResume has nothing to cancel; it
     * is replaced on each resume.
     */
    private var resumeSubscription = Disposables.empty()

    /**
     * The presenter reaches the UI, view state and user input streams only through this interface.
     */
    interface RecipeView {
        fun shouldShowHeader(): Boolean
        fun showHeader()

        fun showLoading()
        fun hideLoading()
        fun hasCachedRecipe(): Boolean
        fun cleanUp()
        fun refreshFollowState()
        fun hasRecipeId(): Boolean
        fun hasOfflineRecipeId(): Boolean

        // Interactions
        fun initViews()
        fun showCookedMessage()
        fun showActionBar()
        fun showTooltip()

        fun showStartCookingDialog()
        fun showMessage(messageRes: Int)
        fun showRecipe(recipe: Recipe)
        fun setRecipeImage(recipe: Recipe, uri: Uri)
        // animate defaults to false; onCommentEvent passes the event's shouldRefresh flag here
        // instead.
        fun requestValrilia(recipe: Recipe, animate: Boolean = false)
        fun showUser(user: User)
        fun showChat(chat: Chat)
        fun isNotFoundResponse(result: ApiResponse<Recipe>): Boolean
        fun showCookingRequests(recipe: Recipe)
        fun setCookingState(cooking: Boolean)

        fun getResultUri(data: Intent?): Uri?

        fun bindRecipe(recipe: Recipe)
        fun showOtherCookingState(recipe: Recipe)
        fun getRecipeId(): String?
        fun finish()
        fun getOfflineRecipeId(): String?
        fun getRecipe(): Recipe?
        fun getLastInteractionRecipeId(): String?
        fun isFromNotification(): Boolean

        // Event Streams

        fun activityResults(): Observable<ActivityResultData>
        fun visibilityChanges(): Observable<Boolean>
        fun chatWithCookingUser(): Observable<User>
        fun optionsMenuAvailable(): Observable<Unit>
        // Nullable; subscribeCookingRequests subscribes nothing when the view returns null.
        fun cookingRequested(): Observable<Unit>?
        fun startCookingClicks(): Observable<Unit>
        fun startCookingConfirmations(): Observable<Unit>
        fun finishCookingClicks(): Observable<Unit>
        fun onViewResumed()
        fun onViewPaused()
        fun prepareView()
        fun showError()
        fun isRecipeAvailable(): Boolean
        fun hasRecipeIdOnly(): Boolean
    }

    /**
     * Bundles onActivityResult arguments so they can travel as a single item on the
     * activityResults() stream.
     */
    data class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.register(this)
        view.prepareView()

        // Sequence matters
        // 1. Look for recipe passed to view
        // 2. Look for recipeId and offlineRecipeId passed to view, which may or may not have recipeId
        // 3. End of world
        view.initViews()

        if (view.shouldShowHeader()) {
            view.showHeader()
        }

        /**
         * A recipe held by the view wins over ids; if isRecipeAvailable() is true but getRecipe()
         * returns null, nothing is shown and no error is raised.
         */
        if (view.isRecipeAvailable()) {
            val recipe = view.getRecipe()
            if (recipe != null) {
                showRecipe(recipe)
            }
        } else if (view.hasRecipeId() || view.hasOfflineRecipeId()) {
            loadRecipe(view.getRecipeId(), view.getOfflineRecipeId())
        } else {
            // With no recipe and no ids the screen reports an error and finishes, but the
            // subscriptions below are still set up.
            view.showError()
            view.finish()
        }

        subscribeActivityResults()
        /**
         * Chat start and the notification open log apply only to logged-in users; the menu tooltip
         * subscription is made for everyone.
         */
        if (repository.isLoggedIn()) {
            subscribeChatStart()
            if (view.isFromNotification()) {
                // getRecipeId() may be null here, for example when the screen opened with only an
                // offline id.
                repository.trackEvent(RecipeOpenLog(view.getRecipeId(), RecipeOpenLog.EventRef.RECIPE_INTERACTION_NOTIFICATION))
            }
        }
        subscribeMenuAvailability()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        repository.unregister(this)
        // Disposes everything added since onCreate, including the recipe load and cooking button
        // streams, before the view cleans up.
        disposables.clear()
        view.cleanUp()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.onViewResumed()

        // Each resume adds new user and interaction subscriptions to disposables; they are
        // released only in onDestroy.
        if (repository.isLoggedIn()) {
            subscribeUser()
            val recipeId = view.getLastInteractionRecipeId()
            if (recipeId != null) {
                loadLastUserInteraction(recipeId)
            }
        }

        // Cancels the previous visibility subscription before replacing it, so at most one is
        // active; onPause cancels it too.
        resumeSubscription.dispose()
        // On each visibility change the current user is fetched and a screenshot event is logged
        // for the shown recipe; nothing is logged while the view holds no recipe.
        resumeSubscription = view.visibilityChanges()
                .flatMap { repository.getMe() }
                .subscribe { user ->
                    view.getRecipe()?.let {
                        repository.trackEvent(RecipeScreenshotLog(it.id, user.id, RecipeScreenshotLog.Event.SCREENSHOT))
                    }
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        view.onViewPaused()
        resumeSubscription.dispose()
    }

    /**
     * bindCookingButtons reads the recipe back through view.getRecipe() rather than using this
     * parameter, so it binds nothing unless the view returns a recipe by then.
     */
    fun showRecipe(recipe: Recipe) {
        view.bindRecipe(recipe)
        view.requestValrilia(recipe)
        visitRecipe(recipe)

        subscribeCookingRequests(recipe)
        if (repository.isLoggedIn()) {
            bindCookingButtons()
        }
    }

    fun visitRecipe(recipe: Recipe) {
        // publish().connect() starts the visit request with no observer; the connection is kept so
        // the request is cancelled on destroy.
        repository.visitRecipe(recipe.id)
                .publish()
                .connect()
                .addTo(disposables)
    }

    fun subscribeRecipeResponse(observable: Observable<ApiResponse<Recipe>>) {
        observable.subscribe({ response ->
            view.hideLoading()
            // A successful response with null data only hides the loading state and shows nothing.
            if (response.isSuccessful) {
                response.data?.let {
                    view.showRecipe(it)
                    showRecipe(it)
                }
            } else {
                // A not-found response shows an error only when the view has no cached recipe to
                // fall back on; every failure finishes the screen.
                if (view.isNotFoundResponse(response)) {
                    if (!view.hasCachedRecipe()) {
                        view.showError()
                    }
                } else {
                    view.showError()
                }
                view.finish()
            }
        }).addTo(disposables)
    }

    private fun loadRecipe(recipeId: String?, offlineRecipeId: String?) {
        view.showLoading()

        // The online load runs only when the view reports it has just a recipe id; whenever an
        // offline id is present, the offline path below takes priority.
        if (view.hasRecipeId() && view.hasRecipeIdOnly()) {
            // If the flags say an id exists but recipeId is null, no request is made and the
            // loading state stays visible.
            recipeId?.let {
                subscribeRecipeResponse(repository.getRecipe(recipeId))
            }
        } else if (view.hasOfflineRecipeId()) {
            offlineRecipeId?.let {
                // Unlike subscribeRecipeResponse, a failed offline load shows an error but does
                // not finish the screen.
                repository.getOfflineRecipe(offlineRecipeId).subscribe { response ->
                    view.hideLoading()
                    if (response.isSuccessful) {
                        response.data?.let {
                            view.showRecipe(it)
                            showRecipe(it)
                        }
                    } else {
                        view.showError()
                    }
                }.addTo(disposables)
            }
        } else {
            view.hideLoading()
            view.showError()
        }
    }

    private fun subscribeCookingRequests(recipe: Recipe) {
        // The captured recipe is shown on every cooking request; each showRecipe call adds another
        // subscription.
        view.cookingRequested()?.subscribe({
            view.showCookingRequests(recipe)
        })?.addTo(disposables)
    }

    private fun subscribeUser() {
        // Fetches the current user, then that user's interactions, keeping only the first entry of
        // a non-empty successful list and only if it is COOKING. Example: the user is cooking
        // recipe A while recipe B is shown, so showOtherCookingState(A) runs.
        repository.getMe().flatMap {
            repository.getLastUserInteraction(it.id)
        }.filter { it.isSuccessful && it.data != null }
                .map {
                    it.data!!
                }.filter {
                    it.isNotEmpty()
                }.map {
                    it[0]
                }.filter {
                    it.status == RecipeInteraction.Status.COOKING
                }.subscribe {
                    // When the view holds no recipe the comparison is against null, so the
                    // other-recipe branch runs.
                    if (it.recipe.id == view.getRecipe()?.id) {
                        view.setCookingState(true)
                    } else {
                        view.showOtherCookingState(it.recipe)
                    }
                }.addTo(disposables)
    }

    /**
     * Same pipeline as subscribeUser but keyed by the recipe id, with an extra filter so the user
     * is shown only for a cooking interaction on the recipe currently displayed.
     */
    private fun loadLastUserInteraction(recipeId: String) {
        repository.getLastUserInteraction(recipeId)
                .filter {
                    it.isSuccessful && it.data != null
                }.map {
                    it.data!!
                }.filter {
                    it.isNotEmpty()
                }.map {
                    it[0]
                }.filter {
                    it.status == RecipeInteraction.Status.COOKING
                }.filter {
                    it.recipe.id == view.getRecipe()?.id
                }.subscribe { interaction ->
                    view.showUser(interaction.user)
                }.addTo(disposables)
    }

    private fun bindCookingButtons() {
        // Starting to cook takes two steps: a click opens the dialog and the confirmation changes
        // the status. throttleFirst(200 ms) drops repeat taps inside each window, so one double
        // tap sends a single request.
        view.getRecipe()?.let { recipe ->
            // Start cooking from dialog
            view.startCookingConfirmations()
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .flatMap { repository.changeCookingStatus(recipe, RecipeInteraction.Status.COOKING) }
                    .filter { it.isSuccessful }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread because of the observeOn above; failed status
                        // changes were filtered out, so the state changes only on success.
                        view.setCookingState(true)
                    }.addTo(disposables)

            // Launch start cooking dialog
            view.startCookingClicks()
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe {
                        view.showStartCookingDialog()
                    }.addTo(disposables)

            // Stop cooking
            view.finishCookingClicks()
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .flatMap { repository.changeCookingStatus(recipe, RecipeInteraction.Status.COOKED) }
                    .filter { it.isSuccessful }
                    .subscribe {
                        // Reached only after the server accepts the COOKED status; the view
                        // returns to not-cooking and shows the cooked message.
                        view.setCookingState(false)
                        view.showCookedMessage()
                    }.addTo(disposables)
        }
    }

    private fun subscribeChatStart() {
        // Each user emitted by the view starts a chat; failed responses and responses with no chat
        // are dropped silently.
        view.chatWithCookingUser()
                .flatMap {
                    repository.startChat(it)
                }.filter {
                    it.isSuccessful && it.data != null
                }.map {
                    it.data!!
                }.subscribe { chat ->
                    val recipeId = view.getRecipe()?.id ?: ""
                    repository.trackEvent(RecipeInteractionLog(recipeId, RecipeInteractionLog.Event.START_CHAT))
                    view.showChat(chat)
                }.addTo(disposables)
    }

    private fun subscribeActivityResults() {
        // publish() returns a connectable stream, so the filtered subscriber below is attached
        // before connect() starts the upstream.
        val onActivityResultSignalsConnectable = view.activityResults().publish()
        // Only images picked through the image chooser are handled here
        onActivityResultSignalsConnectable.filter { result ->
            result.requestCode == 5 && result.resultCode == ImageChooserActivity.resultOk
        }.subscribe { result ->
            view.getResultUri(result.data)?.let { uri ->
                view.getRecipe()?.let { recipe ->
                    view.setRecipeImage(recipe, uri)
                }
            }
        }
        // Only the connection goes into disposables; disposing it stops the upstream, so the
        // subscriber above is never stored on its own.
        onActivityResultSignalsConnectable.connect()
                .addTo(disposables)
    }

    private fun subscribeMenuAvailability() {
        // The filter runs on every menu-availability signal and has a side effect, since
        // shouldShowTooltip increments the stored count; matches wait one second and then return
        // to the main thread.
        view.optionsMenuAvailable()
                .filter { shouldShowTooltip() }
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.showTooltip()
                }.addTo(disposables)
    }

    private fun shouldShowTooltip(): Boolean {
        // Example: count 0 becomes 1 and returns false; count 1 becomes 2 and returns true; from 2
        // on, it returns false without incrementing. The tooltip is therefore shown at most once.
        if (repository.getLaunchCount() < 2) {
            repository.incrementLaunchCount()
            return repository.getLaunchCount() == 2
        }

        return false
    }

    // Event bus stuff
    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
        val recipe = view.getRecipe()
        // Valrilia are refreshed only when the comment belongs to the recipe shown here.
        if (recipe?.id == event.recipe.id) {
            view.getRecipe()?.let {
                // The event's shouldRefresh flag becomes the animate argument.
                view.requestValrilia(it, event.shouldRefresh)
            }
        }
    }

    @Subscribe
    fun onFollowStateChangedEventClick(event: FollowStateChangedEvent) {
        // Any follow state change triggers a refresh, whatever the event holds.
        view.refreshFollowState()
    }

    @Subscribe
    fun onRecipeSharedToChatEvent(event: RecipeSharedToChatEvent) {
        Observable.just(event)
                .doOnNext({
                    // Shown at once; any result other than Result.OK counts as a failure.
                    view.showMessage(
                        if (it.result == Result.OK)
                            R.string.share_recipe_sent_successfully
                        else
                            R.string.share_recipe_sending_failed
                    )
                })
                .delay(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs five seconds after the message, on the main thread, whatever the share
                    // result was.
                    view.showActionBar()
                }).addTo(disposables)
    }
}
