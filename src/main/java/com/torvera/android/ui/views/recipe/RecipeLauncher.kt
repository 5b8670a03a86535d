package com.torvera.android.ui.views.recipe

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.ui.views.image.Transition

/** Opens the recipe editor after its asynchronous step (a new recipe made on the server, or the local drafts checked). */
interface RecipeLauncher {
    fun openRecipeWithTransition(
        context: Context,
        lifecycle: Lifecycle,
        transition: Transition,
        findMethod: SearchEventSource,
        view: RecipeLaunchView
    )

    fun restoreRecipe(context: Context, lifecycle: Lifecycle, view: RestoringSavedView)

    /** The screen that restores the latest draft: told when there is none to restore. */
    interface RestoringSavedView : RecipeLoadingView {
        fun showNoDraft()
    }
}

/** The screen that waits while a launcher prepares the recipe it opens. */
interface RecipeLoadingView {
    fun showProgress()
    fun hideProgress()
    fun showError(error: Throwable)
}

/** The screen that waits while a launcher makes a new recipe on the server. */
interface RecipeLaunchView : RecipeLoadingView
