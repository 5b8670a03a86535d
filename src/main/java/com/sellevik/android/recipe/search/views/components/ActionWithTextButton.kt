/*
 * A LinearLayout button with an icon text and a title, inflated from a layout and set up from XML
 * attributes. At construction, setupCustomAttrs writes the icon text, title, rounded background
 * and text color straight to the child views. After that, assigning title or iconText updates the
 * matching text view and hides it when the new text is blank.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.PaintDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torvera.ui_commons.R
import kotlinx.android.synthetic.main.button_action_with_text.view.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ActionWithTextButton @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating in init, before the delegated properties below, means the child views exist
        // when those properties read their starting text.
        View.inflate(context, R.layout.button_action_with_text, this)

        if (attrs != null) {
            setupCustomAttrs(attrs)
        }
    }

    fun setTextColor(color: Int) {
        actionIconText.setTextColor(color)
        actionTitleText.setTextColor(color)
    }

    /**
     * The starting value is the text already set from XML, and no afterChange runs for it, so
     * visibility stays as inflated until the first assignment.
     */
    var title: CharSequence by TitleDelegate(actionTitleText.text)
    var iconText: CharSequence by IconTextDelegate(actionIconText.text)

    private fun setupCustomAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ActionWithTextButton, 0, 0)

        actionIconText.text = typedArray.getString(R.styleable.ActionWithTextButton_iconText)
        actionTitleText.text = typedArray.getString(R.styleable.ActionWithTextButton_titleText)

        // A resource id of -1 means backgroundColor is missing, and setCornerBackground then keeps
        // the current background.
        setCornerBackground(typedArray.getDimensionPixelOffset(R.styleable.ActionWithTextButton_cornerRadius, 0),
            typedArray.getResourceId(R.styleable.ActionWithTextButton_backgroundColor, -1))

        // The hasValue check keeps the layout's own colors when no textColor is given, instead of
        // applying the fallback 0, which is transparent.
        if (typedArray.hasValue(R.styleable.ActionWithTextButton_textColor)) {
            setTextColor(typedArray.getColor(R.styleable.ActionWithTextButton_textColor, 0))
        }

        typedArray.recycle()
    }

    private fun setCornerBackground(cornerRadius: Int, backgroundColorResId: Int) {
        if(backgroundColorResId == -1) {
            return
        }
        val drawable = PaintDrawable()

        drawable.setCornerRadius(cornerRadius.toFloat())
        // SRC_ATOP paints the resolved color only over the drawable's own shape, so the rounded
        // corners stay.
        drawable.setColorFilter(ContextCompat.getColor(context, backgroundColorResId), PorterDuff.Mode.SRC_ATOP)

        background = drawable
    }

    private inner class TitleDelegate(initialValue: CharSequence): ObservableProperty<CharSequence>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence, newValue: CharSequence) {
            actionTitleText.text = newValue
            // isBlank also treats whitespace-only text as empty and hides the view.
            actionTitleText.visibility = if (actionTitleText.text.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private inner class IconTextDelegate(initialValue: CharSequence): ObservableProperty<CharSequence>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence, newValue: CharSequence) {
            actionIconText.text = newValue
            actionIconText.visibility = if (actionIconText.text.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
