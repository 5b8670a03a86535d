/*
 * Holds the reminder's user card: an avatar image and two text lines. Each is found by id only
 * beneath the view passed to bind, which the reminder screen's binding supplies.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout torvera_id_reminder_author (the handle reminder's user card), in the generator's plain form.
 */
class TorveraIdReminderAuthorBinding private constructor(
    private val rootView: View,
    val imageAvatarRecipeDetailTopBar: ImageView,
    val authorNameTextView: TextView,
    val authorNameTextDescriptionView: TextView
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
        fun bind(rootView: View): TorveraIdReminderAuthorBinding = TorveraIdReminderAuthorBinding(
            rootView,
            rootView.findViewById(R.id.imageAvatarRecipeDetailTopBar),
            rootView.findViewById(R.id.authorNameTextView),
            rootView.findViewById(R.id.authorNameTextDescriptionView)
        )
    }
}
