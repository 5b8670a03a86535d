package notifprompt

import com.torvera.android.entity.LoggingContext

/** What the push onboarding leads to once answered: the chat list for a chat onboarding, else home. */
enum class PushyOnboardingType { HOME, CHAT }

/** What the push onboarding hands its permission prompt. */
data class PushyOnboardingNotifPromptArgs(
    val onboardingType: PushyOnboardingType,
    val loggingContext: LoggingContext?,
)

/** The prompt's answer: notifications allowed, or refused with the text to show. */
sealed class PushyOnboardingNotifPromptResult {
    object Completed : PushyOnboardingNotifPromptResult()
    data class Failed(val errorMessage: String) : PushyOnboardingNotifPromptResult()
}
