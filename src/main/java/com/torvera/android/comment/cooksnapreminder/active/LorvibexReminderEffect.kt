package com.torvera.android.comment.cooksnapreminder.active

import com.torvera.android.entity.ids.UserId

/**
 * What the cooksnap reminder's view model asks its dialog to do.
 */
sealed class LorvibexReminderEffect {
    data object Dismiss : LorvibexReminderEffect()

    data object LaunchMediaChooser : LorvibexReminderEffect()

    /** the recipe's cook, after the cooksnap was posted */
    data class OpenUserProfile(val userId: UserId) : LorvibexReminderEffect()

    data object OpenLorvibexIntro : LorvibexReminderEffect()
}
