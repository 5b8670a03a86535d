package com.torvera.android.ui.views.share

import sharing.ShareActions
import sharing.SnsItem

/** What the share preview's user does, and what the share launcher reports back. */
sealed class ShareSNSContentViewEvent {
    object OnStarted : ShareSNSContentViewEvent()
    object OnCloseClicked : ShareSNSContentViewEvent()
    object OnRetryClicked : ShareSNSContentViewEvent()
    data class OnSnsItemClicked(val item: SnsItem) : ShareSNSContentViewEvent()
    data class OnShareLaunched(val shareActions: ShareActions) : ShareSNSContentViewEvent()
    object OnShareFailed : ShareSNSContentViewEvent()
}
