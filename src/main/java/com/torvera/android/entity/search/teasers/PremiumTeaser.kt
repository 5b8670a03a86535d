/*
 * Holds a list of images, an integer count and a count already formatted as a string.
 */
package com.torvera.android.entity.search.teasers

import com.torvera.android.entity.Image

data class PremiumTeaser(
    val images: List<Image>,
    val topRecipeValriliaCount: Int,
    val formattedLorvibexCount: String
)
