/*
 * Shows a follow state on a Material button sized from styled attributes. Construction reads the
 * attributes, which fixes whether tinting applies and, for the small size, sets the text
 * appearance and minimum width. setState then applies a FollowState's label and, with tinting on,
 * its colors, and keeps that state for the read-only getter.
 */
package com.torvera.android.ui.views.follow

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import app.ui.extensions.getColorCompat
import follow.FollowState
import resources.Attrs
import resources.Strings
import resources.Styleables
import resources.Styles

class FollowButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs, Attrs.followButtonStyle) {

    private var currentState: FollowState? = null

    val state: FollowState?
        get() = currentState

    /**
     * Declared before the init block, so it is already true when readAttributes uses it as the
     * fallback for an absent attribute.
     */
    private var tintEnabled = true

    init {
        readAttributes(context, attrs)
        // Layout previews get a FOLLOW state so the button has text and colors to show.
        if (isInEditMode) {
            setState(FollowState.FOLLOW)
        }
    }

    private fun updateMinimumWidth() {
        val textBounds = Rect()
        val followText = context.getString(Strings.followButtonMeasureText)
        paint.getTextBounds(followText, 0, followText.length, textBounds)
        // Text width plus both paddings plus the stroke on each side, e.g. 100 + 16 + 16 + 2 * 2 =
        // 136 px.
        minimumWidth = textBounds.width() + paddingStart + paddingEnd + strokeWidth * 2
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, Styleables.FollowButton, 0, 0)
        tintEnabled = array.getBoolean(Styleables.FollowButton_tintEnabled, tintEnabled)
        val size = array.getInteger(Styleables.FollowButton_buttonSize, 0)
        // The attribute is an ordinal of ButtonSize: 0 or absent is REGULAR, and 1 is SMALL.
        when (FollowButton.ButtonSize.values()[size]) {
            FollowButton.ButtonSize.REGULAR -> {
                // Regular size keeps the default style
            }
            FollowButton.ButtonSize.SMALL -> {
                TextViewCompat.setTextAppearance(this, Styles.followButtonSmall)
                // Runs after the small text appearance is set, so the paint measures the text at
                // the small size.
                updateMinimumWidth()
            }
        }
        array.recycle()
    }

    fun setState(state: FollowState) {
        this.currentState = state
        setText(state.text)
        if (tintEnabled) {
            setBackgroundColor(context.getColorCompat(state.backgroundColor))
            setTextColor(context.getColorCompat(state.textColor))
            setStrokeColorResource(state.strokeColor)
            setRippleColorResource(state.rippleColor)
        }
    }

    enum class ButtonSize {
        REGULAR, SMALL
    }
}
