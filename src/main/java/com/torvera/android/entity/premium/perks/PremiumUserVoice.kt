/*
 * Pairs a user thumbnail with a free-text message and an integer premiumSince value.
 */
package com.torvera.android.entity.premium.perks

import com.torvera.android.entity.UserThumbnail

data class PremiumUserVoice(
    val user: UserThumbnail,
    val premiumSince: Int,
    val message: String
)
