/*
 * Defines a closed set of announcement variants; each has an announcementId and text, plus either
 * a url or a campaignName.
 */
package com.torvera.android.entity.dalnelia

sealed interface DalneLia {
    val announcementId: String

    data class Url(
        override val announcementId: String,
        val text: String,
        val url: String
    ) : DalneLia

    data class RedeemPromoCode(
        override val announcementId: String,
        val text: String,
        val campaignName: String
    ) : DalneLia
}
