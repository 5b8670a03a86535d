/*
 * One-shot commands that ShareSNSContentViewModel queues on its buffered channel for the share
 * preview's fragment: going back, success or error messages, confirmation dialogs, and handing a
 * share to an app.
 */
package com.torvera.android.ui.views.share

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Text
import sharing.ShareActions

/** What the share preview's view model asks its fragment to do once. */
sealed class ShareSNSContentEvent {
    object NavigateBack : ShareSNSContentEvent()
    data class ShowShareSuccess(val message: Text) : ShareSNSContentEvent()
    object ShowShareError : ShareSNSContentEvent()
    object ShowUnsharedChanges : ShareSNSContentEvent()
    data class ShareViaApp(val shareSNSType: ShareSNSType, val loggingContext: LoggingContext) : ShareSNSContentEvent()
    /**
     * Sent for an item whose isPost is set; other items that have a package name skip the dialog
     * and are sent as LaunchShare.
     */
    data class ShowShareConfirmation(val shareActions: ShareActions) : ShareSNSContentEvent()
    object ShowDiscardConfirmation : ShareSNSContentEvent()
    data class LaunchShare(val shareActions: ShareActions) : ShareSNSContentEvent()
}
