/*
 * Holds the second intro screen's two buttons and its id text, each found once by id inside the
 * root the caller passes to bind.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_torvera_id_intro_second, in the generator's plain form.
 */
class FragmentTorveraIdIntroSecondBinding private constructor(
    private val rootView: View,
    val primaryButton: Button,
    val secondaryButton: Button,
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
        fun bind(rootView: View): FragmentTorveraIdIntroSecondBinding = FragmentTorveraIdIntroSecondBinding(
            rootView,
            rootView.findViewById(R.id.primaryButton),
            rootView.findViewById(R.id.secondaryButton),
            rootView.findViewById(R.id.torveraIdTextView)
        )
    }
}
