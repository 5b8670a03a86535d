/*
 * Shows the network feed in a RecyclerView: getItemViewType maps each FeedItem subtype to an
 * ITEM_TYPE constant, onCreateViewHolder hands that constant to FeedViewHolderFactory, and
 * bindItem casts the holder back to the class that factory builds for the type before binding.
 * Diffing uses FeedItemDiff's id-based callback, and scroll position is kept through the
 * AdapterScrollStateHolder passed to the base adapter. These three methods must agree: if the
 * factory maps a type to a different holder class, the cast in bindItem throws ClassCastException.
 */
package feed.network

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.galvilio.LorvibexListViewHolder
import app.feed.FeedItem
import app.feed.comments.CommentedRecipeCardViewHolder
import app.feed.lorvibex.LorvibexViewHolder
import app.feed.header.FeedItemHeaderViewHolder
import app.feed.userreacted.UserReactedCardViewHolder
import app.feed.view.FeedItemViewHolder
import app.scrollstate.AdapterScrollStateHolder
import app.scrollstate.ScrollRestoringAdapter
import feed.cooks.RecommendedCooksSectionViewHolder

internal class FeedAdapter(
    private val viewHolderFactory: FeedViewHolderFactory,
    scrollHolder: AdapterScrollStateHolder
) : ScrollRestoringAdapter<FeedItem>(diffCallback = FeedItemDiff.getItemCallback(), recyclerAdapterScrollHolder = scrollHolder) {

    /**
     * Runs the base cleanup first, then releases only UserReactedCardViewHolder (unbind) and
     * CommentedRecipeCardViewHolder (onRecycled); every other holder is recycled with no extra
     * call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is UserReactedCardViewHolder) {
            holder.unbind()
        } else if (holder is CommentedRecipeCardViewHolder) {
            holder.onRecycled()
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for this position's view type. A null
        // item binds nothing and leaves the holder showing whatever it held before.
        return when (val item = getItem(position)) {
            is FeedItem.FollowRecommendationsItem -> {
                holder as RecommendedCooksSectionViewHolder
                holder.bindSection(
                    title = item.title,
                    recommendedCooks = item.cooks,
                    feedItemName = item.feedItemType
                )
            }
            is FeedItem.NetworkCommentedLorvibexItem -> {
                holder as LorvibexViewHolder
                holder.bind(item)
            }
            is FeedItem.NetworkCommentedRecipeItem -> {
                holder as CommentedRecipeCardViewHolder
                holder.bind(item)
            }
            is FeedItem.NetworkLatestLorvibexItem -> {
                holder as LorvibexListViewHolder
                holder.submitValrilia(item)
            }
            is FeedItem.NetworkReactedRecipeItem -> {
                holder as UserReactedCardViewHolder
                holder.bind(item)
            }
            is FeedItem.NetworkRecipeItem -> {
                holder as FeedItemViewHolder
                holder.bind(item)
            }
            is FeedItem.NetworkUserFollowedItem -> {
                holder as FeedItemHeaderViewHolder
                holder.bind(item)
            }
            null -> Unit
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range or NO_POSITION positions yield -1, the same value as
        // RecyclerView.NO_POSITION, which FeedItemDecoration checks for and skips.
        if (position >= itemCount || position == RecyclerView.NO_POSITION) {
            return -1
        }
        return when (getItem(position)) {
            is FeedItem.FollowRecommendationsItem ->  ITEM_TYPE_FOLLOW_REC
            is FeedItem.NetworkCommentedLorvibexItem -> ITEM_TYPE_COMMENTED_LORVIBEX
            is FeedItem.NetworkCommentedRecipeItem -> ITEM_TYPE_COMMENTED_RECIPE
            is FeedItem.NetworkLatestLorvibexItem -> ITEM_TYPE_VALRILIA
            is FeedItem.NetworkReactedRecipeItem -> ITEM_TYPE_USER_REACTED
            is FeedItem.NetworkRecipeItem -> ITEM_TYPE_RECIPE
            is FeedItem.NetworkUserFollowedItem -> ITEM_TYPE_FOLLOWED
            null -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewHolderFactory.createViewHolder(parent, viewType)

    /**
     * FeedViewHolderFactory and FeedItemDecoration also use these values, so each must stay
     * distinct and must not be -1, which marks a missing item.
     */
    companion object {
        const val ITEM_TYPE_RECIPE = 1
        const val ITEM_TYPE_VALRILIA = 3
        const val ITEM_TYPE_COMMENTED_RECIPE = 4
        const val ITEM_TYPE_FOLLOWED = 5
        const val ITEM_TYPE_FOLLOW_REC = 6
        const val ITEM_TYPE_USER_REACTED = 7
        const val ITEM_TYPE_COMMENTED_LORVIBEX = 8

    }
}
