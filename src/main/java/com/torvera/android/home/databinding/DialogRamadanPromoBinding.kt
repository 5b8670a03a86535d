/*
 * Gives typed access to the Ramadan promo dialog's views: the promo image, the title and subtitle,
 * the call-to-action button, the close image and a progress bar, each found by id under the root
 * passed to bind. If the view under one of these ids is not of the field's type, bind fails with a
 * ClassCastException.
 */
package com.torvera.android.home.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_ramadan_promo, in the generator's plain form.
 */
class DialogRamadanPromoBinding private constructor(
    private val rootView: View,
    val promoImageView: ImageView,
    val dialogTitleTextView: TextView,
    val dialogSubtitleTextView: TextView,
    val dialogPositiveCtaButton: Button,
    val dialogCloseButton: ImageView,
    val dialogLoadingView: ProgressBar
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Exposed as a static method so Java code can call bind directly.
         */
        @JvmStatic
        fun bind(rootView: View): DialogRamadanPromoBinding = DialogRamadanPromoBinding(
            rootView,
            rootView.findViewById(R.id.promoImageView),
            rootView.findViewById(R.id.dialogTitleTextView),
            rootView.findViewById(R.id.dialogSubtitleTextView),
            rootView.findViewById(R.id.dialogPositiveCtaButton),
            rootView.findViewById(R.id.dialogCloseButton),
            rootView.findViewById(R.id.dialogLoadingView)
        )
    }
}
