package com.sellevik.android.recipe.search.chat_bottom_sheet

import androidx.fragment.app.FragmentManager
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.torvera.android.entity.Recipe

/** Opens the share-to-chats sheet ([ChatShareDialog]) for a recipe, from the screen it is shared on. */
object ShareBottomSheetLauncher {
    const val TAG = "chatShareDialog"

    fun show(fragmentManager: FragmentManager, recipe: Recipe, eventRef: RecipeShareLog.EventRef) =
        ChatShareDialog.newInstance(recipe, eventRef).show(fragmentManager, TAG)
}
