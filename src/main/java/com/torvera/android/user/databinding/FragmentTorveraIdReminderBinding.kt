/*
 * Holds the reminder screen's change and skip buttons and its user card. The card gets its own
 * TorveraIdReminderAuthorBinding, built from the view with the suggestion layout's id, so the
 * card's ids are resolved inside that view.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_torvera_id_reminder, in the generator's plain form.
 */
class FragmentTorveraIdReminderBinding private constructor(
    private val rootView: View,
    val torveraIdReminderChangeButton: Button,
    val torveraIdReminderSkipButton: Button,
    val torveraIdReminderSuggestionRecipeLayout: TorveraIdReminderAuthorBinding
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
        fun bind(rootView: View): FragmentTorveraIdReminderBinding = FragmentTorveraIdReminderBinding(
            rootView,
            rootView.findViewById(R.id.torveraIdReminderChangeButton),
            rootView.findViewById(R.id.torveraIdReminderSkipButton),
            TorveraIdReminderAuthorBinding.bind(rootView.findViewById(R.id.torveraIdReminderSuggestionRecipeLayout))
        )
    }
}
