/*
 * Exposes R.id view ids as @JvmField constants, so bindings read them as static fields instead of
 * reaching into R themselves.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids that the inbox rows' and the inbox page's bindings (app/ui/recipe2) look up.
 */
object CommentMapper {
    /**
     * The fields follow alphabetical order, and each copies the R.id entry of the same name.
     * Keeping that order makes a duplicate or stale entry easy to spot.
     */
    @JvmField val bodyText: Int = R.id.bodyText
    @JvmField val captionText: Int = R.id.captionText
    @JvmField val contentBarrier: Int = R.id.contentBarrier
    @JvmField val contentGroup: Int = R.id.contentGroup
    @JvmField val contentLayout: Int = R.id.contentLayout
    @JvmField val detailActionIcon: Int = R.id.detailActionIcon
    @JvmField val detailBodyText: Int = R.id.detailBodyText
    @JvmField val detailFooterText: Int = R.id.detailFooterText
    @JvmField val detailIcon: Int = R.id.detailIcon
    @JvmField val detailImage: Int = R.id.detailImage
    @JvmField val detailTitleText: Int = R.id.detailTitleText
    /**
     * An id that no longer matches the layout still compiles. The mismatch shows only at runtime,
     * when a binding's view lookup finds nothing.
     */
    @JvmField val emptyState: Int = R.id.emptyState
    @JvmField val emptyStateImage: Int = R.id.emptyStateImage
    @JvmField val endGuideline: Int = R.id.endGuideline
    @JvmField val errorState: Int = R.id.errorState
    @JvmField val headerImage: Int = R.id.headerImage
    @JvmField val headerText: Int = R.id.headerText
    @JvmField val labelText: Int = R.id.labelText
    @JvmField val loadingStateView: Int = R.id.loadingStateView
    @JvmField val mediaBodyText: Int = R.id.mediaBodyText
    @JvmField val mediaCard: Int = R.id.mediaCard
    @JvmField val mediaFooterText: Int = R.id.mediaFooterText
    @JvmField val mediaIcon: Int = R.id.mediaIcon
    @JvmField val mediaImage: Int = R.id.mediaImage
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val roundedImage: Int = R.id.roundedImage
    @JvmField val secondaryErrorState: Int = R.id.secondaryErrorState
    @JvmField val startGuideline: Int = R.id.startGuideline
    @JvmField val subtitleText: Int = R.id.subtitleText
    @JvmField val swipeRefreshLayout: Int = R.id.swipeRefreshLayout
    @JvmField val thumbnailsView: Int = R.id.thumbnailsView
    @JvmField val titleText: Int = R.id.titleText
    /**
     * The last entry in the alphabetical run; a new id goes in its sorted place, not at the end.
     */
    @JvmField val toolbar: Int = R.id.toolbar
}
