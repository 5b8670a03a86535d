/*
 * Picks which feed item types to request. The default list holds only user-published recipes. The
 * full list holds seven fixed types, plus the suggested cooks carousel when the SUGGESTED_COOKS
 * toggle is enabled, keeping the order shown.
 */
package app.feed3

import com.torvera.android.openapi.data.FeedItemTypeDTO
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore

class FeedItemTypesProvider(
    private val featureTogglesRepository: FeatureToggleStore,
) {
    private fun isFeatureEnabled(toggle: FeatureToggle): Boolean = featureTogglesRepository.isToggleEnabled(toggle)

    fun getDefaultFeedItemTypes() = listOf(
        FeedItemTypeDTO.USER_PUBLISHED_RECIPE,
    )

    /**
     * takeIf yields null when the toggle is off, and listOfNotNull then drops that entry, giving 7
     * types instead of 8.
     */
    fun getFeedItemTypes() =
        listOfNotNull(
            FeedItemTypeDTO.USER_PUBLISHED_RECIPE,
            FeedItemTypeDTO.USER_PUBLISHED_RECIPE_HAVING_COMMENTS,
            FeedItemTypeDTO.TORVERA_AGGREGATED_USER_COOKSNAPPED_RECIPE,
            FeedItemTypeDTO.USER_COMMENTED_RECIPE,
            FeedItemTypeDTO.USER_FOLLOWED_USER,
            FeedItemTypeDTO.TORVERA_SUGGESTED_COOKS_CAROUSEL.takeIf { isFeatureEnabled(FeatureToggle.SUGGESTED_COOKS) },
            FeedItemTypeDTO.USER_REACTED_RECIPE,
            FeedItemTypeDTO.USER_COMMENTED_COMMENT,
        )
}
