/*
 * Shows a premium promotion card whose title, subtitle, illustration and call-to-action tint are
 * first taken from XML attributes and can later be replaced by bindBanner with a
 * PremiumPromotionalBanner's values. Each banner color here is a single string with no dark or
 * light variant. The public properties and setters write straight into the inflated binding, so
 * callers can also change any element on its own.
 */
package com.torvera.android.ui.views.premium.banner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import design.ColorRes
import databinding.PremiumBannerBinding
import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.promotions.PremiumPromotionalBanner
import com.google.android.material.card.MaterialCardView
import resources.ImageOptions
import resources.Layouts as LayoutRes
import resources.StyleAttrs
import resources.Styleable
import imageloader.ImageLoader

class PremiumBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleAttrs.defaultStyleAttr,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so Kotlin initializes it first and setupAttrs can already
     * write into the views.
     */
    private val binding: PremiumBannerBinding =
        PremiumBannerBinding.bind(inflate(context, LayoutRes.viewPremiumBanner, this))

    init {
        setupAttrs(attrs)
    }

    /**
     * Reads the PremiumBannerView styleable with no default style, applies each group, then
     * recycles the TypedArray, which must not be read after recycle.
     */
    private fun setupAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.PremiumBannerView,
            0,
            0
        )
        setupTitle(typedArray)
        setupSubTitle(typedArray)
        setupCallToAction(typedArray)
        setupIllustrationImageView(typedArray)
        typedArray.recycle()
    }

    private fun setupCallToAction(typedArray: TypedArray) {
        // Without the attribute the icon is tinted with ColorRes.accent; the value is a color
        // resource id resolved through ContextCompat.
        val ctaIconTint = typedArray.getResourceId(Styleable.callToActionColor, ColorRes.accent)
        setCallToActionTintColor(ContextCompat.getColor(context, ctaIconTint))
    }

    private fun setupIllustrationImageView(typedArray: TypedArray) {
        // 0 means the attribute is absent, and the illustration is then left as the layout sets
        // it.
        val illustrationDrawableRes = typedArray.getResourceId(Styleable.illustration, 0)
        val illustrationDrawable = if (illustrationDrawableRes == 0) {
            null
        } else {
            ContextCompat.getDrawable(context, illustrationDrawableRes)
        }
        illustrationDrawable?.let { setIllustration(it) }
    }

    private fun setupSubTitle(typedArray: TypedArray) {
        // A missing subtitle becomes an empty string and a missing color falls back to
        // ColorRes.defaultText; setupTitle follows the same rules.
        val subtitle = typedArray.getString(Styleable.subtitle).orEmpty()
        subtitleText = subtitle
        val subtitleColorRes = typedArray.getResourceId(
            Styleable.subtitleColor,
            ColorRes.defaultText
        )
        subtitleTextColor = ContextCompat.getColor(context, subtitleColorRes)
    }

    private fun setupTitle(typedArray: TypedArray) {
        val title = typedArray.getString(Styleable.title).orEmpty()
        titleText = title
        val titleColorRes = typedArray.getResourceId(
            Styleable.titleColor,
            ColorRes.defaultText
        )
        titleTextColor = ContextCompat.getColor(context, titleColorRes)
    }

    fun loadImage(imageLoader: ImageLoader, image: Image?) {
        imageLoader.load(image).apply(ImageOptions.options).into(binding.illustration)
    }

    /**
     * A null banner hides the card and returns; otherwise every element is overwritten, including
     * values set from XML attributes. Color.parseColor throws IllegalArgumentException on a string
     * it cannot parse.
     */
    fun bindBanner(imageLoader: ImageLoader, banner: PremiumPromotionalBanner?) {
        visibility = banner?.let { View.VISIBLE } ?: View.GONE
        if (banner == null) return
        with(binding) {
            titleText = banner.title
            titleTextColor = Color.parseColor(banner.titleColor)

            subtitleText = banner.subtitle
            subtitleTextColor = Color.parseColor(banner.subtitleColor)

            loadImage(imageLoader, banner.image)

            setCardBackgroundColor(Color.parseColor(banner.backgroundColor))

            setCallToActionTintColor(Color.parseColor(banner.buttonColor))
        }
    }

    /**
     * Takes a drawable resource id; the overload below takes a Drawable already loaded, as
     * setupIllustrationImageView passes.
     */
    fun setIllustration(drawableRes: Int) {
        binding.illustration.setImageResource(drawableRes)
    }

    fun setIllustration(drawable: Drawable) {
        binding.illustration.setImageDrawable(drawable)
    }

    var titleText: CharSequence
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    @get:ColorInt
    @setparam:ColorInt
    var titleTextColor: Int
        get() = binding.titleTextView.currentTextColor
        set(value) {
            binding.titleTextView.setTextColor(value)
        }

    var subtitleText: CharSequence
        get() = binding.subtitleTextView.text
        set(value) {
            binding.subtitleTextView.text = value
        }

    @get:ColorInt
    @setparam:ColorInt
    var subtitleTextColor: Int
        get() = binding.subtitleTextView.currentTextColor
        set(value) {
            binding.subtitleTextView.setTextColor(value)
        }

    /**
     * SRC_IN keeps the icon's shape and alpha and swaps its color for the given one.
     */
    fun setCallToActionTintColor(@ColorInt color: Int) {
        binding.callToActionIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
