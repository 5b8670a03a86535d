/*
 * Builds a dismissible banner from a bound layout whose message, two buttons and optional icon are
 * filled from XML attributes during construction. The init block applies the attributes first,
 * then clips the outline to the view bounds and gives the negative button a default listener that
 * hides the banner. Callers can change the text and icon later or replace either button's
 * listener. A missing positive label removes that button, while a missing negative label leaves
 * the layout's own text in place.
 */
package com.torvera.android.ui.views.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.android.ui.views.R
import app.common.android.ui.views.databinding.BannerBinding

class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout's children children of this view, and
     * declaring it before init ensures the bindings exist when the attributes are applied.
     */
    private val binding = BannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupAttrs(attrs)
        outlineProvider = ViewOutlineProvider.BOUNDS
        // Passing another listener to setOnNegativeButtonClick replaces this one, so the banner
        // then stays visible unless the new listener hides it.
        setOnNegativeButtonClick { hideBanner(this) }
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        binding.bannerTextView.text = typeArray.getString(R.styleable.BannerView_title).orEmpty()
        setupPositiveButton(typeArray.getString(R.styleable.BannerView_positiveButtonText))
        setupNegativeButton(typeArray.getString(R.styleable.BannerView_negativeButtonText))

        // getResourceId returns the default 0 when the icon attribute is absent, and takeIf drops
        // that case so the icon view keeps its layout visibility.
        typeArray.getResourceId(R.styleable.BannerView_icon, 0).takeIf { it != 0 }?.also { setIcon(it) }

        typeArray.recycle()
    }

    private fun setupNegativeButton(buttonText: CharSequence?) {
        // The negative button is never hidden, and a blank label keeps whatever text the layout
        // defines.
        if (!buttonText.isNullOrBlank()) {
            binding.bannerNegativeButton.text = buttonText
        }
    }

    private fun setupPositiveButton(buttonText: CharSequence?) {
        if (buttonText.isNullOrBlank()) {
            binding.bannerPositiveButton.visibility = View.GONE
        } else {
            binding.bannerPositiveButton.text = buttonText
        }
    }

    fun setText(text: CharSequence) {
        binding.bannerTextView.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // Forcing VISIBLE lets an icon set at runtime appear even when the layout starts with it
        // hidden.
        binding.bannerIconImageView.visibility = View.VISIBLE
        binding.bannerIconImageView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    fun setOnNegativeButtonClick(listener: OnClickListener) {
        binding.bannerNegativeButton.setOnClickListener(listener)
    }

    fun setOnPositiveButtonClick(listener: OnClickListener) {
        binding.bannerPositiveButton.setOnClickListener(listener)
    }

    companion object {

        private fun hideBanner(banner: Banner) {
            // GONE also frees the banner's layout space, so neighbouring views move into it.
            banner.visibility = View.GONE
        }
    }
}
