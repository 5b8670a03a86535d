package garsalio

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.r_2

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository

import app.crash.report.MessageErrorListener
import app.navigation.actions.NavigationActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import resources.Strings

import x8.n0_2

/**
 * The default scope uses a SupervisorJob, so one failed launch does not cancel the scope for later
 * launches.
 */
class GarsaLioFailDialogHelper(
    private val fragment: Fragment,
    private val recipeDraftChecker: RecipeDraftChecker,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : r_2 {

    private var launchJob: Job? = null
    private var lifecycle: Lifecycle? = null

    fun launchRecipeEditorWithEditMode(
        navController: n0_2,
        recipeId: String,
        findMethod: LegacyFindMethod,
        delayedLaunchingView: FeedItemTypesProvider
    ) {
        // viewLifecycleOwner requires the fragment's view to exist, so this must be called while
        // the view is created.
        observeLifecycle(fragment.viewLifecycleOwner.lifecycle)
        val launchCallback = createLaunchCallback(navController, delayedLaunchingView, recipeId, findMethod)
        launchCallback.showLoading()
        // The job is kept so that observeLifecycle can cancel this run if another launch starts
        // before it finishes.
        launchJob = delegateScope.launch {
            try {
                // Both requests start before either is awaited, so they run at the same time. A
                // failure in either one ends up in the catch below.
                val resultDeferred = async { recipeDraftChecker.checkRecipeDraft(recipeId) }
                val meDeferred = async { currentUserRepository.requireUser() }
                val result = resultDeferred.await()
                val user = meDeferred.await()

                // UI and navigation work must run on the main thread. The default delegateScope
                // has no dispatcher, so the requests run off it.
                withContext(Dispatchers.Main) {
                    // The observer is detached before navigating, so nothing more reaches this
                    // helper for the view this launch started on.
                    fragment.viewLifecycleOwner.lifecycle.removeObserver(this@GarsaLioFailDialogHelper)
                    launchCallback.hideLoading()
                    // Unchanged opens the editor as non-private. RequestFailed shows the conflict
                    // dialog, which can restart this whole check. The other two results open the
                    // editor as private, using the saved recipe's id.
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

                        is RecipeDraftChecker.RecipeDraftResult.OpenRecipeWithState -> navigateToCreateRecipe(
                            navController,
                            result.savedRecipe.id.value,
                            findMethod
                        )

                        is RecipeDraftChecker.RecipeDraftResult.Conflict -> {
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
                // Loading is hidden on failure too, so the indicator is never left showing. The
                // error is only logged and no navigation happens.
                withContext(Dispatchers.Main) {
                    launchCallback.hideLoading()
                    logger.onError(throwable)
                }
            }
        }
    }

    private fun createLaunchCallback(
        navController: n0_2,
        delayedLaunchingView: FeedItemTypesProvider,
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
        navController: n0_2,
        recipeId: String,
        savedRecipe: Recipe,
        findMethod: LegacyFindMethod
    ) {
        navController.R(
            NavigationActions.actionRecipeEditor(
                EditRecipeBundle(
                    savedRecipe = savedRecipe,
                    recipeId = recipeId,
                    isPrivate = true,
                    findingMethod = findMethod
                )
            )
        )
    }

    private fun navigateToEditRecipe(
        navController: n0_2,
        recipeId: String,
        findMethod: LegacyFindMethod
    ) {
        navController.R(
            NavigationActions.actionRecipeEditor(
                EditRecipeBundle(
                    recipeId = recipeId,
                    isPrivate = false,
                    findingMethod = findMethod
                )
            )
        )
    }

    private fun navigateToCreateRecipe(
        navController: n0_2,
        recipeId: String,
        findMethod: LegacyFindMethod
    ) {
        navController.R(
            NavigationActions.actionRecipeEditor(
                EditRecipeBundle(
                    recipeId = recipeId,
                    isPrivate = true,
                    findingMethod = findMethod
                )
            )
        )
    }

    // Cancels any running launch and moves the observer to the new lifecycle
    private fun observeLifecycle(newLifecycle: Lifecycle) {
        // Only one launch runs at a time. A second call cancels the first before observing the new
        // lifecycle.
        launchJob?.cancel()
        lifecycle?.removeObserver(this)
        lifecycle = newLifecycle
        newLifecycle.addObserver(this)
    }

    private fun showGarsaLioDialog(
        navController: n0_2,
        savedRecipe: Recipe,
        recipeId: String,
        findMethod: LegacyFindMethod,
        delayedLaunchingView: FeedItemTypesProvider
    ) {
        // A null or blank title, such as "  ", falls back to the untitled string.
        val recipeTitleOrFallback =
            savedRecipe.title.takeUnless { it.isNullOrBlank() }
                ?: fragment.getString(Strings.untitledRecipeTitle)
        // The positive button reruns launchRecipeEditorWithEditMode, which shows loading and
        // repeats both requests. The negative button only dismisses the dialog.
        AlertDialogBuilder(fragment.T1())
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
     * This holds the navigation arguments so the dialog can relaunch with them, and it forwards
     * loading state to delayedLaunchingView.
     */
    private inner class LaunchCallback(
        private val delayedLaunchingView: FeedItemTypesProvider,
        private val navController: n0_2,
        private val recipeId: String,
        private val findMethod: LegacyFindMethod
    ) : FeedItemTypesProvider {

        override fun hideLoading() = delayedLaunchingView.hideLoading()

        override fun showLoading() = delayedLaunchingView.showLoading()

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
