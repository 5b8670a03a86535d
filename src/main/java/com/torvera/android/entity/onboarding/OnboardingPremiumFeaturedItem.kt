/*
 * A premium feature entry: a title plus an icon id string, Parcelable.
 */
package com.torvera.android.entity.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingPremiumFeaturedItem(
    val title: String,
    val miseIconId: String
) : Parcelable
