package com.torvera.android.onboarding.pushyonboarding

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog
import com.torvera.android.entity.LoggingContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import navargs.PushyOnboardingArgs
import notifprompt.PushyOnboardingType

/** What the push onboarding's page and host hand its view model. */
sealed class PushyOnboardingViewEvent {
    object AllowNotificationsClicked : PushyOnboardingViewEvent()
    object SkipClicked : PushyOnboardingViewEvent()
    object AllowNotificationPromptCompleted : PushyOnboardingViewEvent()
    object BackPressedInSystemNavigation : PushyOnboardingViewEvent()
}

/** Where the push onboarding goes: back, to the permission prompt, or on to the chat list or home. */
sealed class PushyOnboardingEvent {
    object NavigateBack : PushyOnboardingEvent()
    data class NavigateToPushyOnboardingPromptScreen(
        val onboardingType: PushyOnboardingType,
        val loggingContext: LoggingContext?,
    ) : PushyOnboardingEvent()
    data class NavigateToConversationList(val loggingContext: LoggingContext?) : PushyOnboardingEvent()
    object NavigateToHome : PushyOnboardingEvent()
}

/**
 * The push onboarding: "allow" opens the permission prompt, whose completion (logged as granted) leads on, as "not
 * now" does: to the chat list for a chat onboarding, else home; system back goes back.
 */
internal class PushyOnboardingViewModel(
    private val args: PushyOnboardingArgs,
    private val analytics: Analytics,
) : ViewModel() {

    private val eventChannel = Channel<PushyOnboardingEvent>(Channel.BUFFERED)
    val events: Flow<PushyOnboardingEvent> = eventChannel.receiveAsFlow()

    fun onViewEvent(event: PushyOnboardingViewEvent) {
        when (event) {
            PushyOnboardingViewEvent.AllowNotificationsClicked -> eventChannel.trySend(
                PushyOnboardingEvent.NavigateToPushyOnboardingPromptScreen(args.onboardingType, args.loggingContext)
            )
            PushyOnboardingViewEvent.AllowNotificationPromptCompleted -> {
                analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.GRANTED))
                goOn()
            }
            PushyOnboardingViewEvent.SkipClicked -> goOn()
            PushyOnboardingViewEvent.BackPressedInSystemNavigation -> eventChannel.trySend(PushyOnboardingEvent.NavigateBack)
        }
    }

    private fun goOn() {
        eventChannel.trySend(
            when (args.onboardingType) {
                PushyOnboardingType.CHAT -> PushyOnboardingEvent.NavigateToConversationList(args.loggingContext)
                PushyOnboardingType.HOME -> PushyOnboardingEvent.NavigateToHome
            }
        )
    }
}
