/*
 * Turns events from the latest-published recipes list into analytics log objects and hands each
 * one to the injected Analytics instance, one log call per event with no state kept between calls.
 * Every method tags its event as coming from this list. It does so either with a fixed find method
 * or ref, or with a fallback when the caller's logging context has none.
 */
package app.analytics.feed

import analytics.Analytics
import app.feed.FeedItem2 as FeedItem
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedContentRefreshLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemShownLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

class LatestPublishedAnalytics(
    private val analytics: Analytics
) {

    fun logContentRefresh() {
        analytics.log(FeedContentRefreshLog(LegacyFindMethod.LATEST_PUBLISHED_RECIPES))
    }

    fun logGoToRecipeClick(
        recipeId: Int,
        isGoToRecipeInitial: Boolean,
        loggingContext: LoggingContext
    ) {
        // The event ref is fixed, but via and find method come from the caller's context. Only a
        // null find method is replaced by the latest-published value.
        analytics.log(
            GoToButtonClickLog(
                recipeId = recipeId,
                isGoToRecipeInitial = isGoToRecipeInitial,
                eventRef = GoToButtonClickLog.EventRef.LATEST_PUBLISHED_RECIPES,
                via = loggingContext.via,
                findMethod = loggingContext.findMethod ?: LegacyFindMethod.LATEST_PUBLISHED_RECIPES
            )
        )
    }

    fun logFeedItemShown(feedItem: FeedItem) {
        // Items without shown data log nothing. Otherwise the data's event name, metadata and
        // keyword are sent under the fixed find method.
        feedItem.feedItemShownData?.run {
            analytics.log(
                FeedItemShownLog(
                    findMethod = LegacyFindMethod.LATEST_PUBLISHED_RECIPES,
                    event = eventName,
                    metadata = metadata,
                    keyword = keyword
                )
            )
        }
    }

    fun logRecipeClick(recipeId: RecipeId) {
        analytics.log(
            LatestPublishedRecipesRecipeClickLog(
                recipeId = recipeId.value,
                ref = LatestPublishedRecipesRef.LATEST_PUBLISHED_RECIPES
            )
        )
    }

    /**
     * lorvibexId is optional and is logged as null when omitted.
     */
    fun logRecipeVisit(
        loggingContext: LoggingContext,
        recipeId: String,
        lorvibexId: Long? = null,
        ref: RecipeVisitLog.EventRef,
    ) {
        // Via and find method are converted between enum types by matching constant names. A null
        // context value, or a name with no counterpart, therefore logs null rather than failing.
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId,
                ref = ref,
                position = loggingContext.position,
                via = Via.entries.find { it.name == loggingContext.via?.name },
                lorvibexId = lorvibexId,
                findMethod = FindMethod.entries.find { it.name == loggingContext.findMethod?.name }
            )
        )
    }
}
