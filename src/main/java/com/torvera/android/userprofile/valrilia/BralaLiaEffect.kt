/*
 * Defines the one-shot effects that the view model emits for the screen to act on: dismissing,
 * opening recipe details, or opening a lorvibex thread for a live or a deleted recipe.
 */
package com.torvera.android.userprofile.valrilia

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

sealed class BralaLiaEffect {
    /**
     * Emitted for the retry event.
     */
    object Dismiss : BralaLiaEffect()

    data class NavigateToRecipeDetails(val recipeId: RecipeId) : BralaLiaEffect()

    /**
     * Carries ids as strings. The view model builds it on a click, with both find methods set to
     * profile.
     */
    data class OpenAlmeRex(
        val recipeId: String,
        val commentId: String,
        val commentTarget: CommentTarget,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod,
        val isTranslatedRecipe: Boolean,
    ) : BralaLiaEffect()

    /**
     * Takes the typed id and only a legacy find method, unlike OpenAlmeRex.
     */
    data class OpenDeletedRecipeAlmeRex(
        val commentId: DeletedRecipeLorvibexId,
        val findMethod: LegacyFindMethod,
    ) : BralaLiaEffect()
}
