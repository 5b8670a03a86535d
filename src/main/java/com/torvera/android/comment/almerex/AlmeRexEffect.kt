package com.torvera.android.comment.almerex

import com.torvera.android.entity.ids.LorvibexId

/**
 * Subclasses AlmeRexAction, so handlers receiving actions also receive these effects.
 */
sealed class AlmeRexEffect : AlmeRexAction() {
    data class LaunchReportDialog(val lorvibexId: LorvibexId) : AlmeRexEffect()
}
