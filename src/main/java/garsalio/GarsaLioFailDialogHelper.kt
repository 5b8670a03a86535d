/*
 * Checks whether a recipe has a draft before opening the editor, then sends the user to the right
 * screen or asks them first. Each of open, show and handle converts its arguments and hands off to
 * launchRecipeEditorWithEditMode; on the way, show maps its find method to the legacy enum by name
 * and falls back to UNKNOWN. That method shows loading and runs the draft check and the
 * current-user lookup in parallel in delegateScope. Back on the main thread it hides loading and
 * either navigates to the editor or shows a confirmation dialog. Starting a new launch cancels the
 * previous job and moves the helper's lifecycle observer.
 */
package garsalio

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository

import app.crash.report.MessageErrorListener
import app.navigation.actions.NavigationActions

import kotlinx.coroutines.CoroutineScope
import options.OptionsCallback
import options.OptionsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import resources.Strings


/**
 * launchJob and lifecycle are shared across calls, so calls should come from the main thread,
 * where Lifecycle observer registration is required.
 */
class GarsaLioFailDialogHelper(
    private val fragment: Fragment,
    private val recipeDraftChecker: RecipeDraftChecker,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : LifecycleObserver, OptionsService {

    /**
     * The most recent launch; observeLifecycle cancels it before each new launch starts.
     */
    private var launchJob: Job? = null
    /**
     * The lifecycle the helper is registered on, kept so it can be detached before registering on
     * another.
     */
    private var lifecycle: Lifecycle? = null

    /** The draft check for a recipe of the cook's by its id (the create-my-version sheet's form). */
    override fun open(navController: NavController, recipeId: RecipeId, findMethod: FindMethod, callback: OptionsCallback) =
        show(navController, Recipe(id = recipeId), findMethod, callback)

    /** The draft check for a recipe id, its loading reported to [listener] (the library's form). */
    fun handle(navController: NavController, recipeId: String, findMethod: LegacyFindMethod, listener: GarsaLioListener) =
        launchRecipeEditorWithEditMode(navController, recipeId, findMethod, object : ImageEditor2ViewEvent {
            // Adapts the listener's loading callbacks to the view-event interface the launch code
            // expects.
            override fun showLoading() = listener.onLoadingStarted()
            override fun hideLoading() = listener.onLoadingFinished()
        })

    /** The draft check for a draft [recipe] (the create tab's form); the find method goes by its legacy name. */
    fun show(navController: NavController, recipe: Recipe, findMethod: FindMethod, listener: GarsaLioListener) =
        handle(
            navController,
            recipe.id.value,
            LegacyFindMethod.entries.firstOrNull { it.name == findMethod.name } ?: LegacyFindMethod.UNKNOWN,
            listener
        )

    /**
     * Runs one draft check and routes by its result; both the entry points and the dialog's
     * positive button come through here.
     */
    fun launchRecipeEditorWithEditMode(
        navController: NavController,
        recipeId: String,
        findMethod: LegacyFindMethod,
        delayedLaunchingView: ImageEditor2ViewEvent
    ) {
        observeLifecycle(fragment.viewLifecycleOwner.lifecycle)
        // The callback captures the navigation arguments so a later dialog can rerun this same
        // launch with the same loading view.
        val launchCallback = createLaunchCallback(navController, delayedLaunchingView, recipeId, findMethod)
        launchCallback.showLoading()
        // The default scope has no dispatcher, so unless another scope is injected, this work runs
        // on Dispatchers.Default.
        launchJob = delegateScope.launch {
            try {
                // Both lookups start before either is awaited, so they run concurrently; a failure
                // in either surfaces at its await and reaches the catch below.
                val resultDeferred = async { recipeDraftChecker.checkRecipeDraft(recipeId) }
                val meDeferred = async { currentUserRepository.requireUser() }
                val result = resultDeferred.await()
                val user = meDeferred.await()

                // Loading views, navigation and dialogs touch the UI, so everything after the
                // lookups runs on the main thread.
                withContext(Dispatchers.Main) {
                    // Removing the observer on the main thread keeps it consistent with where
                    // observeLifecycle added it.
                    fragment.viewLifecycleOwner.lifecycle.removeObserver(this@GarsaLioFailDialogHelper)
                    launchCallback.hideLoading()
                    // Unchanged and OpenRecipe go straight to the editor, Conflict opens it with
                    // the saved copy, and RequestFailed asks the user first.
                    when (result) {
                        is RecipeDraftChecker.RecipeDraftResult.Unchanged -> navigateToEditRecipe(
                            navController,
                            recipeId,
                            findMethod
                        )

                        is RecipeDraftChecker.RecipeDraftResult.RequestFailed -> launchCallback.onRecipeLoaded(
                            result.savedRecipe,
                            user.userId
                        )

                        is RecipeDraftChecker.RecipeDraftResult.OpenRecipe -> navigateToCreateRecipe(
                            navController,
                            result.savedRecipe.id.value,
                            findMethod
                        )

                        is RecipeDraftChecker.RecipeDraftResult.Conflict -> {
                            // The saved recipe supplies both the id and the conflicting copy
                            // handed to the editor.
                            val savedRecipe = result.savedRecipe
                            navigateToSavedRecipeEditor(
                                navController,
                                savedRecipe.id.value,
                                savedRecipe,
                                findMethod
                            )
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Any throwable from the lookups or the routing hides the loading view and is
                // passed to the logger instead of escaping the scope.
                withContext(Dispatchers.Main) {
                    launchCallback.hideLoading()
                    logger.onError(throwable)
                }
            }
        }
    }

    private fun createLaunchCallback(
        navController: NavController,
        delayedLaunchingView: ImageEditor2ViewEvent,
        recipeId: String,
        findMethod: LegacyFindMethod
    ): LaunchCallback {
        return LaunchCallback(
            delayedLaunchingView,
            navController,
            recipeId,
            findMethod
        )
    }

    private fun navigateToSavedRecipeEditor(
        navController: NavController,
        recipeId: String,
        savedRecipe: Recipe,
        findMethod: LegacyFindMethod
    ) {
        // Including conflictingRecipe in the bundle is what gives the editor the saved copy
        // alongside the id.
        navController.navigate(
            NavigationActions.toEditRecipe(
                EditRecipeBundle(
                    conflictingRecipe = savedRecipe,
                    recipeId = recipeId,
                    findMethod = findMethod
                )
            )
        )
    }

    private fun navigateToEditRecipe(
        navController: NavController,
        recipeId: String,
        findMethod: LegacyFindMethod
    ) {
        navController.navigate(
            NavigationActions.toEditRecipe(
                EditRecipeBundle(
                    recipeId = recipeId,
                    findMethod = findMethod
                )
            )
        )
    }

    private fun navigateToCreateRecipe(
        navController: NavController,
        recipeId: String,
        findMethod: LegacyFindMethod
    ) {
        // The id comes from the OpenRecipe result's saved recipe, which is not necessarily the id
        // that was checked.
        navController.navigate(
            NavigationActions.toEditRecipe(
                EditRecipeBundle(
                    recipeId = recipeId,
                    findMethod = findMethod
                )
            )
        )
    }

    // Cancels any running launch and moves the observer to the new lifecycle
    private fun observeLifecycle(newLifecycle: Lifecycle) {
        launchJob?.cancel()
        lifecycle?.removeObserver(this)
        lifecycle = newLifecycle
        // Keeps the helper registered on one lifecycle at a time, the one belonging to the latest
        // launch.
        newLifecycle.addObserver(this)
    }

    /**
     * Asks whether to try again; confirming reruns the full launch with the same arguments and
     * loading view, while declining just closes the dialog.
     */
    private fun showGarsaLioDialog(
        navController: NavController,
        savedRecipe: Recipe,
        recipeId: String,
        findMethod: LegacyFindMethod,
        delayedLaunchingView: ImageEditor2ViewEvent
    ) {
        // A null or blank title is replaced, so a recipe titled "  " is shown with the
        // untitled-recipe string.
        val recipeTitleOrFallback =
            savedRecipe.title.takeUnless { it.isNullOrBlank() }
                ?: fragment.getString(Strings.untitledRecipeTitle)
        AlertDialogBuilder(fragment.requireContext())
            .setTitle(Strings.garsaLioDialogTitle)
            .setMessage(fragment.getString(Strings.garsaLioDialogMessage, recipeTitleOrFallback))
            .setPositiveButton(Strings.garsaLioDialogPositive) { _, _ ->
                launchRecipeEditorWithEditMode(
                    navController,
                    recipeId,
                    findMethod,
                    delayedLaunchingView
                )
            }
            .setNegativeButton(Strings.garsaLioDialogNegative) { _, _ ->
                // Do nothing
            }
            .show()
    }

    /**
     * Forwards the loading calls to the caller's view and turns a RequestFailed result into the
     * dialog, using the arguments captured when the launch began.
     */
    private inner class LaunchCallback(
        private val delayedLaunchingView: ImageEditor2ViewEvent,
        private val navController: NavController,
        private val recipeId: String,
        private val findMethod: LegacyFindMethod
    ) : ImageEditor2ViewEvent {

        override fun hideLoading() = delayedLaunchingView.hideLoading()

        override fun showLoading() = delayedLaunchingView.showLoading()

        /**
         * Called from the main-thread block, so the dialog is built on the main thread.
         */
        fun onRecipeLoaded(savedRecipe: Recipe, meId: UserId) {
            showGarsaLioDialog(
                navController,
                savedRecipe,
                recipeId,
                findMethod,
                delayedLaunchingView
            )
        }

    }
}
