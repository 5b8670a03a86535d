package app.actions

import com.torvera.android.entity.DeepLink

/**
 * A deep link handed on through the event pipelines (premium onboarding passes on the web link it was opened for).
 */
data class DeepLinkAction(val deepLink: DeepLink) : ViewEventBase()
