/*
 * Sealed set of parcelable trending-content destinations, each fixing its TrendingContentScreen
 * through the superclass constructor. The country and ingredient variants carry a string, and
 * LandingPage is a singleton.
 */
package com.torvera.android.entity.trendingcontent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TrendingContentDestination(val screen: TrendingContentScreen) : Parcelable {
    @Parcelize
    object LandingPage : TrendingContentDestination(TrendingContentScreen.LANDING)

    @Parcelize
    data class CountryPage(val countryPath: String) : TrendingContentDestination(TrendingContentScreen.COUNTRY)

    @Parcelize
    data class IngredientPage(val ingredient: String) : TrendingContentDestination(TrendingContentScreen.INGREDIENT)
}
