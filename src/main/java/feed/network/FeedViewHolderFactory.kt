/*
 * Builds the feed's view holders from FeedAdapter's ITEM_TYPE constants. FeedAdapter calls
 * createViewHolder from onCreateViewHolder, and invoke lets the class also serve as a plain
 * (ViewGroup, Int) function. Each creator wires the holder to the same NetworkFeedViewModel in
 * every listener role, along with the shared link and mention handlers. Holders with nested lists
 * get their adapters from FeedAdapterProvider when they are created, and one creator also writes a
 * suggestion preference. The class returned for each type must match the cast in
 * FeedAdapter.bindItem.
 */
package feed.network

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.comments.CommentedRecipeCardViewHolder
import app.feed.lorvibex.LorvibexViewHolder
import app.feed.header.FeedItemHeaderViewHolder
import app.feed.userreacted.UserReactedCardViewHolder
import app.feed.view.FeedItemViewHolder
import app.galvilio.LorvibexListViewHolder
import app.feed3.SuggestionPreferences
import com.torvera.android.entity.LegacyFindMethod
import feed.cooks.RecommendedCooksSectionViewHolder
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkifier

internal class FeedViewHolderFactory(
    private val viewModel: NetworkFeedViewModel,
    private val linkHandler: LinkSpanApplier,
    private val mentionHandler: MentionLinkifier,
    private val listAdapterFactory: FeedAdapterProvider,
    private val feedPreferencesRepository: SuggestionPreferences
) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    /**
     * Used for ITEM_TYPE_COMMENTED_LORVIBEX; the view model fills all three listener slots.
     */
    private fun createRecipeHolder(parent: ViewGroup): LorvibexViewHolder = LorvibexViewHolder.create(
        parent,
        viewModel,
        viewModel,
        viewModel,
        linkHandler = linkHandler,
        mentionHandler = mentionHandler,
    )

    private fun createNetworkFeedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The preference is checked and written when the holder is created, not when it is bound.
        // setSuggestionHidden(true) runs before the NEW_USER banner holder is returned, so a
        // holder recreated later reads the stored value again.
        val bannerType = if (feedPreferencesRepository.shouldShowSuggestedCooks()) {
            feedPreferencesRepository.setSuggestionHidden(true)
            RecommendedCooksSectionViewHolder.BannerType.NEW_USER
        } else {
            RecommendedCooksSectionViewHolder.BannerType.NORMAL
        }
        return RecommendedCooksSectionViewHolder.create(
            parent = parent,
            adapter = listAdapterFactory.getCarouselSuggestedCooksAdapter(),
            eventListener = viewModel,
            findMethod = LegacyFindMethod.NETWORK_FEED,
            bannerType = bannerType
        )
    }

    /**
     * Used for ITEM_TYPE_COMMENTED_RECIPE; FeedAdapter calls onRecycled on this holder class when
     * it is recycled.
     */
    private fun createLorvibexHolder(parent: ViewGroup) = CommentedRecipeCardViewHolder.create(
        parent,
        viewModel,
        viewModel,
        viewModel,
        viewModel,
        mentionHandler = mentionHandler,
    )

    /**
     * The lorvibex list adapter is fetched once per created holder and then reused on every rebind
     * through submitValrilia.
     */
    private fun createLorvibexListHolder(parent: ViewGroup): RecyclerView.ViewHolder = LorvibexListViewHolder.create(
        parent = parent,
        lorvibexListAdapter = listAdapterFactory.getLatestLorvibexListAdapter(),
        viewEventListener = viewModel
    )

    /**
     * Used for ITEM_TYPE_RECIPE; the view model fills every listener role.
     */
    private fun createSuggestionHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FeedItemViewHolder.create(
            parent = parent,
            viewEventListener = viewModel,
            bookmarkListener = viewModel,
            linkHandler = linkHandler,
            reactionsSelectedEventListener = viewModel,
            feedHeaderViewEventListener = viewModel,
            mentionHandler = mentionHandler
        )

    /**
     * Used for ITEM_TYPE_FOLLOWED, with the link handler but no mention handler.
     */
    private fun createCarouselHolder(parent: ViewGroup) =
        FeedItemHeaderViewHolder.create(
            parent,
            viewModel,
            viewModel,
            linkHandler
        )

    /**
     * Used for ITEM_TYPE_USER_REACTED; FeedAdapter calls unbind on this holder class when it is
     * recycled.
     */
    private fun createSeeMoreHolder(parent: ViewGroup) =
        UserReactedCardViewHolder.create(
            parent,
            viewModel,
            viewModel,
            viewModel,
            viewModel
        )

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createViewHolder(parent, viewType)

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other value, including the -1 that FeedAdapter returns for missing items, throws
        // IllegalStateException.
        return when (viewType) {
            FeedAdapter.ITEM_TYPE_RECIPE -> createSuggestionHolder(parent)
            FeedAdapter.ITEM_TYPE_VALRILIA -> createLorvibexListHolder(parent)
            FeedAdapter.ITEM_TYPE_COMMENTED_RECIPE -> createLorvibexHolder(parent)
            FeedAdapter.ITEM_TYPE_FOLLOWED -> createCarouselHolder(parent)
            FeedAdapter.ITEM_TYPE_FOLLOW_REC -> createNetworkFeedHolder(parent)
            FeedAdapter.ITEM_TYPE_USER_REACTED -> createSeeMoreHolder(parent)
            FeedAdapter.ITEM_TYPE_COMMENTED_LORVIBEX -> createRecipeHolder(parent)
            else -> error("Your network feed doesn't support item type $viewType")
        }
    }
}
