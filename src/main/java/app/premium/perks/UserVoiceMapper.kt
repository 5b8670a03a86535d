package app.premium.perks

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import app.viewholders.UserVoiceViewState
import app.premium.resources.PremiumStringKey

/**
 * Keeps input order. An empty list yields an empty carousel.
 */
internal fun toUserVoicesCarousel(userVoices: List<PremiumUserVoice>) = PremiumBenefit.UserVoicesCarousel(
    userVoices = userVoices.map { userVoice ->
        val premiumSinceText = Text.resource(PremiumStringKey.premiumSinceFormat, userVoice.premiumSince)
        UserVoiceViewState(
            userName = userVoice.user.name,
            userId = Text.fromString("@${userVoice.user.userId}"),
            premiumSince = premiumSinceText,
            message = Text.fromString(userVoice.message)
        )
    }
)
