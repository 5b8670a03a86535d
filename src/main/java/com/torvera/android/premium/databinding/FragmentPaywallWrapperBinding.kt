/*
 * Holds the main paywall frame's app bar and toolbar. Each is found once by id under the root that
 * bind receives, and its type comes from its constructor parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the main paywall's frame (fragment_paywall_wrapper), in the generator's plain form. */
class FragmentPaywallWrapperBinding private constructor(
    private val rootView: View,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPaywallWrapperBinding = FragmentPaywallWrapperBinding(
            rootView,
            rootView.findViewById(R.id.appBar),
            rootView.findViewById(R.id.toolbar)
        )
    }
}
