/*
 * Holds one banner image, its rank position and a private isBannerCTA flag that defaults to false.
 */
package com.torvera.android.entity.search.teasers

import com.torvera.android.entity.Image

data class PremiumBannerTeaser(
    val image: Image,
    private val isBannerCTA: Boolean = false,
    val rankPosition: Int
)
