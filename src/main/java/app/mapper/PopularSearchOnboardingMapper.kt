/*
 * Maps each popular-search onboarding DTO to an entity, keeping the result order. The text fields
 * and rank status are copied, and the recipe previews are converted with RecipePreviewMapper.
 */
package app.mapper

import com.torvera.android.entity.search.onboarding.PopularSearchOnboarding
import com.torvera.android.openapi.data.PopularSearchOnboardingResultDTO

class PopularSearchOnboardingMapper(private val recipePreviewMapper: RecipePreviewMapper) {
    fun toOnboardings(dto: PopularSearchOnboardingResultDTO): List<PopularSearchOnboarding> =
        dto.result.map {
            PopularSearchOnboarding(
                title = it.title,
                subtitle = it.subtitle,
                callToAction = it.callToAction,
                rankStatus = it.rankStatus,
                recipesPreview = it.recipesPreview.map(recipePreviewMapper::toSimpleRecipePreview),
            )
        }
}
