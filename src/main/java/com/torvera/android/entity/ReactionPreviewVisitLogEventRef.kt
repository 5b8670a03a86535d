/*
 * Two constants naming where a reaction preview visit came from.
 */
package com.torvera.android.entity

enum class ReactionPreviewVisitLogEventRef {
    PUSH_NOTIFICATION,
    TIP_PAGE
}
