/*
 * Holds the expiry reminder dialog's title view and its two buttons. Each is looked up once by id
 * under the root that bind receives, and its view type comes from the matching constructor
 * parameter.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the free-trial expiry reminder's layout (free_trial_expiry_reminder_dialog), in
 * the generator's plain form.
 */
class DialogFreeTrailExpiryReminderBinding private constructor(
    private val rootView: View,
    val titleView: TextView,
    val actionButton: Button,
    val secondaryButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogFreeTrailExpiryReminderBinding = DialogFreeTrailExpiryReminderBinding(
            rootView,
            rootView.findViewById(R.id.titleView),
            rootView.findViewById(R.id.actionButton),
            rootView.findViewById(R.id.secondaryButton)
        )
    }
}
