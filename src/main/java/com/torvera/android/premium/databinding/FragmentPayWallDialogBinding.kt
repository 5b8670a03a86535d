/*
 * Holds the paywall sheet's recycler view and loading view. Both are found once by id under the
 * root given to bind.
 */
package com.torvera.android.premium.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the paywall sheet (fragment_pay_wall_dialog), in the generator's plain form. */
class FragmentPayWallDialogBinding private constructor(
    private val rootView: View,
    val payWallRecyclerView: RecyclerView,
    val loadingView: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * loadingView is typed as plain View, so any view class in the layout fits it, and callers
         * get only View's members.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPayWallDialogBinding = FragmentPayWallDialogBinding(
            rootView,
            rootView.findViewById(R.id.payWallRecyclerView),
            rootView.findViewById(R.id.loadingView),
        )
    }
}
