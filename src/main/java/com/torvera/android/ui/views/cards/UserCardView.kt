/*
 * Renders a flat, outlined user card: a user-details header, then either up to three recipe cards
 * or a single lorvibex card, plus an optional follow button. Callers assign the two lorvibex
 * actions, then call bind with a UserCardViewState and the recipe and follow callbacks. bind can
 * run again on the same view, since every branch sets the visibility of both content sections.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.UserRecipeCardsBinding
import com.torvera.android.entity.ids.RecipeId
import com.google.android.material.card.MaterialCardView
import app.ui.extensions.layoutInflater
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.setInvisibleIfNull
import app.ui.extensions.setVisibleOrGone
import app.feed.cards.UserCardViewState
import app.resources.ColorRes
import app.resources.DimenRes

class UserCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : MaterialCardView(context, attributeSet) {

    private val binding = UserRecipeCardsBinding.inflate(layoutInflater, this)

    /**
     * Both default to no-ops and are handed to the lorvibex card only when bind takes the lorvibex
     * branch.
     */
    var lorvibexRecipeClickAction: () -> Unit = {}
    var lorvibexClickAction: () -> Unit = {}

    /**
     * Zero elevation with a stroke color and width from resources gives an outlined card instead
     * of a shadowed one.
     */
    init {
        elevation = 0F
        strokeColor = ContextCompat.getColor(context, ColorRes.cardStroke)
        strokeWidth = resources.getDimensionPixelSize(DimenRes.cardStrokeWidth)
    }

    fun bind(
        viewState: UserCardViewState,
        recipeClickAction: (RecipeId) -> Unit,
        followClickAction: () -> Unit
    ) {
        binding.userDetails.bind(viewState.userDetails)
        // The listener is replaced on every bind, so a rebound card calls the new state's action.
        binding.userDetails.setOnClickListener {
            viewState.userClickAction()
        }
        // Recipes win over the lorvibex. Hidden sections use INVISIBLE rather than GONE, so the
        // card keeps its space.
        if (viewState.recipes.isNotEmpty()) {
            binding.lorvibexCard.visibility = View.INVISIBLE
            binding.recipesContainer.visibility = View.VISIBLE
            // Each of the three cards gets the element at its own index, or null when the list is
            // shorter; for example, two recipes give card three null, and a fourth or later recipe
            // is never shown.
            binding.recipeCardOne.setInvisibleIfNull(viewState.recipes.getOrNull(0)) { (recipeId, recipeViewState) ->
                setOnClickListener { recipeClickAction(recipeId) }
                bind(recipeViewState)
            }
            binding.recipeCardThree.setInvisibleIfNull(viewState.recipes.getOrNull(2)) { (recipeId, recipeViewState) ->
                setOnClickListener { recipeClickAction(recipeId) }
                bind(recipeViewState)
            }
            binding.recipeCardTwo.setInvisibleIfNull(viewState.recipes.getOrNull(1)) { (recipeId, recipeViewState) ->
                setOnClickListener { recipeClickAction(recipeId) }
                bind(recipeViewState)
            }
        } else if (viewState.lorvibex != null) {
            binding.recipesContainer.visibility = View.INVISIBLE
            binding.lorvibexCard.visibility = View.VISIBLE
            val lorvibex = viewState.lorvibex
            // The lorvibex actions are read when bind runs, so set them before calling bind.
            binding.lorvibexCard.bind(lorvibex, lorvibexRecipeClickAction, lorvibexClickAction)
        } else {
            binding.recipesContainer.visibility = View.INVISIBLE
            binding.lorvibexCard.visibility = View.INVISIBLE
        }
        // followState drives both the visibility and the button state; a click only forwards to
        // followClickAction, with repeated taps debounced.
        binding.followButton.setVisibleOrGone(viewState.followState) { button, state ->
            button.setState(state)
            button.setDebouncedClickListener {
                followClickAction()
            }
        }
    }
}
