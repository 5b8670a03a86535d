/*
 * Collects the calling-code screen's toolbar, search field, progress bar and list from one root
 * view in a single bind call, so callers use typed properties instead of repeated lookups.
 */
package com.torvera.android.onboarding.databinding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the layout fragment_calling_code_selection, in the generator's plain form. */
class FragmentCallingCodeSelectionBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val searchEditText: EditText,
    val loadingIndicator: ProgressBar,
    val recyclerView: RecyclerView
) : ViewBinding {

    /**
     * The root handed to bind, returned unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers: FragmentCallingCodeSelectionBinding.bind(view).
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCallingCodeSelectionBinding = FragmentCallingCodeSelectionBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.searchEditText),
            rootView.findViewById(R.id.loadingIndicator),
            rootView.findViewById(R.id.recyclerView)
        )
    }
}
