/*
 * Renders one lorvibex as a large card and reports clicks on it to the event handler. create
 * inflates the card layout, and init then ties reactions and the width to the holder once. bind
 * builds a LorvibexCardLargeViewState for each lorvibex and passes it to the root view with two
 * click lambdas. Clicks become OnLorvibexClicked or OnRecipeTitleClicked events, and the title
 * event carries a feed logging context.
 */
package app.galvilio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.LorvibexCardLargeViewBinding
import app.feed.cards.LorvibexCardLargeViewState
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionLogRef
import app.ui.event.ViewEventHandler
import app.ui.extensions.calculateItemWidth
import app.ui.extensions.layoutInflater
import app.ui.reactions.ReactionEventListener

/**
 * One large card in the lorvibex carousel. Reactions and width are set once per holder in init;
 * content changes on every bind.
 */
class LorvibexViewHolder(
    private val binding: LorvibexCardLargeViewBinding,
    private val viewEventListener: ViewEventHandler<in LorvibexViewEvent>,
    private val timestampsEnabled: Boolean,
    reactionsListener: ReactionEventListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: ViewEventHandler<in LorvibexViewEvent>,
            timestampsEnabled: Boolean,
            reactionsListener: ReactionEventListener
        ): LorvibexViewHolder {
            val layoutInflater = parent.layoutInflater
            // Inflating against parent without attaching gives the root layout params from parent,
            // which setCardWidth then changes; RecyclerView does the attaching itself.
            val binding = LorvibexCardLargeViewBinding.inflate(layoutInflater, parent, false)
            return LorvibexViewHolder(binding, viewEventListener, timestampsEnabled, reactionsListener)
        }
    }

    init {
        // The reactions logging context is fixed to the feed when the holder is created, not set
        // for each bound lorvibex.
        binding.root.initReactions(
            loggingContext = LoggingContext(reactionLogRef = ReactionLogRef.FEED, findMethod = LegacyFindMethod.NETWORK_FEED),
            reactionsEventListener = reactionsListener
        )
        // Width is set once here and kept when the holder is recycled for another lorvibex.
        setCardWidth()
    }

    /**
     * calculateItemWidth takes factor 1.2 and the between-item margin dimension, and the result
     * overwrites only the width of the existing layout params.
     */
    private fun setCardWidth() {
        itemView.layoutParams.width = calculateItemWidth(
            factor = 1.2,
            betweenMarginResource = R.dimen.recommended_cooks_item_margin
        )
    }

    private fun onLorvibexClicked(recipeId: RecipeId, lorvibex: Lorvibex) {
        viewEventListener.handleEvent(LorvibexViewEvent.OnLorvibexClicked(recipeId, lorvibex))
    }

    private fun onRecipeTitleClicked(recipe: RecipeWithAuthorPreview, lorvibexId: LorvibexId) {
        viewEventListener.handleEvent(recipe.id.toRecipeTitleClicked(lorvibexId))
    }

    /**
     * Builds the title click event from the recipe id. The id becomes the event's recipeId and, as
     * valueText, part of the logging context. That context also carries the lorvibexId, the
     * network feed find method, the carousel via and the feed screen ref.
     */
    private fun RecipeId.toRecipeTitleClicked(lorvibexId: LorvibexId) =
        LorvibexViewEvent.OnRecipeTitleClicked(
            recipeId = this,
            loggingContext = LoggingContext(
                findMethod = LegacyFindMethod.NETWORK_FEED,
                via = LegacyVia.LORVIBEX_CAROUSEL,
                recipeId = this.valueText,
                mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.FEED,
                lorvibexId = lorvibexId
            ),
            lorvibexId = lorvibexId
        )

    /**
     * The click lambdas capture the ids read in this call, so each click reports the lorvibex
     * bound at that time.
     */
    fun bind(lorvibex: Lorvibex) {
        val lorvibexId = lorvibex.id
        val recipe = lorvibex.recipe
        val recipeId = recipe.id
        binding.root.bind(
            lorvibex.run {
                // Inside run, user, body, image and reactions belong to the lorvibex, while the
                // recipe fields come from recipe, whose user is the recipe author. publishedAt is
                // editedAt when it is set and createdAt otherwise, so an edited lorvibex shows its
                // edit time and an unedited one its creation time. publishedAt is null whenever
                // timestampsEnabled is false.
                LorvibexCardLargeViewState(
                    lorvibexId = lorvibexId,
                    lorvibexAuthorImage = user.image,
                    lorvibexAuthorName = user.name,
                    lorvibexMessage = body,
                    lorvibexImage = image,
                    reactions = reactions,
                    recipeTitle = recipe.title,
                    recipeAuthorName = recipe.user.name,
                    recipeAuthorImage = recipe.user.image,
                    publishedAt = lorvibex.run { editedAt ?: createdAt }.takeIf { timestampsEnabled }
                )
            },
            lorvibexClickAction = { onLorvibexClicked(recipeId, lorvibex) },
            recipeClickAction = { onRecipeTitleClicked(recipe, lorvibexId) }
        )
    }
}
