/*
 * Shows an error or empty state made of an illustration, a headline, a description and a
 * call-to-action button. It can be configured from XML attributes at inflation or later through
 * the public setters. Each text setter hides its view when the text is blank, and each image
 * setter hides the image when there is nothing to show, so a caller supplies only what should be
 * visible. The init block reads the styleable attributes once, after the binding has inflated the
 * child views.
 */
package com.torvera.android.mise.views.errorstate

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import databinding.ErrorStateViewBinding
import mise.R

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ErrorStateViewBinding = ErrorStateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Must stay below the binding property: initializers run in declaration order, and the
        // attribute setup writes into the inflated views.
        setupAttrs(attrs)
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        // use recycles the TypedArray after the block, even if a setter throws.
        context.obtainStyledAttributes(attrs, R.styleable.ErrorStateView, 0, 0).use { array ->
            setupIllustrationImageView(array)
            headlineText = array.getString(R.styleable.ErrorStateView_headlineText).orEmpty()
            descriptionText = array.getString(R.styleable.ErrorStateView_descriptionText).orEmpty()
            setupCallToActionButtonText(array)
            setupCallToActionButtonIcon(array)
        }
    }

    private fun setupCallToActionButtonIcon(array: TypedArray) {
        val callToActionIconResource = array.getResourceId(R.styleable.ErrorStateView_callToActionIcon, 0)
        setCallToActionIcon(callToActionIconResource)
    }

    private fun setupCallToActionButtonText(array: TypedArray) {
        val callToActionText = array.getString(R.styleable.ErrorStateView_callToActionText).orEmpty()
        if (callToActionText.isNotBlank()) {
            // The setter already makes the button visible for non-blank text. The next line then
            // lets showCallToAction set to false hide it again, so these two lines must stay in
            // this order.
            this.callToActionText = callToActionText
            showCallToAction = array.getBoolean(R.styleable.ErrorStateView_showCallToAction, true)
        } else {
            // Without text the button is hidden, whatever showCallToAction says.
            showCallToAction = false
        }
    }

    private fun setupIllustrationImageView(array: TypedArray) {
        val illustrationResourceId = array.getResourceId(R.styleable.ErrorStateView_illustration, 0)
        // A missing attribute yields 0, which is not a resource id, so it maps to no drawable
        // instead of calling getDrawable.
        val illustrationDrawable = if (illustrationResourceId != 0) {
            ContextCompat.getDrawable(context, illustrationResourceId)
        } else {
            null
        }
        if (illustrationDrawable != null) {
            // setImage makes the view visible, and showImage may then hide it, so the attribute
            // overrides the default of true.
            setImage(illustrationDrawable)
            showImage = array.getBoolean(R.styleable.ErrorStateView_showImage, true)
        } else {
            showImage = false
        }
    }

    /**
     * Maps 0 to an empty string, which the text setters treat as blank, so their view is hidden;
     * for example, setHeadlineText(0) hides the headline.
     */
    private fun resolveString(stringResource: Int) =
        if (stringResource != 0) {
            context.getString(stringResource)
        } else {
            ""
        }

    var showCallToAction: Boolean
        get() = binding.callToActionButton.isVisible
        set(value) {
            binding.callToActionButton.isVisible = value
        }

    var showImage: Boolean
        get() = binding.illustrationImageView.isVisible
        set(value) {
            binding.illustrationImageView.isVisible = value
        }

    fun setCallToActionIcon(@DrawableRes icon: Int) {
        val callToActionButton = binding.callToActionButton
        callToActionButton.setIconResource(icon)
        // With an icon, the button gets the larger start padding; with 0, which clears the icon,
        // it gets the medium one. Only the start padding changes, and the other three sides are
        // kept.
        val dimenPadding = (if (icon != 0) R.dimen.default_large_padding else R.dimen.default_medium_padding)
        ViewCompat.setPaddingRelative(
            callToActionButton,
            resources.getDimensionPixelSize(dimenPadding),
            callToActionButton.paddingTop,
            callToActionButton.paddingEnd,
            callToActionButton.paddingBottom
        )
    }

    var callToActionText: CharSequence
        get() = binding.callToActionButton.text
        set(value) {
            // Setting blank text hides the button, overriding an earlier showCallToAction of true.
            showCallToAction = value.isNotBlank()
            binding.callToActionButton.text = value
        }

    var descriptionText: CharSequence
        get() = binding.descriptionTextView.text
        set(value) {
            binding.descriptionTextView.isVisible = value.isNotBlank()
            binding.descriptionTextView.text = value
        }

    var headlineText: CharSequence
        get() = binding.headlineTextView.text
        set(value) {
            binding.headlineTextView.isVisible = value.isNotBlank()
            binding.headlineTextView.text = value
        }

    fun setImage(drawable: Drawable?) {
        binding.illustrationImageView.isVisible = drawable != null
        binding.illustrationImageView.setImageDrawable(drawable)
    }

    fun setImage(@DrawableRes drawableRes: Int) {
        // 0 clears the image and hides the view.
        binding.illustrationImageView.isVisible = drawableRes != 0
        binding.illustrationImageView.setImageResource(drawableRes)
    }

    fun setCallToActionText(@StringRes callToActionStringRes: Int) {
        callToActionText = resolveString(callToActionStringRes)
    }

    fun setDescriptionText(@StringRes descriptionTextRes: Int) {
        descriptionText = resolveString(descriptionTextRes)
    }

    fun setHeadlineText(@StringRes headlineTextRes: Int) {
        headlineText = resolveString(headlineTextRes)
    }

    /**
     * Replaces any listener set earlier on the button.
     */
    fun setCallToActionButtonOnClickListener(onClickListener: OnClickListener) {
        binding.callToActionButton.setOnClickListener(onClickListener)
    }
}
