/*
 * Acts on section events only while the lifecycle is at least STARTED. Added logs a TipsEditorLog
 * ADD entry with no ref. ConfirmDelete shows a dialog whose positive button reports the section's
 * key to the listener.
 */
package sections

import analytics.Analytics
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsEditorLog
import com.torvera.android.midenor.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Carries out the section list's events while the view is started: an added section is logged
 * (cooking_tip.edit.add), a delete is asked to be confirmed before the listener is told.
 */
class SectionEventsHandler(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    events: Flow<SectionEvent>,
    private val listener: SectionEventsListener,
    private val analytics: Analytics,
) {
    init {
        // flowWithLifecycle stops collecting below STARTED and resumes on return, so no dialog is
        // built for a stopped screen.
        lifecycleOwner.lifecycleScope.launch {
            events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { handle(it) }
        }
    }

    private fun handle(event: SectionEvent) {
        // The cancel button has a null listener, so it only dismisses the dialog and reports
        // nothing.
        when (event) {
            SectionEvent.Added -> analytics.log(TipsEditorLog(event = TipsEditorLog.Event.ADD, ref = null))
            is SectionEvent.ConfirmDelete -> MaterialAlertDialogBuilder(context)
                .setMessage(R.string.tips_edit_delete_section_confirm)
                .setPositiveButton(R.string.tips_edit_delete_section) { _, _ -> listener.onSectionDeleteConfirmed(event.key) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
