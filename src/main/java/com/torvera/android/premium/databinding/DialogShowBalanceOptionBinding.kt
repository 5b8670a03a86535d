/*
 * Holds the balance option dialog's three text views: goPayTextView, valueView and subtitleView.
 * Each is looked up once by id under the root that bind is given.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_show_balance_option, in the generator's plain form.
 */
class DialogShowBalanceOptionBinding private constructor(
    private val rootView: View,
    val goPayTextView: TextView,
    val valueView: TextView,
    val subtitleView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogShowBalanceOptionBinding = DialogShowBalanceOptionBinding(
            rootView,
            rootView.findViewById(R.id.goPayTextView),
            rootView.findViewById(R.id.valueView),
            rootView.findViewById(R.id.subtitleView)
        )
    }
}
