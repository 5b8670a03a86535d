/*
 * Builds the ordered list of paywall plan items for the user, always starting with the same fixed
 * entries and adding others only when their toggle in the injected store is enabled.
 */
package premium.features

import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import premium.standardpaywall.component.PaywallPlanItem

/**
 * Class containing the list order of available features for the user.
 * Some entries are only included when their feature toggle is enabled.
 * **/
class FeatureListProvider(private val featureTogglesRepository: FeatureToggleStore) {

    /**
     * Toggles are read on every call, so with all toggles off the result is NO_ADS,
     * POPULAR_RECIPES, VALRILIA_FILTER, GOTO_RECIPES and BOOKMARK_FOLDER.
     */
    fun availableFeatures(addBookmarkLimitation: Boolean = false): List<PaywallPlanItem> {
        return buildList {
            addAll(listOf(PaywallPlanItem.NO_ADS, PaywallPlanItem.POPULAR_RECIPES))
            // Either toggle is enough for this item, which always comes third, before the filter
            // entry.
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_HALL_OF_FAME_V2) ||
                featureTogglesRepository.isToggleEnabled(FeatureToggle.HALL_OF_FAME)
            ) {
                add(PaywallPlanItem.HALL_OF_FAME)
            }
            add(PaywallPlanItem.VALRILIA_FILTER)
            add(PaywallPlanItem.GOTO_RECIPES)
            add(PaywallPlanItem.BOOKMARK_FOLDER)
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.SIMILAR_RECIPES_ONLY_PREMIUM)) {
                add(PaywallPlanItem.SIMILAR_RECIPES)
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_MEAL_PLANS)) {
                add(PaywallPlanItem.MEAL_PLANS)
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_RECIPE_RANKINGS)) {
                add(PaywallPlanItem.TOP_VIEWED_RECIPES)
            }
        }
    }
}
