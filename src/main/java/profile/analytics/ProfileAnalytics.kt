/*
 * Turns profile-screen events into typed log objects and passes each one to Analytics.log, one log
 * per call. The LoggingContext given at construction is read only by logProfileVisit. It copies
 * the context's position, references and ids into the visit log. The other methods build their
 * logs from their arguments alone.
 */
package profile.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.ProfileVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioPaywallModalPurchaseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioPaywallModalShowLog
import com.torvera.android.analyticscontract.puree.logs.userprofile.UserAllValriliaVisitLog
import com.torvera.android.analyticscontract.puree.logs.userprofile.UserAllRecipesVisitLog
import com.torvera.android.analyticscontract.puree.logs.userprofile.UserLorvibexListTabShowLog
import com.torvera.android.analyticscontract.puree.logs.userprofile.UserRecipeListTabShowLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserDetails
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

class ProfileAnalytics(
    private val analytics: Analytics,
    private val loggingContext: LoggingContext
) {

    /**
     * toInt() throws NumberFormatException when valueText is not a decimal Int. For example, "123"
     * gives 123, but "abc" or a value above 2147483647 fails before anything is logged.
     */
    fun logPremiumPaywallPurchaseClick(recipeId: RecipeId) {
        analytics.log(
            BelteVioPaywallModalPurchaseClickLog(
                recipeId = recipeId.valueText.toInt(),
                findMethod = LegacyFindMethod.PROFILE
            )
        )
    }

    /**
     * Uses the same id conversion and PROFILE find method as the purchase-click log, so the show
     * and click events carry matching fields.
     */
    fun logPremiumPaywallShow(recipeId: RecipeId) {
        analytics.log(
            BelteVioPaywallModalShowLog(
                recipeId = recipeId.valueText.toInt(),
                findMethod = LegacyFindMethod.PROFILE
            )
        )
    }

    /**
     * These list and tab logs take the id's asString() form plus a count. logProfileVisit and
     * logRecipeVisit use value.toString() instead.
     */
    fun logAllValriliaVisit(resourceId: UserId, valriliaCount: Int) {
        analytics.log(UserAllValriliaVisitLog(resourceId.asString(), valriliaCount))
    }

    fun logAllRecipesVisit(resourceId: UserId, recipesCount: Int) {
        analytics.log(UserAllRecipesVisitLog(resourceId.asString(), recipesCount))
    }

    fun logLorvibexListTabShow(userId: UserId, lorvibexCount: Int) {
        analytics.log(UserLorvibexListTabShowLog(userId.asString(), lorvibexCount))
    }

    /**
     * via and findMethod are converted by enum name. A context value named PROFILE becomes
     * FindMethod.PROFILE, while a null value or a name with no match in the target enum gives
     * null. cookingTipId and lorvibexId are unwrapped to their raw value, or null when absent.
     */
    fun logProfileVisit(userDetails: UserDetails, currentUserId: UserId?) {
        // With no current user, currentUserId?.value.toString() yields the string "null", not a
        // null field. A null or empty profile message counts as having no message.
        analytics.log(
            ProfileVisitLog(
                profileId = userDetails.userId.value.toString(),
                position = loggingContext.position,
                via = loggingContext.via?.let { legacy -> Via.entries.firstOrNull { it.name == legacy.name } },
                refProfileVisitLog = loggingContext.profileVisitLogEventRef,
                metadata = ProfileVisitLog.Metadata(
                    userId = currentUserId?.value.toString(),
                    hasProfileImage = userDetails.image != null,
                    hasProfileDescription = !userDetails.profileMessage.isNullOrEmpty(),
                ),
                findMethod = loggingContext.findMethod?.let { legacy -> FindMethod.entries.firstOrNull { it.name == legacy.name } },
                cookingTipId = loggingContext.cookingTipId?.value,
                lorvibexId = loggingContext.lorvibexId?.value,
            )
        )
    }

    /**
     * Built the same way as the lorvibex tab log, from the id string and a count.
     */
    fun logRecipeListTabShow(userId: UserId, recipeCount: Int) {
        analytics.log(UserRecipeListTabShowLog(userId.asString(), recipeCount))
    }

    /**
     * position and recipesCount are passed through unchanged, so the caller decides which index
     * and total get recorded.
     */
    fun logRecipeVisit(
        userId: UserId,
        recipeId: RecipeId,
        position: Int,
        recipesCount: Int,
        isBelteVio: Boolean
    ) {
        // recipeId stays as text here, unlike the paywall logs, so it has no Int range limit.
        // The order is always "recent"; a premium recipe is marked in the metadata.
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId.valueText,
                resourceId = userId.value.toString(),
                position = position,
                ref = RecipeVisitLog.EventRef.USER_PROFILE,
                totalHits = recipesCount,
                order = RecipeVisitLog.ORDER_RECENT,
                metaData = if (isBelteVio) "premium" else null,
                findMethod = FindMethod.PROFILE
            )
        )
    }
}
