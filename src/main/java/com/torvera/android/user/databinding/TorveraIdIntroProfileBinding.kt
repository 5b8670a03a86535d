/*
 * Holds the intro profile block's avatar, display name and handle, each found by id only beneath
 * the view passed to bind.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout torvera_id_intro_profile, in the generator's plain form.
 */
class TorveraIdIntroProfileBinding private constructor(
    private val rootView: View,
    val avatarImageView: ImageView,
    val displayNameTextView: TextView,
    val handleTextView: TextView
) : ViewBinding {

    /**
     * Returns the root that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers; each id is looked up once, in constructor order.
         */
        @JvmStatic
        fun bind(rootView: View): TorveraIdIntroProfileBinding = TorveraIdIntroProfileBinding(
            rootView,
            rootView.findViewById(R.id.avatarImageView),
            rootView.findViewById(R.id.displayNameTextView),
            rootView.findViewById(R.id.handleTextView)
        )
    }
}
