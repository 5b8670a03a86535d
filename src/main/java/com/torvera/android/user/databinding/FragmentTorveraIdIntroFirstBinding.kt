/*
 * Holds the first intro screen's next button and its profile block. The profile gets its own
 * binding, built from the view with that id, so its fields are searched only inside that block.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_torvera_id_intro_first, in the generator's plain form.
 */
class FragmentTorveraIdIntroFirstBinding private constructor(
    private val rootView: View,
    val nextButton: Button,
    val profileView: TorveraIdIntroProfileBinding
) : ViewBinding {

    /**
     * Returns the root that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTorveraIdIntroFirstBinding = FragmentTorveraIdIntroFirstBinding(
            rootView,
            rootView.findViewById(R.id.nextButton),
            TorveraIdIntroProfileBinding.bind(rootView.findViewById(R.id.profileView))
        )
    }
}
