/*
 * Decides how to open the recipe editor for a recipe id by checking the recipe's draft state and
 * the current user in parallel, then either navigating straight away or asking the user first. The
 * public entry point moves lifecycle observation to the fragment's view, wraps the caller's
 * loading view with a saved-recipe hook, shows loading and starts a coroutine on the helper's
 * scope. When both lookups finish, loading is hidden and the result picks one of three navigations
 * or a conflict dialog. Confirming that dialog calls the same entry point again, so the whole
 * check reruns. Each new call cancels the previous check through the shared job field.
 */
package com.torvera.android.ui.views.recipe

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logger.Logger
import navigation.LorvibexNavigationDirections
import recipes.DelayedLaunchingView
import recipes.RecipeDraftChecker
import resources.R

/**
 * The default scope runs on the main dispatcher so dialogs and navigation happen on the UI thread,
 * and its SupervisorJob keeps one failed check from cancelling later launches.
 */
class GarsaLioFailDialogHelper(
    private val fragment: Fragment,
    private val recipeDraftChecker: RecipeDraftChecker,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: Logger,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) : LifecycleObserver {

    /**
     * Only assigned by the public entry point and cancelled at the start of the next call, so at
     * most one check from this helper is left uncancelled.
     */
    private var launchJob: Job? = null
    /**
     * The lifecycle this helper was last added to, kept so it can be removed before the helper
     * registers on a new one.
     */
    private var lifecycleObserved: Lifecycle? = null

    /**
     * Used for the Conflict result: opens the edit graph with the recipe object attached and
     * conflict detection on.
     */
    private fun navigateToRecipeEditor(
        navController: NavController,
        recipeId: String,
        recipe: Recipe,
        findMethod: FindMethod,
    ) {
        navController.navigate(
            LorvibexNavigationDirections.actionGlobalRecipeEditGraph(
                recipeId = recipeId,
                recipe = recipe,
                detectConflict = true,
                findMethod = findMethod,
            )
        )
    }

    /**
     * Used for the NoDraft result: passes no recipe and turns conflict detection off.
     */
    private fun navigateToNewRecipe(
        navController: NavController,
        recipeId: String,
        findMethod: FindMethod,
    ) {
        navController.navigate(
            LorvibexNavigationDirections.actionGlobalRecipeEditGraph(
                recipeId = recipeId,
                detectConflict = false,
                findMethod = findMethod,
            )
        )
    }

    /**
     * Used for the Draft result: conflict detection is on but no recipe object is passed, so only
     * the id reaches the editor.
     */
    private fun navigateToDraftEditor(
        navController: NavController,
        recipeId: String,
        findMethod: FindMethod,
    ) {
        navController.navigate(
            LorvibexNavigationDirections.actionGlobalRecipeEditGraph(
                recipeId = recipeId,
                detectConflict = true,
                findMethod = findMethod,
            )
        )
    }

    // Cancels any running check and moves the observer to the given lifecycle.
    private fun observeLifecycle(lifecycle: Lifecycle) {
        launchJob?.cancel()
        lifecycleObserved?.removeObserver(this)
        lifecycleObserved = lifecycle
        lifecycle.addObserver(this)
    }

    private fun showConflictDialog(
        navController: NavController,
        recipe: Recipe,
        recipeId: String,
        findMethod: FindMethod,
        delayedLaunchingView: DelayedLaunchingView,
    ) {
        val title = recipe.title
        // A null or blank title, such as "   ", falls back to the untitled string so the message
        // never shows an empty name.
        val recipeTitle = if (!title.isNullOrBlank()) {
            title
        } else {
            fragment.getString(R.string.untitled)
        }
        // Confirming reruns the full check through the public entry point rather than navigating
        // directly, while the negative button only dismisses the dialog.
        AlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.draft_conflict_dialog_title)
            .setMessage(fragment.getString(R.string.draft_conflict_dialog_message, recipeTitle))
            .setPositiveButton(R.string.draft_conflict_dialog_positive) { _, _ ->
                launchRecipeEditorWithEditMode(navController, recipeId, findMethod, delayedLaunchingView)
            }
            .setNegativeButton(R.string.draft_conflict_dialog_negative) { _, _ -> }
            .show()
    }

    /**
     * The fragment must have a view when this is called, because its view lifecycle owner is read
     * here, outside the try, and that read throws otherwise.
     */
    fun launchRecipeEditorWithEditMode(
        navController: NavController,
        recipeId: String,
        findMethod: FindMethod,
        delayedLaunchingView: DelayedLaunchingView,
    ) {
        observeLifecycle(fragment.viewLifecycleOwner.lifecycle)
        val showDialogCallback = createEditModeCallback(navController, delayedLaunchingView, recipeId, findMethod)
        // Loading is shown before the coroutine starts and is hidden on both the success and the
        // failure path.
        showDialogCallback.showLoading()
        launchJob = delegateScope.launch {
            try {
                // The draft check and the current user lookup run in parallel.
                val resultDeferred = async { recipeDraftChecker.checkDraft(recipeId) }
                val meDeferred = async { currentUserRepository.getCurrentUser() }
                // Awaiting in this order still waits for both lookups, and if either fails its
                // await throws into the catch below.
                val checkDraftResult = resultDeferred.await()
                val me = meDeferred.await()
                // Unregisters from the view lifecycle once both results are in, before any
                // navigation or dialog.
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this@GarsaLioFailDialogHelper)
                showDialogCallback.hideLoading()
                when (checkDraftResult) {
                    is RecipeDraftChecker.Result.NoDraft ->
                        navigateToNewRecipe(navController, recipeId, findMethod)
                    is RecipeDraftChecker.Result.Saved ->
                        showDialogCallback.onRecipeSaved(checkDraftResult.recipe, me.userId)
                    is RecipeDraftChecker.Result.Draft ->
                        navigateToDraftEditor(navController, checkDraftResult.recipe.id.value, findMethod)
                    is RecipeDraftChecker.Result.Conflict ->
                        navigateToRecipeEditor(navController, checkDraftResult.recipe.id.value, checkDraftResult.recipe, findMethod)
                }
            } catch (err: Throwable) {
                // Catching Throwable also catches the CancellationException raised when launchJob
                // is cancelled, so a superseded check still hides its loading state before the
                // error is logged.
                showDialogCallback.hideLoading()
                logger.log(err)
            }
        }
    }

    /**
     * The `by` clause forwards every DelayedLaunchingView member, including showLoading and
     * hideLoading, to the given view. Because the function is private, its inferred return type
     * stays the anonymous object's type, which lets the caller invoke onRecipeSaved.
     */
    private fun createEditModeCallback(
                                       navController: NavController,
                                       delayedLaunchingView: DelayedLaunchingView,
                                       recipeId: String,
                                       findMethod: FindMethod,
    ) = object :
        DelayedLaunchingView by delayedLaunchingView {

        fun onRecipeSaved(savedRecipe: Recipe, meId: UserId) {
            // Reuses the id, find method and view captured when the callback was made, so the
            // dialog's confirm button restarts the check with the same arguments.
            showConflictDialog(navController, savedRecipe, recipeId, findMethod, delayedLaunchingView)
        }
    }

}
