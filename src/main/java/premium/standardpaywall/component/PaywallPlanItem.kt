package premium.standardpaywall.component

import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Text

/**
 * The premium features a paywall lists, in the order FeatureListProvider gives them, each with the row
 * its feature table shows.
 */
enum class PaywallPlanItem(val feature: PremiumFeature) {
    NO_ADS(PremiumFeature(Text.resource(R.string.premium_feature_no_ads))),
    POPULAR_RECIPES(PremiumFeature(Text.resource(R.string.premium_feature_popular_recipes))),
    HALL_OF_FAME(PremiumFeature(Text.resource(R.string.premium_feature_hall_of_fame))),
    VALRILIA_FILTER(PremiumFeature(Text.resource(R.string.premium_feature_valrilia_filter))),
    GOTO_RECIPES(PremiumFeature(Text.resource(R.string.premium_feature_goto_recipes))),
    BOOKMARK_FOLDER(
        PremiumFeature(
            Text.resource(R.string.premium_feature_bookmark_folder),
            isFreeFeature = true,
            freeValue = Text.resource(R.string.premium_feature_bookmark_limit_free),
            premiumValue = Text.resource(R.string.premium_feature_unlimited)
        )
    ),
    SIMILAR_RECIPES(PremiumFeature(Text.resource(R.string.premium_feature_similar_recipes))),
    MEAL_PLANS(PremiumFeature(Text.resource(R.string.premium_feature_meal_plans))),
    TOP_VIEWED_RECIPES(PremiumFeature(Text.resource(R.string.premium_feature_top_viewed_recipes)))
}

/**
 * A row of the paywall's feature table: the feature's name and what the free and the premium column show
 * (a value, or a check where the feature is in that plan without one).
 */
data class PremiumFeature(
    val name: Text,
    val isFreeFeature: Boolean = false,
    val freeValue: Text? = null,
    val isPremiumFeature: Boolean = true,
    val premiumValue: Text? = null
)
