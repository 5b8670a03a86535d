/*
 * Binds the views of an inflated layout to typed fields. bind looks up each id once under the
 * given root and passes the results to the private constructor. Callers then reach each view as a
 * property, and reach the root through getRoot.
 */
package com.torvera.android.challenges.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.challenges.R

/**
 * View binding of the layout fragment_eligible_recipe_list, in the generator's plain form.
 */
class FragmentEligibleRecipeListBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val recipesRecyclerView: RecyclerView,
    val createRecipeButton: Button,
    val recipesTextView: TextView,
    val bannerConstraintLayout: LinearLayout,
    val titleText: TextView,
    val primaryButton: Button,
    val loadingState: ProgressBar,
    val firstErrorState: ErrorStateView,
    val errorStateView: ErrorStateView
) : ViewBinding {

    /**
     * Answers the root passed to bind, the view under which every field was looked up.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentEligibleRecipeListBinding = FragmentEligibleRecipeListBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recipesRecyclerView),
            rootView.findViewById(R.id.createRecipeButton),
            rootView.findViewById(R.id.recipesTextView),
            rootView.findViewById(R.id.bannerConstraintLayout),
            rootView.findViewById(R.id.titleText),
            rootView.findViewById(R.id.primaryButton),
            rootView.findViewById(R.id.loadingState),
            rootView.findViewById(R.id.firstErrorState),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}
