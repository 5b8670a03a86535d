/*
 * Turns a list of `PremiumUserVoice` into one `UserVoicesCarousel`, mapping each voice in order to
 * a `UserVoiceViewState`. An empty list yields a carousel with no voices.
 */
package app.premium.perks

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import app.viewholders.UserVoiceViewState
import app.premium.strings.PremiumStringKey

internal fun List<PremiumUserVoice>.toUserVoicesCarousel() = PremiumBenefit.UserVoicesCarousel(
    userVoices = map { userVoice ->
        val premiumSinceText = Text.resource(PremiumStringKey.premiumSinceFormat, userVoice.premiumSince)
        UserVoiceViewState(
            userImage = userVoice.user.image,
            userIdentifier = Text.fromString("@${userVoice.user.torveraId}"),
            userDescription = premiumSinceText,
            message = Text.fromString(userVoice.message)
        )
    }
)
