/*
 * Holds the views of the final intro screen: its toolbar, cover image, subtitle, id text and
 * confirm button. Each is found once by id inside the root the caller passes to bind.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_torvera_id_intro_final, in the generator's plain form.
 */
class FragmentTorveraIdIntroFinalBinding private constructor(
    private val rootView: View,
    val confirmButton: Button,
    val coverImageView: ImageView,
    val subtitleTextView: TextView,
    val toolbar: Toolbar,
    val torveraIdTextView: TextView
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
        fun bind(rootView: View): FragmentTorveraIdIntroFinalBinding = FragmentTorveraIdIntroFinalBinding(
            rootView,
            rootView.findViewById(R.id.confirmButton),
            rootView.findViewById(R.id.coverImageView),
            rootView.findViewById(R.id.subtitleTextView),
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.torveraIdTextView)
        )
    }
}
