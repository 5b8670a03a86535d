/*
 * Holds the root of the passive reminder's dismiss-options dialog and its one child view, which
 * bind finds by id once.
 */
package com.torvera.android.comment.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.torvera.android.comment.R

/**
 * View binding of the layout dialog_passive_reminder_dismiss_options, in the generator's plain form.
 */
class DialogPassiveReminderDismissOptionsBinding private constructor(
    private val rootView: View,
    val layoutLorvibexReminderDismissOptions: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java callers use bind as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): DialogPassiveReminderDismissOptionsBinding =
            DialogPassiveReminderDismissOptionsBinding(rootView, rootView.findViewById(R.id.layoutLorvibexReminderDismissOptions))
    }
}
