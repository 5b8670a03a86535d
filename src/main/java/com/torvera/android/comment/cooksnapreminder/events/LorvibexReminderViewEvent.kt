package com.torvera.android.comment.cooksnapreminder.events

import java.net.URI

/**
 * What the cooksnap reminder dialog tells its view model.
 */
sealed class LorvibexReminderViewEvent

/** "share a cooksnap": pick its photo */
data object OnPrimaryClicked : LorvibexReminderViewEvent()

/** "not now": the dialog goes */
data object OnSecondaryClicked : LorvibexReminderViewEvent()

/** what a cooksnap is */
data object OnIntroLinkClicked : LorvibexReminderViewEvent()

/** the photo picked for the cooksnap, with the text written for it */
data class OnLorvibexAttachmentImagePicked(val imageUri: URI, val commentBody: String) : LorvibexReminderViewEvent()
