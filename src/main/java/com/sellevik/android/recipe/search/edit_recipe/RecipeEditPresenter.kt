/*
 * Runs the recipe edit screen as a lifecycle observer. It reads the incoming intent to set edit
 * mode and source links, then loads the recipe from the repository, syncs it when it has an id,
 * and passes it to the View. On resume it checks the signed-in user's interactions with a forked
 * recipe. It also sends a screenshot log for each visibility change the view reports. Registration
 * with the repository in onCreate is paired with unregistration in onDestroy, which also calls a()
 * on the subscriptions collected in disposables.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.torvera.recipe.R
import com.sellevik.android.recipe.search.data.models.Ingredient
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.Result
import com.sellevik.android.recipe.search.events.RecipeSharedToChatEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeScreenshotLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class RecipeEditPresenter(val view: View, val repository: SearchRepository) : LifecycleObserver {
    private object SuccessfulResponseFilter : Predicate<ApiResponse<List<RecipeInteraction>>> {
        override fun test(request: ApiResponse<List<RecipeInteraction>>): Boolean {
            // Returns true only for a successful response that also has a body, which
            // InteractionListExtractor depends on.
            return request.isSuccessful && request.body != null
        }
    }

    private object InteractionListExtractor : Function<ApiResponse<List<RecipeInteraction>>, List<RecipeInteraction>> {
        override fun apply(request: ApiResponse<List<RecipeInteraction>>): List<RecipeInteraction> {
            // The !! throws on a null body, so this has to come after SuccessfulResponseFilter in
            // the chain, as it does in subscribeToInteractions.
            return request.body!!
        }
    }

    private object NonEmptyListFilter : Predicate<List<RecipeInteraction>> {
        override fun test(resultList: List<RecipeInteraction>): Boolean {
            return !resultList.isEmpty()
        }
    }

    private object FirstInteractionSelector : Function<List<RecipeInteraction>, RecipeInteraction> {
        override fun apply(resultList: List<RecipeInteraction>): RecipeInteraction {
            // Index 0 throws on an empty list, so NonEmptyListFilter comes before this in the
            // chain.
            return resultList[0]
        }
    }

    private object CookingStatusFilter : Predicate<RecipeInteraction> {
        override fun test(recipeInteraction: RecipeInteraction): Boolean {
            return recipeInteraction.status == RecipeInteraction.Status.COOKING
        }
    }

    interface View {
        val url: String
        val email: String
        val recipe: Recipe?
        fun optionsMenuAvailable(): Observable<Unit>
        fun onVisibleChanges(): Observable<Boolean>
        fun prepareScreen()
        /**
         * Nullable: when it returns null, showRecipe never binds the recipe.
         */
        fun onRecipeRendered(): Observable<Unit>?
        fun hasIncomingIntent(): Boolean
        fun showLoadError()
        fun bindRecipe(recipe: Recipe)
        fun displayRecipe(recipe: Recipe)
        fun showMessage(messageId: Int)
        fun hideLoading()
        fun showOptionsMenu()
        fun showInteractedRecipe(recipe: Recipe)
        fun setSourceUrl(url: String)
        fun setEmailSource(url: String)
        fun setEditMode(editMode: Boolean)
        fun hideShareBar()
        fun finish()
    }

    /**
     * Collects the subscriptions from onCreate, showRecipe, subscribeToInteractions,
     * observeOptionsMenu and the share event; onDestroy calls a() on it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the visibility subscription from onResume, kept apart from disposables so that
     * onPause can call a() on it alone.
     */
    private var resumeSubscription = Disposables.a()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.register(this)
        view.prepareScreen()
        handleIncomingIntent()
        // The first lambda is true for any failed response and for a successful one with a recipe
        // id, and false for a successful one with no body or no id. When an id is present,
        // syncRecipe runs and its result is swapped for the original response, so the provided
        // recipe is displayed and not the synced one.
        repository.provideRecipe()
                .b { !it.isSuccessful || it.body?.id != null }
                .c(Function<ApiResponse<Recipe>, Observable<ApiResponse<Recipe>>> { portRecipe -> portRecipe.body?.id?.let { id -> repository.syncRecipe(id).g { portRecipe } } ?: Observable.just(portRecipe) })
                .c(Consumer<ApiResponse<Recipe>> { view.hideLoading() })
                .e { portRecipe ->
                    if (portRecipe.isSuccessful) {
                        // Padding runs before displayRecipe, so a non-fork recipe reaches the view
                        // with at least three ingredients; binding waits for showRecipe.
                        portRecipe.body?.let {
                            padIngredients(it)
                            view.displayRecipe(it)
                            showRecipe(it)
                        }
                    } else {
                        // A failed response shows the error and closes the screen; hideLoading has
                        // already run for it in the Consumer above.
                        view.showLoadError()
                        view.finish()
                    }
                }
                .addTo(disposables)
        observeOptionsMenu()
    }

    private fun showRecipe(recipe: Recipe) {
        // Binding waits for the view's render signal; if onRecipeRendered returns null, nothing is
        // bound or added to disposables.
        view.onRecipeRendered()?.e { view.bindRecipe(recipe) }?.addTo(disposables)
    }

    private fun subscribeToInteractions() {
        // Returns early unless the view holds a recipe that is a fork. Otherwise the user's
        // interactions are fetched, and the response must be successful and non-empty and its
        // first interaction must have COOKING status before showInteractedRecipe is called.
        view.recipe?.let { recipe ->
            recipe.isFork.let { isFork -> if (!isFork) return }
            repository.getMe()
                    .c(Function<User, Observable<ApiResponse<List<RecipeInteraction>>>> { user -> repository.getRecipeInteractions(user.id) })
                    .b(SuccessfulResponseFilter)
                    .g(InteractionListExtractor)
                    .b(NonEmptyListFilter)
                    .g(FirstInteractionSelector)
                    .b(CookingStatusFilter)
                    .e { interaction -> view.showInteractedRecipe(interaction.recipe) }
                    .addTo(disposables)
        }
    }

    private fun observeOptionsMenu() {
        // incrementPromptCount runs for each menu signal and raises the stored count even when it
        // returns false. Starting from 0, the first signal gives false (count 1), the second true
        // (count 2), and later signals false with no change.
        view.optionsMenuAvailable()
                .b { incrementPromptCount() }
                .b(1, TimeUnit.SECONDS)
                .a(AndroidSchedulers.mainThread())
                .e { view.showOptionsMenu() }
                .addTo(disposables)
    }

    // True only on the call that brings the stored count up to 2
    private fun incrementPromptCount(): Boolean {
        var firstTimePrompting = false

        if (repository.promptCount() < 2) {
            repository.increasePromptCount()
            if (repository.promptCount() == 2) {
                firstTimePrompting = true
            }
        }

        return firstTimePrompting
    }

    private fun handleIncomingIntent() {
        if (view.hasIncomingIntent()) {
            val url = view.url

            // Example: a URL containing "recipes/create?via=email" sets edit mode and goes to
            // setEmailSource. When the URL is not a create URL and the email is not empty, a
            // via=email link goes to setSourceUrl and edit mode is left unchanged.
            if (url.contains("recipes/create") || view.email.isEmpty()) {
                view.setEditMode(true)

                if (url.contains("via=email")) {
                    view.setEmailSource(url)
                }
            } else {
                if (url.contains("via=email")) {
                    view.setSourceUrl(url)
                }
            }
        }
    }

    @Subscribe
    fun onRecipeSharedToChatEvent(event: RecipeSharedToChatEvent) {
        // The lambda parameter named messageId is the event itself; its result picks the success
        // or failure string, and hideShareBar follows on the main-thread scheduler.
        Observable.just(event)
                .c(Consumer<RecipeSharedToChatEvent> { messageId -> view.showMessage(if (messageId.result == Result.OK) R.string.share_recipe_sent_successfully else R.string.share_recipe_sending_failed) })
                .b(5, TimeUnit.SECONDS)
                .a(AndroidSchedulers.mainThread())
                .e { _ ->
                    view.hideShareBar()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Interactions are checked only for a signed-in user, and again on every resume, each time
        // adding another subscription to disposables.
        if (repository.isSignedIn()) {
            subscribeToInteractions()
        }

        // a() is called on the previous visibility subscription before it is replaced.
        resumeSubscription.a()

        // The Boolean from onVisibleChanges is ignored, so every emission fetches the user. The
        // log is sent only while the view still has a recipe, pairing the recipe id with the user
        // id.
        resumeSubscription = view.onVisibleChanges()
                .c(Function<Boolean, Observable<User>> { repository.getMe() })
                .e { userProfile -> view.recipe?.let {
                        recipe ->

                    repository.sendLog(RecipeScreenshotLog(recipe.id,
                            userProfile.id,
                            RecipeScreenshotLog.Event.SCREENSHOT))
                } }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only the visibility subscription gets a() here; the others in disposables stay until
        // onDestroy.
        resumeSubscription.a()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Pairs with register in onCreate.
        repository.unregister(this)
        disposables.a()
    }

    private fun padIngredients(recipe: Recipe) {
        val ingredients = recipe.ingredients
        // Example: a non-fork recipe with one ingredient gets two blank Ingredient entries, making
        // three; one with four is left alone, and a fork is never padded. The recipe's own list is
        // changed in place.
        while (ingredients.size < 3 && !recipe.isFork) {
            ingredients.add(Ingredient())
        }
    }
}
