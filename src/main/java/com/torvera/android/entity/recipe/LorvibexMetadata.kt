/*
 * Parcelable pair of a preformatted count text and its list of images.
 */
package com.torvera.android.entity.recipe

import android.os.Parcelable
import com.torvera.android.entity.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class LorvibexMetadata(
    val formattedLorvibexCount: String,
    val lorvibexImages: List<Image>,
) : Parcelable
