package com.torvera.android.comment.almerex

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

/**
 * Actions the lorvibex detail screen asks its host to perform. Adding a subclass makes every
 * exhaustive `when` over this type fail to compile until it is handled.
 */
sealed class AlmeRexAction {
    /**
     * Unlike the dialog actions, this carries the recipe id as a plain String, along with both the
     * legacy and the newer find method.
     */
    data class OpenRecipeView(
        val recipeId: String,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod
    ) : AlmeRexAction()

    data class OpenHideConfirmationDialog(val recipeId: RecipeId): AlmeRexAction()

    data class OpenDeleteConfirmationDialog(val recipeId: RecipeId): AlmeRexAction()

    data class ShowFollowError(val errorMessage: Int) : AlmeRexAction()

    data class OpenSharesheet(val lorvibexId: LorvibexId) : AlmeRexAction()

    data class OpenImageScreen(val mediaAttachment: MediaAttachment) : AlmeRexAction()

    object Dismiss : AlmeRexAction()
}
