/*
 * Holds all text and images for premium onboarding, made Parcelable by @Parcelize.
 */
package com.torvera.android.entity.onboarding

import android.os.Parcelable
import com.torvera.android.entity.Image
import kotlinx.parcelize.Parcelize

/**
 * Every field is non-null, though either list may still be empty.
 */
@Parcelize
data class OnboardingPremium(
    val title: String,
    val mainImage: Image,
    val featureTitle: String,
    val featureItems: List<OnboardingPremiumFeaturedItem>,
    val previewTitle: String,
    val previewImages: List<Image>,
    val pricingSubtitle: String,
    val callToActionText: String,
    val onboardingCallToActionText: String
) : Parcelable
