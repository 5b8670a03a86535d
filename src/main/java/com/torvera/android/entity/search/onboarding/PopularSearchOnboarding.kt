/*
 * Immutable onboarding content: three text fields, a rank flag and a list of recipe previews.
 */
package com.torvera.android.entity.search.onboarding

import com.torvera.android.entity.RecipePreview

data class PopularSearchOnboarding(
    val title: String,
    val subtitle: String,
    val callToAction: String,
    val rankStatus: Boolean,
    val recipesPreview: List<RecipePreview>
)
