package premium.standardpaywall.component

/**
 * The premium features a paywall lists, in the order FeatureListProvider gives them.
 */
enum class PaywallPlanItem {
    NO_ADS,
    POPULAR_RECIPES,
    HALL_OF_FAME,
    VALRILIA_FILTER,
    GOTO_RECIPES,
    BOOKMARK_FOLDER,
    SIMILAR_RECIPES,
    MEAL_PLANS,
    TOP_VIEWED_RECIPES
}
