package com.app.android.data.feedback

/** What a feedback e-mail is about (the screen it was sent from), handed to the older settings list as its text. */
data class FeedbackParams(val screen: String)
