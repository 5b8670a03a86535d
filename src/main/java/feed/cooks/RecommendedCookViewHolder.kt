/*
 * Binds one recommended cook to a user card inside a horizontal list. It builds a
 * UserCardViewState from the user, the user's recipes, the first lorvibex and a follow state. Each
 * click becomes a UserCardEvent sent to the FeedEventListener. Recipe clicks log with the FEED ref
 * and the caller's logging context. User clicks carry only FOLLOW_RECOMMENDATION.
 */
package feed.cooks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.RecipeCardExtraSmallViewState
import app.feed.cards.UserCardViewState
import app.feed.cards.toLorvibexCardMedium
import app.feed.cards.toUserDetails
import app.feed.ui.FeedEventListener
import app.feed.ui.UserCardEvent
import follow.FollowState
import app.ui.extensions.calculateItemWidth
import app.ui.extensions.layoutInflater
import bindings.UserCardBinding
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecommendedCook
import feed.R

class RecommendedCookViewHolder(
    private val binding: UserCardBinding,
    private val eventListener: FeedEventListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Passed as the factor to calculateItemWidth together with the end padding and the
        // between-item margin.
        val recipe = 1.2
        val itemSpacing = R.dimen.recommended_cooks_item_margin
        val itemWidth = calculateItemWidth(factor = recipe, endMarginResource = R.dimen.recommended_cooks_padding_end, betweenMarginResource = itemSpacing)
        // The width is set once in init, so every later bind of this holder reuses it.
        binding.root.layoutParams.width = itemWidth
    }

    fun bind(item: FeedRecommendedCook, loggingContext: LoggingContext) {
        val user = item.user
        val id = user.userId
        // Each recipe becomes an (id, view state) pair; a null title is shown as an empty string.
        val recipes = item.recipes.map { it.id to RecipeCardExtraSmallViewState(it.image, it.title ?: "") }
        // Only the first lorvibex is shown. Its click actions are attached only when one exists.
        val lorvibex = item.valrilia.firstOrNull()

        // This stays null when the user has no valrilia.
        val lorvibexState = lorvibex?.let {
            binding.root.lorvibexClickAction = {
                eventListener.onEvent(UserCardEvent.OnLorvibexClicked(lorvibex, loggingContext))
            }

            binding.root.lorvibexRecipeClickAction = {
                eventListener.onEvent(
                    UserCardEvent.OnRecipeClicked(lorvibex.recipe.id, RecipeVisitLog.EventRef.FEED, loggingContext)
                )
            }
            lorvibex.toLorvibexCardMedium()
        }

        // No follow button for the current user's own card
        val followState = if (user.isMyself.not()) {
            // FOLLOWING when the user is already followed, otherwise FOLLOW.
            if (user.isMyFollowee) FollowState.FOLLOWING else FollowState.FOLLOW
        } else null

        binding.root.bind(
            viewState = UserCardViewState(
                userDetails = user.toUserDetails(),
                userClickAction = { eventListener.onEvent(UserCardEvent.OnUserClicked(id, LegacyVia.FOLLOW_RECOMMENDATION)) },
                recipes = recipes,
                lorvibex = lorvibexState,
                followState = followState
            ),
            recipeClickAction = {
                eventListener.onEvent(UserCardEvent.OnRecipeClicked(it, RecipeVisitLog.EventRef.FEED, loggingContext))
            },
            followClickAction = { eventListener.onEvent(UserCardEvent.OnFollowButtonClicked(user, loggingContext)) }
        )
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches the view
         * itself.
         */
        fun create(
            parent: ViewGroup,
            viewEventListener: FeedEventListener
        ): RecommendedCookViewHolder {
            val binding = UserCardBinding.inflate(parent.layoutInflater, parent, false)
            return RecommendedCookViewHolder(binding, viewEventListener)
        }
    }
}
