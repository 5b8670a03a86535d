/*
 * Shows a recipe's title and story in an alert dialog whose one button closes it. The recipe
 * travels in the fragment arguments, so the dialog can be rebuilt after recreation.
 */
package com.torvera.android.recipe.views.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.torvera.android.entity.Recipe
import com.torvera.recipe.R

/** A recipe introduced by its title and story, closed by its button. */
class RecipeIntroDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not made through newInstance, the only code here that sets
        // this key.
        val recipe = requireArguments().getParcelable<Recipe>("recipe")!!
        return AlertDialog.Builder(requireContext()).setTitle(recipe.title).setMessage(recipe.story)
            .setPositiveButton(R.string.ok, null).create()
    }

    companion object {
        const val dialogTag = "RecipeIntroDialog"

        fun newInstance(recipe: Recipe) = RecipeIntroDialog().apply { arguments = bundleOf("recipe" to recipe) }
    }
}
