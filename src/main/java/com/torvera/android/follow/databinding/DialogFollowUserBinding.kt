/*
 * Gives typed access to the follow-user dialog's views. bind looks up each child by id under the
 * root once, and the dialog code then reads the loading view, the content view, the author image,
 * the texts and both buttons from the fields.
 */
package com.torvera.android.follow.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_follow_user, in the generator's plain form.
 */
class DialogFollowUserBinding private constructor(
    private val rootView: View,
    val loadingView: View,
    val contentView: View,
    val authorImageView: ImageView,
    val label: TextView,
    val title: TextView,
    val primaryButton: Button,
    val secondaryButton: Button
) : ViewBinding {

    /**
     * Returns the same view that was handed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write DialogFollowUserBinding.bind(view) without going
         * through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): DialogFollowUserBinding = DialogFollowUserBinding(
            rootView,
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.contentView),
            rootView.findViewById(R.id.authorImageView),
            rootView.findViewById(R.id.label),
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.primaryButton),
            rootView.findViewById(R.id.secondaryButton)
        )
    }
}
