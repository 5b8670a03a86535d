/*
 * Shows an empty state made of an icon, a title, a subtitle and an action button, inflated from
 * one layout into this LinearLayout. Construction inflates the layout and then applies optional
 * XML attributes for the image, texts, button colour and button visibility, in that order. The
 * public setters change the same children at runtime, looking each one up by id on every call. A
 * null text passed to a setter hides its view. Attribute values never hide a text view.
 */
package com.torvera.android.ui.views.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.common.android.ui.views.R
import com.google.android.material.button.MaterialButton
import extensions.colorFromAttr

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come first, because every attribute helper finds its child view by id.
        inflate(context, R.layout.empty_view, this)
        setupCustomAttrs(attrs)
    }

    @SuppressLint("Recycle")
    private fun setupCustomAttrs(attrs: AttributeSet?) {
        // Without attributes, the layout's own defaults are kept and the action button stays as
        // the layout defines it.
        attrs ?: return

        context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0).apply {
            // If one step throws, the steps after it are skipped, so a failed image read also
            // leaves the texts, colour and button visibility unset. recycle still runs afterwards.
            try {
                setupCustomImageAttrs(this)
                setupCustomTextAttrs(this)
                setupCustomColorAttrs(this)
                // The default of true shows the button when the attribute is absent.
                val showActionButton = getBoolean(R.styleable.EmptyView_showActionButton, true)
                findViewById<MaterialButton>(R.id.actionButton).isVisible = showActionButton
            } catch (e: Exception) {
                // Nothing to show.
            }
            recycle()
        }
    }

    private fun setupCustomColorAttrs(typedArray: TypedArray) {
        // The default 0 is also fully transparent black, so an explicitly transparent colour is
        // treated as absent and the button keeps its theme background.
        val actionButtonBackgroundColor = typedArray.getColor(R.styleable.EmptyView_actionButtonBackgroundColor, 0)
        if (actionButtonBackgroundColor != 0) findViewById<MaterialButton>(R.id.actionButton).setBackgroundColor(actionButtonBackgroundColor)
    }

    private fun setupCustomImageAttrs(typedArray: TypedArray) {
        // -1 marks a missing attribute, and the image then stays as the layout defines it.
        typedArray.getResourceId(R.styleable.EmptyView_iconDrawable, -1).also { resId ->
            if (resId != -1) findViewById<ImageView>(R.id.iconImageView).setImageDrawable(AppCompatResources.getDrawable(context, resId))
        }
    }

    private fun setupCustomTextAttrs(typedArray: TypedArray) {
        // A missing string leaves the layout text and never hides the view, unlike the setters.
        typedArray.getString(R.styleable.EmptyView_titleText)?.also {
            findViewById<TextView>(R.id.titleTextView).text = it
        }
        typedArray.getString(R.styleable.EmptyView_subtitleText)?.also {
            findViewById<TextView>(R.id.subtitleTextView).text = it
        }
        typedArray.getString(R.styleable.EmptyView_actionButtonText)?.also {
            findViewById<MaterialButton>(R.id.actionButton).text = it
        }
    }

    fun setActionButtonText(text: CharSequence?) {
        findViewById<MaterialButton>(R.id.actionButton).apply {
            // A null text hides the button, while any non-null text, even an empty one, shows it.
            isVisible = text != null
            this.text = text
        }
    }

    fun setIconDrawable(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.iconImageView).setImageResource(resId)
    }

    /**
     * tintColor is a theme attribute id, resolved to a colour through colorFromAttr. Passing 0
     * clears any tint.
     */
    fun setIconTint(@AttrRes tintColor: Int) {
        val iconTint = if (tintColor != 0) {
            ColorStateList.valueOf(context.colorFromAttr(tintColor))
        } else {
            null
        }
        ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.iconImageView), iconTint)
    }

    fun setSubtitleText(text: CharSequence?) {
        findViewById<TextView>(R.id.subtitleTextView).apply {
            isVisible = text != null
            this.text = text
        }
    }

    fun setTitleText(text: CharSequence?) {
        findViewById<TextView>(R.id.titleTextView).apply {
            isVisible = text != null
            this.text = text
        }
    }
}
