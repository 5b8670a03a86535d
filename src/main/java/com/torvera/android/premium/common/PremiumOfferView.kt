/*
 * Renders a premium offer into an inflated view binding. render passes the optional header, price
 * title and struck-through subtitle through setVisibleOrGone, and it always sets the footer text.
 */
package com.torvera.android.premium.common

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.layoutInflater
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone
import bindings2.DividerListBinding
import premium.offer.PremiumOfferViewState

class PremiumOfferView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = DividerListBinding.inflate(layoutInflater, this)

    init {
        // This runs once at construction and ORs the flag into the existing ones, so other paint
        // flags are kept and every later render of this view stays struck through.
        binding.thirdTextView.paintFlags =
            binding.thirdTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun render(state: PremiumOfferViewState) {
        binding.secondTextView.setVisibleOrGone(state.header) { view, text -> view.setTextResolved(text) }
        binding.fourthTextView.setVisibleOrGone(state.priceTitle) { view, text -> view.setTextResolved(text) }
        binding.thirdTextView.setVisibleOrGone(state.strikeThroughSubtitle) { view, text -> view.setTextResolved(text) }
        binding.firstTextView.setTextResolved(state.footer)
    }
}
