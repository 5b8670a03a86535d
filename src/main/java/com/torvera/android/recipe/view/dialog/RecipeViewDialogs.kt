/*
 * Builds two alert dialogs as DialogFragments. Each reports its positive answer by casting the
 * hosting activity to the dialog's Callback; if the activity does not implement it, the tap does
 * nothing. Each companion show packs its arguments into a Bundle and shows the fragment under a
 * fixed tag. CookplanDialog must be opened through show, because onCreateDialog requires the
 * recipe argument.
 */
package com.torvera.android.recipe.view.dialog

// The legacy recipe view's cooking-plan and screenshot dialogs; the activity hears them through their callbacks.

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.recipe.R

/** A recipe of today's plan: cooking it again adds it back ([Callback.onCookplanDialogOK]). */
class CookplanDialog : DialogFragment() {
    interface Callback {
        fun onCookplanAdded(cookplan: Cookplan)

        /**
         * Called with the dialog's recipe from the positive button. Cancel closes the dialog
         * without a callback.
         */
        fun onCookplanDialogOK(recipe: Recipe)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing arguments Bundle or recipe throws. show always sets both.
        val recipe = requireArguments().getParcelable<Recipe>("recipe")!!
        return AlertDialog.Builder(requireContext())
            .setTitle(recipe.title)
            .setMessage(R.string.cookplan_tray_added_text)
            .setPositiveButton(R.string.ok) { _, _ -> (activity as? Callback)?.onCookplanDialogOK(recipe) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, recipe: Recipe, cookplanId: String, findMethod: LegacyFindMethod) =
            CookplanDialog().apply { arguments = bundleOf("recipe" to recipe, "cookplanId" to cookplanId, "findMethod" to findMethod) }
                .show(fragmentManager, "CookplanDialog")
    }
}

/** A screenshot of the recipe: offers to add it to today's plan ([Callback.onScreenshotAddToPlanClicked]). */
class ScreenshotTaggingDialog : DialogFragment() {
    interface Callback {
        fun onScreenshotAddToPlanClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.cookplan_tray_add_recipe)
        .setPositiveButton(R.string.cookplan_add_to_plan) { _, _ -> (activity as? Callback)?.onScreenshotAddToPlanClicked() }
        .setNegativeButton(R.string.cancel, null)
        .create()

    companion object {
        // The recipe id is stored as its toString, so an id of any type can be passed.
        fun show(fragmentManager: FragmentManager, recipeId: Any, screenshotUri: Uri) =
            ScreenshotTaggingDialog().apply { arguments = bundleOf("recipeId" to recipeId.toString(), "screenshotUri" to screenshotUri) }
                .show(fragmentManager, "ScreenshotTaggingDialog")
    }
}
