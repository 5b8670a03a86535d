/*
 * Exposes generated resource ids as plain Int fields, grouped by resource type, so that the stats
 * view can name them through these objects.
 */
package app.core.ui

import com.sellevik.android.recipe.search.restoftheworld.R

// The resources the stats view (com/torvera/android/ui/views/stats/StatsView) names through these holders.

object LayoutRes {
    /**
     * JvmField makes each id a static field that Java reads as LayoutRes.view_stats, with no
     * getter.
     */
    @JvmField val view_stats: Int = R.layout.view_stats
}

/**
 * These are the view ids the stats view looks up inside view_stats, read the same way.
 */
object IdRes {
    @JvmField val viewsCountTextView: Int = R.id.viewsCountTextView
    @JvmField val bookmarkCountTextView: Int = R.id.bookmarkCountTextView
    @JvmField val printCountTextView: Int = R.id.printCountTextView
    @JvmField val photoReportCountTextView: Int = R.id.photoReportCountTextView
    @JvmField val likeCountTextView: Int = R.id.likeCountTextView
    @JvmField val likeCountContainer: Int = R.id.likeCountContainer
    @JvmField val graphView: Int = R.id.graphView
}

object StringRes {
    @JvmField val chart_no_data: Int = R.string.chart_no_data
    @JvmField val last_30_days_view: Int = R.string.last_30_days_view
}

/**
 * These are color resource ids, not color values, so they must be resolved through a Context
 * before use.
 */
object ColorRes {
    @JvmField val white: Int = R.color.white
    @JvmField val orange: Int = R.color.orange
    @JvmField val snow: Int = R.color.snow
}
