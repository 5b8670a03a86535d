package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_region_selection for the onboarding region list, in the generator's plain form
 * (its `toolbar` is the layout's regionSelectionToolbar, which the settings' region list also binds).
 */
class FragmentRegionSelectionBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val regionSelectionFilter: EditText,
    val regionSelectionList: RecyclerView,
    val loadingIndicator: ProgressBar,
    val regionSelectionEmptyView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentRegionSelectionBinding = FragmentRegionSelectionBinding(
            rootView,
            rootView.findViewById(R.id.regionSelectionToolbar),
            rootView.findViewById(R.id.regionSelectionFilter),
            rootView.findViewById(R.id.regionSelectionList),
            rootView.findViewById(R.id.loadingIndicator),
            rootView.findViewById(R.id.regionSelectionEmptyView)
        )
    }
}
