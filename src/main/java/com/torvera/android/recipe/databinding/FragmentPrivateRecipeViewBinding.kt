/*
 * A binding holds the layout's root and the ComposeView inside it.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_private_recipe_view, in the generator's plain form.
 */
class FragmentPrivateRecipeViewBinding private constructor(
    private val rootView: View,
    val composeView: ComposeView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is not cast, so any View will do, but it must contain a ComposeView with the
         * composeView id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPrivateRecipeViewBinding =
            FragmentPrivateRecipeViewBinding(rootView, rootView.findViewById(R.id.composeView))
    }
}
