/*
 * Builds a reusable error screen from a headline, a description, an optional illustration and two
 * buttons, all taken from a generated view binding. XML attributes are read once, during
 * construction. After that, callers change the view through the text and image setters. Each text
 * setter also controls visibility: blank text hides its view and non-blank text shows it. The show
 * flags hold no state of their own. They read and write the child views' visibility directly, so
 * the last setter called decides whether a view is shown.
 */
package app.errorview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import databinding.ErrorStateViewBinding
import views.R

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This property must stay above the init block, because Kotlin runs initializers in source
     * order and setupAttrs writes through binding.
     */
    val binding = ErrorStateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupAttrs(attrs)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var callToActionText: CharSequence
        get() = binding.callToActionButton.text
        set(value) {
            // Visibility is derived from the text, so a blank value hides the button. Set
            // showCallToAction after this assignment to force another state.
            showCallToAction = !value.isBlank()
            return binding.callToActionButton.setText(value)
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var descriptionText: CharSequence
        get() = binding.descriptionTextView.text
        set(value) {
            // GONE rather than INVISIBLE, so a blank description takes no space in the
            // ConstraintLayout.
            binding.descriptionTextView.visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
            binding.descriptionTextView.text = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var headlineText: CharSequence
        get() = binding.headlineTextView.text
        set(value) {
            binding.headlineTextView.visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
            binding.headlineTextView.text = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var statusPageButtonText: CharSequence
        get() = binding.statusPageButton.text
        set(value) {
            // A blank value hides the status-page button, and any non-blank value makes it visible
            // again.
            showStatusPageButton = value.isNotBlank()
            binding.statusPageButton.text = value
        }

    /**
     * None of the three show flags has a backing field. A later text or image setter can overwrite
     * what was set here.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var showCallToAction: Boolean
        get() = binding.callToActionButton.isVisible
        set(value) {
            binding.callToActionButton.isVisible = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var showImage: Boolean
        get() = binding.illustrationImageView.isVisible
        set(value) {
            binding.illustrationImageView.isVisible = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var showStatusPageButton: Boolean
        get() = binding.statusPageButton.isVisible
        set(value) {
            binding.statusPageButton.isVisible = value
        }

    fun setCallToActionText(@StringRes text: Int) {
        // A resource id of 0 stands for "no text" and becomes the empty string, which the property
        // setter then hides.
        callToActionText = if (text != 0) context.getString(text) else ""
    }

    fun setDescriptionText(@StringRes text: Int) {
        descriptionText = if (text != 0) context.getString(text) else ""
    }

    fun setHeadlineText(@StringRes text: Int) {
        headlineText = if (text != 0) context.getString(text) else ""
    }

    fun setImage(imageDrawable: Drawable?) {
        // A null drawable hides the illustration, and a non-null one shows it. The showImage flag
        // is overwritten either way.
        binding.illustrationImageView.isVisible = imageDrawable != null
        binding.illustrationImageView.setImageDrawable(imageDrawable)
    }

    fun setImage(@DrawableRes imageResId: Int) {
        // An id of 0 hides the illustration. The call below still runs with that id.
        binding.illustrationImageView.isVisible = imageResId != 0
        binding.illustrationImageView.setImageResource(imageResId)
    }

    fun setStatusPageButtonText(@StringRes text: Int) {
        statusPageButtonText = if (text != 0) context.getString(text) else ""
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        // The attributes come only from the given AttributeSet and the theme, with no default
        // style attribute or resource, because both are passed as 0.
        context.obtainStyledAttributes(attrs, R.styleable.ErrorStateView, 0, 0).apply {
            // The image is set up first, then the headline and description. A missing string
            // attribute becomes the empty string, which hides that text view.
            setupIllustrationImageView(this)
            headlineText = getString(R.styleable.ErrorStateView_headlineText).orEmpty()
            descriptionText = getString(R.styleable.ErrorStateView_descriptionText).orEmpty()
            setupCallToActionButtonText(this)
            setupCallToActionButtonIcon(this)
            setupStatusPageButton(this)
            // Must come last, because the TypedArray cannot be read after it is recycled.
            recycle()
        }
    }

    private fun setupCallToActionButtonIcon(attrs: TypedArray) {
        // A missing icon attribute gives 0, which removes the icon and selects the plain padding.
        setCallToActionIcon(attrs.getResourceId(R.styleable.ErrorStateView_callToActionIcon, 0))
    }

    private fun setupCallToActionButtonText(attrs: TypedArray) {
        // Missing or blank text hides the button no matter what showCallToAction says in XML.
        attrs.getString(R.styleable.ErrorStateView_callToActionText).orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let {
                callToActionText = it
                // This overrides the visibility the text setter just applied. For example, text
                // "Retry" with showCallToAction="false" leaves the button hidden.
                showCallToAction = attrs.getBoolean(R.styleable.ErrorStateView_showCallToAction, true)
            }
            ?: run { showCallToAction = false }
    }

    private fun setupIllustrationImageView(attrs: TypedArray) {
        // The illustration is hidden when the attribute is absent (id 0) or when the drawable
        // cannot be resolved.
        attrs.getResourceId(R.styleable.ErrorStateView_illustration, 0)
            .takeIf { it != 0 }
            ?.let { AppCompatResources.getDrawable(context, it) }
            ?.let {
                setImage(it)
                // setImage has just made the image visible. The showImage attribute, defaulting to
                // true, has the final say.
                showImage = attrs.getBoolean(R.styleable.ErrorStateView_showImage, true)
            }
            ?: run { showImage = false }
    }

    private fun setupStatusPageButton(attrs: TypedArray) {
        // Unlike the call-to-action, this uses the attribute directly, defaulting to true. The
        // text is then written straight to the button, skipping the statusPageButtonText setter,
        // so blank XML text does not hide the button here.
        showStatusPageButton = attrs.getBoolean(R.styleable.ErrorStateView_showStatusPageButton, true)
        binding.statusPageButton.text = attrs.getString(R.styleable.ErrorStateView_statusPageButtonText).orEmpty()
        // The flags are assigned, not combined, so the button text is drawn underlined.
        binding.statusPageButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    fun setCallToActionButtonOnClickListener(onClickListener: OnClickListener) {
        binding.callToActionButton.setOnClickListener(onClickListener)
    }

    /**
     * Changes the icon and the start padding together. Icon id 0 selects
     * error_state_button_padding, and any other id selects error_state_button_padding_with_icon.
     */
    fun setCallToActionIcon(iconId: Int) {
        with(binding.callToActionButton) {
            setIconResource(iconId)
            val padding = this@ErrorStateView.resources.getDimensionPixelSize(
                if (iconId != 0) {
                    R.dimen.error_state_button_padding_with_icon
                } else {
                    R.dimen.error_state_button_padding
                }
            )
            // Inside with, paddingTop, paddingEnd and paddingBottom resolve to the button, so only
            // the button's start padding changes.
            ViewCompat.setPaddingRelative(this, padding, paddingTop, paddingEnd, paddingBottom)
        }
    }

    fun setStatusPageButtonOnClickListener(onClickListener: OnClickListener) {
        binding.statusPageButton.setOnClickListener(onClickListener)
    }
}
