/*
 * On click, passes the activity's current recipe to RecipeSharer with the RECIPE_EDIT reference,
 * or skips that step when the recipe is null.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.support.design.widget.BottomSheetDialog
import android.view.View

import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.sellevik.android.recipe.search.utils.RecipeSharer

private class ShareRecipeClickListener(private val dialog: BottomSheetDialog, private val activity: RecipeEditActivity) : View.OnClickListener {
    override fun onClick(pView: View?) {
        val recipe = activity.recipe

        if (recipe != null) {
            RecipeSharer.instance.share(activity, recipe, RecipeShareLog.EventRef.RECIPE_EDIT)
        }

        // Runs for a null recipe too, so the bottom sheet dialog closes on every click.
        dialog.dismiss()
    }
}
