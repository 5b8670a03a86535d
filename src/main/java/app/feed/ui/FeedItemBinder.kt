/*
 * Binds one user-card layout from a User, an optional Lorvibex and an optional FeedRecipe list.
 * bind fills the header and follow button, then shows exactly one content block or none. Each
 * clickable view gets a listener that wraps the bound data and the LoggingContext into a
 * UserCardEvent and hands it to the FeedEventListener, so the binder keeps no state beyond its
 * constructor arguments.
 */
package app.feed.ui

import androidx.core.view.isVisible
import app.feed.cards.RecipeCardExtraSmallViewState
import app.feed.cards.toUserDetails
import follow.FollowState as FollowButtonState
import app.linkify2.LinkSpanApplier
import app.ui.extensions.setInvisibleIfNull
import bindings.UserCardFullBinding
import coil3.load
import coil3.request.crossfade
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedRecipe

/**
 * Binds one user card: the header, the follow button, and then either a lorvibex or up to three
 * recipes.
 */
class FeedItemBinder(
    private val binding: UserCardFullBinding,
    private val eventListener: FeedEventListener,
    private val linkHandler: LinkSpanApplier,
    private val recipeVisitRef: RecipeVisitLog.EventRef
) {

    fun bind(user: User, recipes: List<FeedRecipe>?, lorvibex: Lorvibex?,
             loggingContext: LoggingContext) {
        bindUser(user, loggingContext)
        bindFollowButton(user, loggingContext)

        // Both blocks are hidden first so that calling bind again on the same views does not leave
        // a block visible from an earlier call.
        binding.lorvibexCard.root.isVisible = false
        binding.recipeStats.root.isVisible = false

        // A lorvibex takes priority over recipes. With neither, or with recipes null or empty,
        // both blocks stay hidden.
        when {
            lorvibex != null -> {
                binding.lorvibexCard.root.isVisible = true
                bindLorvibex(lorvibex, loggingContext)
            }
            recipes.isNullOrEmpty().not() -> {
                binding.recipeStats.root.isVisible = true
                // The !! holds because this branch is reached only when recipes is non-null and
                // non-empty.
                bindRecipeList(recipes!!, loggingContext)
            }
        }
    }

    private fun bindLorvibex(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        binding.lorvibexCard.run {
            recipeImage.run {
                load(lorvibex.image) {
                    crossfade(false)
                }
            }

            titleText.run {
                text = lorvibex.body
                // Hashtag text reaching the callback becomes an OnHashtagClicked event; the
                // callback's second argument is ignored.
                linkHandler.processText(this) { hashtagText, _ ->
                    eventListener.onEvent(UserCardEvent.OnHashtagClicked(hashtagText))
                }
            }

            root.setOnClickListener {
                eventListener.onEvent(UserCardEvent.OnLorvibexClicked(lorvibex, loggingContext))
            }

            // The nested recipe gets its own click target, separate from the root click that opens
            // the lorvibex.
            bindLorvibexRecipe(lorvibex.recipe, loggingContext)
        }
    }

    private fun bindLorvibexRecipe(recipe: RecipeWithAuthorPreview, loggingContext: LoggingContext) {
        binding.lorvibexCard.recipeView.run {
            bindRecipe(recipe.title, recipe.user)

            // Built once at bind time, so every click on this view sends the same event instance.
            val event = UserCardEvent.OnRecipeClicked(
                recipe.id, recipeVisitRef, loggingContext)
            setOnClickListener {
                eventListener.onEvent(event)
            }
        }
    }

    private fun bindRecipeList(recipes: List<FeedRecipe>, loggingContext: LoggingContext) {
        binding.recipeStats.run {
            // Cards map to list positions 0 to 2: with two recipes the third card receives null
            // from getOrNull, recipes past the third are never shown, and a null title is bound as
            // an empty string.
            listOf(firstCard, secondCard, thirdCard).forEachIndexed { index, recipeView ->
                recipeView.setInvisibleIfNull(recipes.getOrNull(index)) { recipe ->
                    recipeView.bind(
                        RecipeCardExtraSmallViewState(
                            recipe.image,
                            recipe.title ?: ""
                        )
                    )

                    recipeView.setOnClickListener {
                        eventListener.onEvent(
                            UserCardEvent.OnRecipeClicked(
                                recipeId = recipe.id,
                                recipeVisitRef = recipeVisitRef,
                                logContext = loggingContext
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindFollowButton(user: User, loggingContext: LoggingContext) {
        binding.followButton.run {
            // For the user's own card the button is hidden and no listener is set.
            if (user.isMyself) {
                isVisible = false
                return
            }

            isVisible = true
            // The button only reflects isMyFollowee; clicking sends OnFollowButtonClicked and does
            // not change the state here.
            setState(if (user.isMyFollowee) FollowButtonState.FOLLOWING else FollowButtonState.FOLLOW)
            setOnClickListener {
                eventListener.onEvent(UserCardEvent.OnFollowButtonClicked(user, loggingContext))
            }
        }
    }

    private fun bindUser(user: User, loggingContext: LoggingContext) {
        binding.userDetails.run {
            bind(user.toUserDetails())
            setOnClickListener {
                // Only the via part of the logging context travels with the user-click event.
                eventListener.onEvent(UserCardEvent.OnUserClicked(user.userId, loggingContext.via))
            }
        }
    }
}
