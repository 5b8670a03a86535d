package com.sellevik.android.recipe.search.data.models

/**
 * The answers given during onboarding, kept until they are uploaded: the picked culinary tag ids,
 * the picked food restrictions and the cook to follow.
 */
data class OnboardingPreferences(
    val tagIds: List<String> = emptyList(),
    val otherTagIds: List<String> = emptyList(),
    val userIdToFollow: String = "",
    val following: Boolean = false
)
