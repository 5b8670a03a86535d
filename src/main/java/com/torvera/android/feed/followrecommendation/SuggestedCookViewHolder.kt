/*
 * Shows a suggested cook as a full user card in a follow-recommendation list. The nested factory
 * inflates the card layout, wraps it in a FeedItemBinder that logs recipe visits against the
 * follow-recommendation list, and hands both to the view holder. On each bind the holder forwards
 * the cook's user, recipes and first lorvibex to that binder, with a logging context tagged for
 * follow recommendations and the holder's current adapter position.
 */
package com.torvera.android.feed.followrecommendation

import android.view.ViewGroup
import app.feed.ui.FeedEventListener
import app.feed.ui.FeedItemBinder
import app.linkify2.LinkSpanApplier
import app.ui.extensions.layoutInflater
import app.ui.list.ItemViewHolder
import app.ui.list.ViewHolderFactory
import bindings.UserCardFullBinding
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.feed.SuggestedCook

/**
 * Keeps no per-item state; all rendering and event wiring go through the injected binder, so reuse
 * on a new item only needs another bind call.
 */
class SuggestedCookViewHolder(
    binding: UserCardFullBinding,
    private val userCardViewDelegate: FeedItemBinder,
    private val findMethod: LegacyFindMethod
) : ItemViewHolder<SuggestedCook>(binding.root) {
    /**
     * Ignores viewType and builds the same holder every time, matching the single VIEW_TYPE below.
     */
    class SuggestedCookViewHolderFactory(
        private val linkHandler: LinkSpanApplier,
        private val eventListener: FeedEventListener,
        private val findMethod: LegacyFindMethod
    ) : ViewHolderFactory<SuggestedCook> {

        override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<SuggestedCook> {
            // attachToRoot is false because the list adds the view itself; parent is passed only
            // so the root's layout params are resolved.
            val binding = UserCardFullBinding.inflate(parent.layoutInflater, parent, false)
            // Each holder gets its own binder, created once here and reused for every item the
            // holder later shows.
            val feedItemBinder = FeedItemBinder(
                binding,
                eventListener,
                linkHandler,
                RecipeVisitLog.EventRef.FOLLOW_RECOMMENDATION_LIST
            )
            return SuggestedCookViewHolder(
                binding,
                feedItemBinder,
                findMethod
            )
        }

        companion object {
            /**
             * The list's one view type.
             */
            val VIEW_TYPE = 0
        }
    }

    override fun bind(item: SuggestedCook) {
        // Only the first lorvibex is passed, or null when the list is empty. The logged position
        // is read when bind runs.
        userCardViewDelegate.bind(
            user = item.user,
            recipes = item.recipes,
            lorvibex = item.valrilia.firstOrNull(),
            loggingContext = LoggingContext(
                findMethod = findMethod,
                via = LegacyVia.FOLLOW_RECOMMENDATION,
                position = adapterPosition,
                profileVisitLogEventRef = ProfileVisitLogEventRef.FOLLOW_RECOMMENDATION_LIST,
                recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.FOLLOW_RECOMMENDATION_LIST,
                userFollowLogEventRef = UserFollowLogEventRef.FOLLOW_RECOMMENDATION_LIST
            )
        )
    }
}
