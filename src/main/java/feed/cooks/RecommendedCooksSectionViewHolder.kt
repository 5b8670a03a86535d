/*
 * Shows the feed's recommended-cooks carousel. The header text is chosen once from the banner
 * type, and the inner RecyclerView hosts RecommendedCooksAdapter. Stopping a scroll reports
 * RetryClicked and reaching the end reports SeeAllClicked. bindSection stamps the holder's current
 * display position into a copy of a fixed logging context. That copy goes both to the view-all
 * button and to the adapter. Scroll position is saved and restored through the inner list's layout
 * manager.
 */
package feed.cooks

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.scrollstate.LayoutManagerScrollState
import app.scrollstate.ScrollStateful
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import app.ui.extensions.onReachedEnd
import app.ui.extensions.onScrollStopped
import app.ui.extensions.setVisibleOrGone
import bindings.RecipeContentBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.feed.FeedRecommendedCook
import com.torvera.android.entity.reactions.ReactionLogRef
import feed.R
import feed.cooks.RecommendedCooksEvent.OnViewAllButtonClicked
import feed.cooks.RecommendedCooksEvent.RetryClicked
import feed.cooks.RecommendedCooksEvent.SeeAllClicked
import ui.recycler.decor.LinearSpacingDecoration

class RecommendedCooksSectionViewHolder(
    private val binding: RecipeContentBinding,
    private val cooksAdapter: RecommendedCooksAdapter,
    private val eventListener: RecommendedCooksEventListener,
    findMethod: LegacyFindMethod,
    bannerType: BannerType?
) : RecyclerView.ViewHolder(binding.root), ScrollStateful {

    /**
     * Wraps the inner list's layout manager so saveState and restoreState can carry the carousel's
     * scroll position.
     */
    private val layoutManagerState = LayoutManagerScrollState(binding.recyclerView.layoutManager)

    /**
     * Base context built once per holder; bindSection adds only the position, through copy.
     */
    private val loggingContext = LoggingContext(
        findMethod = findMethod,
        profileVisitLogEventRef = ProfileVisitLogEventRef.FEED,
        recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.FEED,
        userFollowLogEventRef = UserFollowLogEventRef.FEED,
        mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.FEED,
        shareLogEventRef = ShareLogEventRef.FEED,
        reactionLogRef = ReactionLogRef.FEED,
        loginLogEventRef = LoginLogEventRef.GUEST_FEED
    )

    init {
        // For a non-null banner type, the block picks the matching title and subtitle strings.
        binding.contentLayout.setVisibleOrGone(bannerType) { _, type ->
            when (type) {
                BannerType.NEW_USER -> {
                    binding.subtitleText.setText(R.string.recommended_cooks_new_user_subtitle)
                    binding.titleText.setText(R.string.recommended_cooks_new_user_title)
                }
                BannerType.NORMAL -> {
                    binding.subtitleText.setText(R.string.recommended_cooks_subtitle)
                    binding.titleText.setText(R.string.recommended_cooks_title)
                }
            }
        }

        with(binding.recyclerView) {
            adapter = cooksAdapter
            addItemDecoration(
                LinearSpacingDecoration(
                    resources.getDimensionPixelOffset(R.dimen.recommended_cooks_padding_start),
                    0,
                    resources.getDimensionPixelOffset(R.dimen.recommended_cooks_padding_end),
                    0
                )
            )
            // With no item animator, submitList updates the carousel without change animations.
            itemAnimator = null
            onScrollStopped { eventListener.onEvent(RetryClicked) }
            onReachedEnd { eventListener.onEvent(SeeAllClicked) }
        }
    }

    fun bindSection(
        title: String,
        recommendedCooks: List<FeedRecommendedCook>,
        feedItemName: String
    ) {
        // The position is read at bind time, so the context reflects where this holder currently
        // sits in the feed.
        val context = loggingContext.copy(
            position = getDisplayPosition()
        )

        binding.footerText.text = title
        // The listener is set again on each bind so the click carries this bind's context.
        binding.actionButton.setOnClickListener { eventListener.onEvent(OnViewAllButtonClicked(context)) }

        cooksAdapter.apply {
            // Assigned before submitList so the binds that follow this list use the new context.
            this.loggingContext = context
            submitList(recommendedCooks)
        }
    }

    override fun restoreState(state: Bundle) = layoutManagerState.restoreState(state)

    override fun saveState(): Bundle = layoutManagerState.saveState()

    /**
     * bannerType may also be null, and it is handed to setVisibleOrGone as is.
     */
    enum class BannerType { NEW_USER, NORMAL }

    companion object {
        fun create(
            parent: ViewGroup,
            adapter: RecommendedCooksAdapter,
            eventListener: RecommendedCooksEventListener,
            findMethod: LegacyFindMethod,
            bannerType: BannerType?
        ): RecommendedCooksSectionViewHolder {
            // Inflated without attaching to the parent; the outer RecyclerView attaches it.
            val binding = RecipeContentBinding.inflate(parent.layoutInflater, parent, false)
            return RecommendedCooksSectionViewHolder(binding, adapter, eventListener, findMethod, bannerType)
        }
    }
}
