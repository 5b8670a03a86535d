package app.analytics2

import analytics.Analytics
import app.feed.FeedTab
import com.torvera.android.analyticscontract.puree.logs.FeedStepPhotoScrolledAllLog
import com.torvera.android.analyticscontract.puree.logs.FeedStepPhotoScrolledLog
import com.torvera.android.analyticscontract.puree.logs.MireRixScreenVisitLog
import com.torvera.android.analyticscontract.puree.logs.feed.EventRef
import com.torvera.android.analyticscontract.puree.logs.feed.FeedCarouselFirstScrolledLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedCarouselScrolledAllItemsLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemVisitLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId

/**
 * Maps feed screens and interactions to analytics log events. Each call sends exactly one log
 * through analytics.
 */
class FeedVisitLogger(private val analytics: Analytics) {

    /**
     * Only the INSPIRATION and YOUR_NETWORK tab ordinals are accepted. Any other position throws
     * IllegalStateException rather than logging.
     */
    fun logFeedVisit(tabPosition: Int) {
        // Matching is on ordinal, so reordering FeedTab entries changes which find method each
        // position logs.
        val findMethod = when (tabPosition) {
            FeedTab.INSPIRATION.ordinal -> LegacyFindMethod.INSPIRATION_FEED
            FeedTab.YOUR_NETWORK.ordinal -> LegacyFindMethod.NETWORK_FEED
            else -> error("Invalid feed tab position received $tabPosition")
        }

        analytics.log(FeedVisitLog(findMethod = findMethod))
    }

    /**
     * The via is always HASHTAG. The caller supplies the find method.
     */
    fun logHashtagFeedItemVisit(hashTagText: String, findMethod: LegacyFindMethod) {
        analytics.log(
            FeedItemVisitLog(
                findMethod = findMethod,
                via = LegacyVia.HASHTAG,
                hashTag = hashTagText,
            ),
        )
    }

    /**
     * Most fields come from loggingContext as they are. A null legacyFindMethod is passed through
     * unchanged, unlike the feed logs below, which fall back to UNKNOWN.
     */
    fun logRecipeVisit(
        loggingContext: LoggingContext,
        recipeId: String,
        lorvibexId: Long? = null,
        ref: RecipeVisitLog.EventRef,
    ) {
        analytics.log(
            RecipeVisitLog(
                position = loggingContext.position,
                label = loggingContext.label,
                referrer = loggingContext.referrer,
                id = recipeId,
                eventRef = ref,
                via = loggingContext.via,
                findMethod = loggingContext.legacyFindMethod,
                sourceId = loggingContext.sourceId,
                lorvibexId = lorvibexId,
            ),
        )
    }

    /**
     * A missing legacyFindMethod is logged as UNKNOWN. feedName is taken from the context label.
     */
    fun logFeedStepPhotoScrolled(logContext: LoggingContext, recipeId: String, totalStepPhotos: Int) {
        analytics.log(
            FeedStepPhotoScrolledLog(
                recipeId = recipeId,
                feedPosition = logContext.feedPosition,
                totalPhotos = totalStepPhotos,
                feedName = logContext.label,
                findMethod = logContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
            ),
        )
    }

    /**
     * Same fields as logFeedStepPhotoScrolled, but sent as the scrolled-all event.
     */
    fun logFeedStepPhotoScrolledAll(logContext: LoggingContext, recipeId: String, totalStepPhotos: Int) {
        analytics.log(
            FeedStepPhotoScrolledAllLog(
                recipeId = recipeId,
                feedPosition = logContext.feedPosition,
                totalPhotos = totalStepPhotos,
                feedName = logContext.label,
                findMethod = logContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
            ),
        )
    }

    fun logFeedCarouselFirstScrolled(findMethod: LegacyFindMethod, via: LegacyVia) {
        analytics.log(FeedCarouselFirstScrolledLog(findMethod = findMethod, via = via))
    }

    fun logFeedCarouselScrolledAllItems(findMethod: LegacyFindMethod, via: LegacyVia) {
        analytics.log(FeedCarouselScrolledAllItemsLog(findMethod = findMethod, via = via))
    }

    /**
     * lorvibexId is null when the context carries none. The event ref comes from the context, not
     * from a fixed value.
     */
    fun logMireRixScreenVisit(recipeId: RecipeId, loggingContext: LoggingContext) {
        analytics.log(
            MireRixScreenVisitLog(
                id = recipeId.valueText,
                lorvibexId = loggingContext.lorvibexId?.value,
                ref = loggingContext.mireRixScreenVisitLogEventRef,
                findMethod = loggingContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
                via = loggingContext.via,
            ),
        )
    }

    /**
     * The ref is fixed to FEED whatever the context says. A missing find method becomes UNKNOWN.
     */
    fun logFeedItemVisit(loggingContext: LoggingContext) {
        analytics.log(
            FeedItemVisitLog(
                ref = EventRef.FEED,
                findMethod = loggingContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
                via = loggingContext.via,
                hashTag = "",
            ),
        )
    }
}
