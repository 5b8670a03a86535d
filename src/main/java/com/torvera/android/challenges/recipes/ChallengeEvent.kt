/*
 * Two banner events: one dismisses the banner, the other shows it for a given challenge.
 */
package com.torvera.android.challenges.recipes

import com.torvera.android.entity.challenges.Challenge

internal sealed class ChallengeEvent {
    object BannerDismissed : ChallengeEvent()
    data class ShowBanner(val challenge: Challenge) : ChallengeEvent()
}
