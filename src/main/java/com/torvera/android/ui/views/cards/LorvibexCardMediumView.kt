/*
 * Binds a lorvibex card view state into a flat, stroked Material card. The card shows the lorvibex
 * image and message above the linked recipe's title, author name and author image. The layout is
 * inflated once at construction. bind only sets images, texts and two click listeners, so it can
 * run again on a reused card.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.binding.ProfileBinding
import app.coil.withLorvibexImage
import app.coil.withUserImageSmall
import app.feed.cards.LorvibexCardMediumViewState
import app.resources.ColorRes
import app.resources.DimenRes
import app.ui.extensions.layoutInflater
import coil3.load
import coil3.request.allowHardware
import com.google.android.material.card.MaterialCardView

/**
 * Lorvibex card without reactions. Unlike LorvibexCardLargeView.bind, the recipe action comes
 * before the lorvibex action.
 */
class LorvibexCardMediumView : MaterialCardView {

    private val binding = ProfileBinding.inflate(layoutInflater, this)

    /**
     * Same flat, stroked look as the large lorvibex card.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        elevation = 0f
        setStrokeColor(ContextCompat.getColor(context, ColorRes.cardStroke))
        strokeWidth = resources.getDimensionPixelSize(DimenRes.cardStrokeWidth)
    }

    fun bind(
        viewState: LorvibexCardMediumViewState,
        recipeClickAction: () -> Unit,
        lorvibexClickAction: () -> Unit,
    ) = with(binding) {
        // extras opens the recipe and container opens the lorvibex; each call replaces the
        // previous listener rather than adding another.
        extras.setOnClickListener { recipeClickAction() }
        container.setOnClickListener { lorvibexClickAction() }
        // allowHardware(false) makes Coil decode to a software bitmap instead of a hardware one.
        icon.load(viewState.lorvibexImage) {
            allowHardware(false)
            withLorvibexImage()
        }
        name.text = viewState.lorvibexMessage
        note.text = viewState.recipeTitle
        avatar.load(viewState.recipeAuthorImage) {
            allowHardware(false)
            withUserImageSmall()
        }
        label.text = viewState.recipeAuthorName
    }
}
