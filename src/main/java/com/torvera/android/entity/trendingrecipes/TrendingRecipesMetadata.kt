/*
 * A Parcelable holder of two optional strings, both null by default.
 */
package com.torvera.android.entity.trendingrecipes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendingRecipesMetadata(
    val ingredientKey: String? = null,
    val countryCode: String? = null
) : Parcelable
