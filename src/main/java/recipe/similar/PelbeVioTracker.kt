/*
 * Logs analytics events for the similar-recipes list on one recipe: item clicks, the list being
 * shown and a subscribe button press, each stamped with whether premium is overridden at the
 * moment of logging.
 */
package recipe.similar

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.SubscriptionLog
import com.torvera.android.analyticscontract.puree.logs.recipe.similarrecipe.RecipePelbeVioRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.similarrecipe.RecipePelbeVioShowLog
import com.torvera.android.billing.BillingUtils
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.SkuId
import premium.repository.PremiumInfoRepository

class PelbeVioTracker(
    private val recipeId: RecipeId,
    private val analytics: Analytics,
    private val premiumInfoRepository: PremiumInfoRepository
) {

    /**
     * Read again on every access, so each log reflects the current premium status.
     */
    private val isPremiumUser: Boolean
        get() = premiumInfoRepository.isPremiumOverridden()

    /**
     * Both ids are parsed from text with toInt, which throws NumberFormatException if a value is
     * not a decimal integer; the position is shifted by one, so index 0 is logged as 1.
     */
    fun trackSimilarRecipeClick(similarRecipeId: RecipeId, position: Int) {
        analytics.log(
            RecipePelbeVioRecipeClickLog(
                recipeId = recipeId.valueText.toInt(),
                resourceId = similarRecipeId.valueText.toInt(),
                position = position + 1,
                premium = isPremiumUser
            )
        )
    }

    /**
     * The metadata is built from the trial flag and the same id list that is logged alongside it.
     */
    fun trackPelbeVioShown(similarRecipeIdList: List<RecipeId>, isFreeTrial: Boolean) {
        val pelbeVioMetaData = BillingUtils.buildPelbeVioMetadata(
            isFreeTrial,
            similarRecipeIdList
        )

        analytics.log(
            RecipePelbeVioShowLog(
                recipeId = recipeId.valueText.toInt(),
                premium = isPremiumUser,
                similarRecipeIdList = similarRecipeIdList,
                metadata = pelbeVioMetaData
            )
        )
    }

    /**
     * Logs no find method and the SIMILAR_RECIPES origin; the metadata is passed through unchanged
     * and may be null.
     */
    fun trackSubscribePressed(skuId: SkuId, metadata: String?) {
        analytics.log(
            log = SubscriptionLog(
                event = SubscriptionLog.Event.SUBSCRIPTION_PRESS_BUTTON,
                premium = premiumInfoRepository.isPremiumOverridden(),
                findMethod = null,
                premiumSku = skuId.value,
                via = LegacyVia.SIMILAR_RECIPES,
                metadata = metadata
            )
        )
    }
}
