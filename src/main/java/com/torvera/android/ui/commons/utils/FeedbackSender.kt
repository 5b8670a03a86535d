package com.torvera.android.ui.commons.utils

import android.app.Activity
import app.feedback.FeedbackEmailSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Opens an e-mail to support about [feedbackParams] (the default subject when null); [onError] when no e-mail app is there. */
object FeedbackSender : KoinComponent {
    fun send(activity: Activity, feedbackParams: String?, onError: () -> Unit) =
        get<FeedbackEmailSender>().sendFeedback(activity, feedbackParams, onError)
}
