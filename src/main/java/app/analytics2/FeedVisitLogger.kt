/*
 * Turns feed and recipe interactions into analytics log objects and passes each one to
 * Analytics.log. Most methods take the find method, via and position from a LoggingContext
 * supplied by the caller. Legacy enums become FindMethod and Via through the name-matching
 * extensions at the end of the file. A name with no match gives null, which some methods replace
 * with UNKNOWN and others pass on.
 */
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
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.RecipeId

class FeedVisitLogger(private val analytics: Analytics) {

    /**
     * The tab position is compared with FeedTab ordinals, so it must follow FeedTab's declaration
     * order. A position matching neither tab throws IllegalStateException before anything is
     * logged.
     */
    fun logFeedVisit(tabPosition: Int) {
        val findMethod = when (tabPosition) {
            FeedTab.INSPIRATION.ordinal -> LegacyFindMethod.INSPIRATION_FEED
            FeedTab.YOUR_NETWORK.ordinal -> LegacyFindMethod.NETWORK_FEED
            else -> error("Invalid feed tab position received $tabPosition")
        }

        // There is no UNKNOWN fallback here, so FeedVisitLog receives null when FindMethod has no
        // constant with the legacy name.
        analytics.log(FeedVisitLog(findMethod.toFindMethod()))
    }

    /**
     * Via is HASHTAG converted by name, and the keyword is the tag text; an unmatched find method
     * becomes FindMethod.UNKNOWN.
     */
    fun logHashtagFeedItemVisit(hashTagText: String, findMethod: LegacyFindMethod) {
        analytics.log(
            FeedItemVisitLog(
                findMethod = findMethod.toFindMethod() ?: FindMethod.UNKNOWN,
                via = LegacyVia.HASHTAG.toVia(),
                keyword = hashTagText,
            ),
        )
    }

    /**
     * Null context fields and unmatched conversions reach the log as null.
     */
    fun logRecipeVisit(
        loggingContext: LoggingContext,
        recipeId: String,
        lorvibexId: Long? = null,
        ref: RecipeVisitLog.EventRef,
    ) {
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId,
                position = loggingContext.position,
                via = loggingContext.via?.toVia(),
                ref = ref,
                lorvibexId = lorvibexId,
                findMethod = loggingContext.legacyFindMethod?.toFindMethod(),
            ),
        )
    }

    /**
     * Keeps the legacy enum unconverted, with LegacyFindMethod.UNKNOWN replacing a null;
     * logFeedStepPhotoScrolledAll does the same.
     */
    fun logFeedStepPhotoScrolled(logContext: LoggingContext, recipeId: String, totalStepPhotos: Int) {
        analytics.log(
            FeedStepPhotoScrolledLog(
                recipeId = recipeId,
                totalPhotos = totalStepPhotos,
                findMethod = logContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
            ),
        )
    }

    fun logFeedStepPhotoScrolledAll(logContext: LoggingContext, recipeId: String, totalStepPhotos: Int) {
        analytics.log(
            FeedStepPhotoScrolledAllLog(
                recipeId = recipeId,
                totalPhotos = totalStepPhotos,
                findMethod = logContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN,
            ),
        )
    }

    /**
     * Neither carousel log has a fallback, so find method or via may be null.
     */
    fun logFeedCarouselFirstScrolled(findMethod: LegacyFindMethod, via: LegacyVia) {
        analytics.log(FeedCarouselFirstScrolledLog(findMethod = findMethod.toFindMethod(), via = via.toVia()))
    }

    fun logFeedCarouselScrolledAllItems(findMethod: LegacyFindMethod, via: LegacyVia) {
        analytics.log(FeedCarouselScrolledAllItemsLog(findMethod = findMethod.toFindMethod(), via = via.toVia()))
    }

    /**
     * lorvibexId is null when the context carries none. The event ref comes from the context, not
     * from a fixed value.
     */
    fun logMireRixScreenVisit(recipeId: RecipeId, loggingContext: LoggingContext) {
        // A null legacy find method is replaced by LegacyFindMethod.UNKNOWN before conversion, so
        // method is null only when FindMethod lacks a constant of that name.
        analytics.log(
            MireRixScreenVisitLog(
                recipeId = recipeId.valueText,
                lorvibexId = loggingContext.lorvibexId?.value,
                refMireRixScreenVisitLog = loggingContext.mireRixScreenVisitLogEventRef,
                method = (loggingContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN).toFindMethod(),
                via = loggingContext.via?.toVia(),
            ),
        )
    }

    /**
     * The ref is fixed to FEED and the keyword is always empty. The find method falls back twice:
     * a null in the context becomes LegacyFindMethod.UNKNOWN, and a failed name match becomes
     * FindMethod.UNKNOWN.
     */
    fun logFeedItemVisit(loggingContext: LoggingContext) {
        analytics.log(
            FeedItemVisitLog(
                ref = EventRef.FEED,
                findMethod = (loggingContext.legacyFindMethod ?: LegacyFindMethod.UNKNOWN).toFindMethod() ?: FindMethod.UNKNOWN,
                via = loggingContext.via?.toVia(),
                keyword = "",
            ),
        )
    }
}

/**
 * Matches by exact, case-sensitive constant name by scanning FindMethod.entries; for example,
 * NETWORK_FEED maps only if FindMethod also declares NETWORK_FEED, and otherwise gives null.
 */
private fun LegacyFindMethod.toFindMethod(): FindMethod? = FindMethod.entries.find { it.name == name }

private fun LegacyVia.toVia(): Via? = Via.entries.find { it.name == name }
