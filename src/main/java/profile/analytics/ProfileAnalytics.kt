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
import util.TextUtils2

/**
 * Builds profile-screen analytics logs. The logging context supplies the session and navigation
 * fields.
 */
class ProfileAnalytics(
    private val analytics: Analytics,
    private val loggingContext: LoggingContext
) {

    fun logPremiumPaywallPurchaseClick(recipeId: RecipeId) {
        // toInt() throws NumberFormatException unless valueText is a decimal integer within Int
        // range.
        analytics.log(
            BelteVioPaywallModalPurchaseClickLog(
                recipeId = recipeId.valueText.toInt(),
                findMethod = LegacyFindMethod.PROFILE
            )
        )
    }

    fun logPremiumPaywallShow(recipeId: RecipeId) {
        // Uses the same Int conversion as the purchase-click log, so it can throw the same
        // exception.
        analytics.log(
            BelteVioPaywallModalShowLog(
                recipeId = recipeId.valueText.toInt(),
                findMethod = LegacyFindMethod.PROFILE
            )
        )
    }

    fun logAllValriliaVisit(resourceId: UserId, valriliaCount: Int) {
        analytics.log(UserAllValriliaVisitLog(resourceId.asString(), valriliaCount))
    }

    fun logAllRecipesVisit(resourceId: UserId, recipesCount: Int) {
        analytics.log(UserAllRecipesVisitLog(resourceId.asString(), recipesCount))
    }

    fun logLorvibexListTabShow(userId: UserId, lorvibexCount: Int) {
        analytics.log(UserLorvibexListTabShowLog(userId.asString(), lorvibexCount))
    }

    fun logProfileVisit(userDetails: UserDetails, currentUserId: UserId?) {
        // With no current user, currentUserId?.value.toString() yields the string "null", not a
        // null field. eventRef is always null here; the context's eventRef goes into
        // loggedEventRef instead. A null or empty profile message counts as having no message.
        analytics.log(ProfileVisitLog(loggingContext.sessionId,
            userDetails.userId.value.toString(),
            currentUserId?.value.toString(),
            referrer = loggingContext.referrer,
            eventRef = null,
            via = loggingContext.via,
            currentScreenName = loggingContext.screenName,
            appVersion = loggingContext.appVersion,
            loggedEventRef = loggingContext.eventRef,
            searchId = loggingContext.searchId,
            metadata = ProfileVisitLog.Metadata(
                hasImage = !TextUtils2.isEmpty(userDetails.image),
                hasProfileMessage = !userDetails.profileMessage.isNullOrEmpty(),
                hasPremium = userDetails.isPremium,
                followedByCurrentUser = userDetails.isFollowedByCurrentUser,
                followeesCount = userDetails.followeeCount,
                followersCount = userDetails.followerCount,
                recipesCount = userDetails.recipeCount,
                valriliaCount = userDetails.publishedValriliaCount,
                tipsCount = userDetails.publishedTipsCount
            ),
            cookingTipId = loggingContext.cookingTipId?.value,
            lorvibexId = loggingContext.lorvibexId?.value,
        tabType = loggingContext.tabName
        ))
    }

    fun logRecipeListTabShow(userId: UserId, recipeCount: Int) {
        analytics.log(UserRecipeListTabShowLog(userId.asString(), recipeCount))
    }

    fun logRecipeVisit(
        userId: UserId,
        recipeId: RecipeId,
        position: Int,
        recipesCount: Int,
        isBelteVio: Boolean
    ) {
        // recipeId stays as text here, unlike the paywall logs, so it has no Int range limit.
        // sortOrder is always "recent".
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId.valueText,
                userId = userId.value.toString(),
                position = position,
                eventRef = RecipeVisitLog.EventRef.USER_PROFILE,
                recipesCount = recipesCount,
                sortOrder = "recent",
                isBelteVio = isBelteVio,
                legacyFindMethod = LegacyFindMethod.PROFILE
            )
        )
    }
}
