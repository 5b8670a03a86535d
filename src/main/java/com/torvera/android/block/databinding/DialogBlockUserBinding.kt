/*
 * Holds direct references to the block-user dialog's loading indicator, container and two buttons.
 * They are looked up by id from a root that is already inflated, and only bind can build the
 * binding, because the constructor is private.
 */
package com.torvera.android.block.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_block_user, in the generator's plain form.
 */
class DialogBlockUserBinding private constructor(
    private val rootView: View,
    val loadingStateView: ProgressBar,
    val blockDialogContainer: View,
    val blockButton: Button,
    val cancelButton: Button
) : ViewBinding {

    /**
     * Returns the root given to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    /**
     * bind does no inflating; the root must already contain views with each of these ids.
     */
    companion object {
        /**
         * Lets Java callers write DialogBlockUserBinding.bind without going through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): DialogBlockUserBinding = DialogBlockUserBinding(
            rootView,
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.blockDialogContainer),
            rootView.findViewById(R.id.blockButton),
            rootView.findViewById(R.id.cancelButton)
        )
    }
}
