/*
 * Holds the provider listing dialog's recycler view and image view. Both are found once by id
 * under the root given to bind, so callers read properties instead of repeating lookups.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_network_provider_listing, in the generator's plain form.
 */
class DialogNetworkProviderListingBinding private constructor(
    private val rootView: View,
    val recyclerView: RecyclerView,
    val imageView: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogNetworkProviderListingBinding = DialogNetworkProviderListingBinding(
            rootView,
            rootView.findViewById(R.id.recyclerView),
            rootView.findViewById(R.id.imageView)
        )
    }
}
