/*
 * Click handler in a bottom sheet that reads the activity's current recipe. When there is one, it
 * opens the share bottom sheet in the activity's fragment manager with the RECIPE_EDIT reference
 * and logs a SHARE_DIALOG_OPEN event.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.support.design.widget.BottomSheetDialog
import android.view.View

import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.chat_bottom_sheet.ShareBottomSheetLauncher
import com.sellevik.android.recipe.search.puree.logs.RecipeShareDialogLog
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog

private class ShareBottomSheetClickListener(private val dialog: BottomSheetDialog, private val activity: RecipeEditActivity) : View.OnClickListener {
    override fun onClick(pView: View?) {
        val recipe = activity.recipe

        // A null recipe skips both the share sheet and its log entry.
        if (recipe != null) {
            ShareBottomSheetLauncher.show(activity.supportFragmentManager, recipe, RecipeShareLog.EventRef.RECIPE_EDIT)
            ScreenTracker.track(RecipeShareDialogLog(recipe.id, RecipeShareDialogLog.Event.SHARE_DIALOG_OPEN))
        }

        // Sits outside the null check, so the dialog closes even when there is nothing to share.
        dialog.dismiss()
    }
}
