/*
 * Shows a single scrolling row of Material chips built from ChipItem values, with style, spacing
 * and an optional icon read from XML attributes. setChips or setChipsWithClickHandler stores the
 * tap handler and rebuilds every chip. A chip's click reaches that handler with its item and list
 * index, but only when the chip is not already selected. onScrollChanged also runs two optional
 * one-shot callbacks: one on the first scroll, and one when the row's right edge comes into view.
 */
package com.torvera.android.ui.views.chipcarousel

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import chips.ChipItem
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import res.ChipCarouselStyleable
import res.ChipStyles
import res.DimenRes

class ChipCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyleAttr) {

    private val chipGroup: ChipGroup
    private var chipStyleResId: Int = 0
    private var chipSpacingResId: Int = DimenRes.chipSpacing
    private var chipIconResId: Int = 0
    private var onScrollOnceAction: (() -> Unit)? = null
    private var onReachedEndAction: (() -> Unit)? = null

    /**
     * Read at tap time, so the handler stored by the latest setChips call is the one used.
     */
    private var chipClickListener: (chipItem: ChipItem, atIndex: Int) -> Unit =
        { _: ChipItem, _: Int ->

        }

    /**
     * Attributes must be read before createChipGroup, because the group's spacing comes from
     * chipSpacingResId; a missing chipStyle falls back to the default chip style.
     */
    init {
        context.obtainStyledAttributes(
            attributeSet,
            ChipCarouselStyleable.ChipCarousel,
            0,
            0
        ).run {
            chipStyleResId = getResourceId(
                ChipCarouselStyleable.ChipCarousel_chipStyle,
                ChipStyles.defaultChip
            )
            chipSpacingResId = getResourceId(ChipCarouselStyleable.ChipCarousel_chipSpacing, DimenRes.chipSpacing)
            chipIconResId = getResourceId(ChipCarouselStyleable.ChipCarousel_chipIcon, 0)
            recycle()
        }
        chipGroup = createChipGroup()
        addView(chipGroup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    fun setChips(
        chipItems: List<ChipItem>,
        onClick: (chipItem: ChipItem) -> Unit
    ) {
        setChipsWithClickHandler(chipItems) { chip, _ ->
            onClick(chip)
        }
    }

    fun setChipsWithClickHandler(
        chipItems: List<ChipItem>,
        onClick: (chipItem: ChipItem, atIndex: Int) -> Unit
    ) {
        this.chipClickListener = onClick

        renderChips(chipItems)
    }

    private fun renderChips(chipItems: List<ChipItem>) {
        // Clearing first makes each call a full replacement; an empty list leaves an empty row.
        chipGroup.removeAllViews()
        chipItems.forEachIndexed { index, chipItem ->
            chipGroup.addView(
                createChip(chipItem, index),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun createChip(
        chipInfo: ChipItem,
        atIndex: Int
    ) = Chip(context).apply {
        applyChipStyle(this)
        // Each chip needs its own id so the single-selection group can track which one is checked.
        id = ViewCompat.generateViewId()
        isSelected = chipInfo.isSelected
        text = chipInfo.text

        if (chipIconResId != 0) {
            isChipIconVisible = true
            chipIcon = AppCompatResources.getDrawable(context, chipIconResId)
        }

        setOnClickListener {
            onChipTapped(chipInfo, atIndex, it)
        }
    }

    private fun onChipTapped(chipItem: ChipItem, atIndex: Int, view: View) {
        // isSelected comes from the item, so tapping the chip that is already marked selected does
        // nothing.
        if (!view.isSelected) {
            chipClickListener.invoke(chipItem, atIndex)
        }
    }

    private fun createChipGroup() = ChipGroup(context).apply {
        tag = "ingredientCookingSectionChipGroup"
        chipSpacingHorizontal = resources.getDimensionPixelSize(chipSpacingResId)
        isSingleLine = true
        isSingleSelection = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs once on the first scroll change, then clears itself so later scrolls skip it.
        onScrollOnceAction?.let {
            it.invoke()
            onScrollOnceAction = null
        }
        onReachedEndAction?.let {
            // The last child is the chip group, so this measures how far its right edge lies past
            // the visible end. With right 1200, width 400 and scrollX 800 the result is 0, and the
            // callback fires once.
            val view = getChildAt(childCount-1)
            val viewDangerZone = view.right - (width + scrollX)
            if (viewDangerZone <= 0) {
                it.invoke()
                onReachedEndAction = null
            }
        }
    }

    private fun applyChipStyle(chip: Chip) {
        if (chipStyleResId != 0) {
            val chipDrawable = ChipDrawable.createFromAttributes(
                chip.context,
                null,
                0,
                chipStyleResId
            )

            chip.setChipDrawable(chipDrawable)

            // If the style has no readable text color, the chip keeps its default text color but
            // still uses the styled drawable.
            try {
                val ta = chip.context.obtainStyledAttributes(
                    chipStyleResId,
                    intArrayOf(android.R.attr.textColor)
                )
                val textColor = ta.getColorStateList(0)
                ta.recycle()

                chip.setTextColor(textColor)
            } catch (ignored: Resources.NotFoundException) {
                // Do nothing
            }
        }
    }

    companion object
}
