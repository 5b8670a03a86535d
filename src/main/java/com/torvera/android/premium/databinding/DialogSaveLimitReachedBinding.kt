/*
 * Holds the save-limit dialog's title, message, dismiss button and upgrade button. Each is found
 * once by id under the root view handed to bind, and its type comes from its constructor
 * parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the save-limit dialog (dialog_save_limit_reached), in the generator's plain form. */
class DialogSaveLimitReachedBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val message: TextView,
    val dismissButton: Button,
    val upgradeButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Order matters here. Title and message are both TextViews and the two buttons are both
         * Buttons, so ids swapped within a pair compile yet bind the wrong views.
         */
        @JvmStatic
        fun bind(rootView: View): DialogSaveLimitReachedBinding = DialogSaveLimitReachedBinding(
            rootView,
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.message),
            rootView.findViewById(R.id.dismissButton),
            rootView.findViewById(R.id.upgradeButton)
        )
    }
}
