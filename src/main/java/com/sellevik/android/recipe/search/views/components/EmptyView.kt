/*
 * Shows a placeholder made of an icon, a title, a subtitle and an action button, all inflated from
 * one layout into this LinearLayout. Construction inflates the layout and then applies optional
 * XML attributes. After that, the public setters change each child directly. Every setter looks
 * its child up by id on each call, so the view holds no child references. The text setters hide
 * their child when given null.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torvera.ui_commons.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.sellevik.android.recipe.search.views.font.Icon

class EmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Whatever toPlaceholder returns is set as text on the icon-font view, so the icon is drawn by
     * the font.
     */
    fun setIcon(icon: Icon) {
        findViewById<IconicFontTextView>(R.id.iconText)
                .text = icon.toPlaceholder()
    }

    fun setTitleText(@StringRes resId: Int) {
        setTitleText(context.getString(resId))
    }

    /**
     * Null hides the title with GONE, so it takes no space. Any non-null text, even an empty one,
     * makes it visible again. The resource overload always passes non-null text.
     */
    fun setTitleText(text: CharSequence?) {
        findViewById<TextView>(R.id.titleText).apply {
            visibility = if (text == null) View.GONE else View.VISIBLE
            setText(text)
        }
    }

    fun setSubtitleText(@StringRes resId: Int) {
        setSubtitleText(context.getString(resId))
    }

    fun setSubtitleText(text: CharSequence?) {
        findViewById<TextView>(R.id.subtitleText).apply {
            visibility = if (text == null) View.GONE else View.VISIBLE
            setText(text)
        }
    }

    fun setActionButtonText(@StringRes resId: Int) {
        setActionButtonText(context.getString(resId))
    }

    fun setActionButtonText(text: CharSequence?) {
        findViewById<TextView>(R.id.actionButton).apply {
            visibility = if (text == null) View.GONE else View.VISIBLE
            setText(text)
        }
    }

    fun setActionButtonBackground(@ColorRes resId: Int) {
        findViewById<TextView>(R.id.actionButton).setBackgroundResource(resId)
    }

    /**
     * Each call replaces the button's previous listener. The lambda is wrapped so that it receives
     * the clicked button view.
     */
    fun setActionButtonClickListener(listener: (View) -> Unit) {
        findViewById<TextView>(R.id.actionButton).setOnClickListener(ClickListener(listener))
    }

    private class ClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            listener(view)
        }
    }

    init {
        // Inflation must come before setupCustomAttrs, because that method looks up the inflated
        // children by id.
        View.inflate(context, R.layout.view_empty, this)
        setupCustomAttrs(attrs)
    }

    private fun setupCustomAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
            try {
                // Each text attribute overrides the layout only when it is present. Unlike the
                // setters, these never change visibility.
                a.getString(R.styleable.EmptyView_emptyIconText)?.let {
                    findViewById<IconicFontTextView>(R.id.iconText).text = it
                }
                a.getString(R.styleable.EmptyView_emptyTitleText)?.let {
                    findViewById<TextView>(R.id.titleText).text = it
                }
                a.getString(R.styleable.EmptyView_emptySubtitleText)?.let {
                    findViewById<TextView>(R.id.subtitleText).text = it
                }
                a.getString(R.styleable.EmptyView_emptyActionButtonTitleText)?.let {
                    findViewById<TextView>(R.id.actionButton).text = it
                }
                // A color of 0 counts as unset, so a fully transparent 0x00000000 value is also
                // ignored and the layout's background stays.
                a.getColor(R.styleable.EmptyView_emptyActionButtonColor, 0).let {
                    if (it != 0) {
                        findViewById<TextView>(R.id.actionButton).setBackgroundColor(it)
                    }
                }
                // This defaults to true, so the button is visible unless the attribute is false.
                // It runs after the button text is set, so false hides the button even when a
                // title was given.
                a.getBoolean(R.styleable.EmptyView_emptyActionButtonShow, true).let {
                    findViewById<TextView>(R.id.actionButton).visibility =
                            if (it) View.VISIBLE else View.GONE
                }
            } finally {
                // The TypedArray is recycled in finally, so it is released even if a lookup
                // throws.
                a.recycle()
            }
        }
    }
}
