/*
 * A binding gives the labelling screen typed access to its toolbar, category counter, two chip
 * groups and the heading between them, the loading bar and the submit button, all looked up by id
 * under a LinearLayout root.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import com.torvera.android.recipe.R

/** View binding of res/layout/fragment_recipe_labelling.xml (recipe labelling), in the generator's plain form. */
class FragmentRecipeLabellingBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val recipeCategoriesCounterTextView: TextView,
    val recipeCategoriesChipGroup: ChipGroup,
    val moreLabelsTextView: TextView,
    val moreRecipeCategoriesChipGroup: ChipGroup,
    val loadingView: ProgressBar,
    val submitButton: Button,
) : ViewBinding {

    /**
     * Narrows ViewBinding's getRoot to LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout or the cast throws a ClassCastException. The other views
         * are found anywhere beneath it, and each is stored with the type its parameter declares.
         */
        @JvmStatic
        fun bind(view: View): FragmentRecipeLabellingBinding = FragmentRecipeLabellingBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.recipeCategoriesCounterTextView),
            view.findViewById(R.id.recipeCategoriesChipGroup),
            view.findViewById(R.id.moreLabelsTextView),
            view.findViewById(R.id.moreRecipeCategoriesChipGroup),
            view.findViewById(R.id.loadingView),
            view.findViewById(R.id.submitButton),
        )
    }
}
