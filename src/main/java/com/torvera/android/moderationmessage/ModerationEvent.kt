/*
 * Defines one-shot effects for the moderation screen; Dismissed is the only one.
 */
package com.torvera.android.moderationmessage

sealed class ModerationEvent {
    object Dismissed : ModerationEvent()
}
