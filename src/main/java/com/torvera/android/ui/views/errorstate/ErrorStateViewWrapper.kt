/*
 * Wraps an ErrorStateView in a FrameLayout and configures it from XML attributes during
 * construction. Its public setters and properties pass straight through to that child. The binding
 * is inflated into this layout first, and then the init block adds the ErrorStateView so it fills
 * the frame and reads the attributes. The attribute pass ends by checking a feature toggle from an
 * injected FeatureToggleStore. That toggle decides whether the status page button stays visible
 * with a fixed label and a link.
 */
package com.torvera.android.ui.views.errorstate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.util2.DeepLinkOpener
import databinding.ErrorStateViewBinding
import app.errorview.ErrorStateView
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import uiresources.R

class ErrorStateViewWrapper(
    private val context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
    private val errorStateView: ErrorStateView = ErrorStateView(context)
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * LayoutInflater calls the two-argument constructor through reflection, and Kotlin default
     * parameters do not produce Java overloads, so this constructor is needed for XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Resolved lazily through Koin on first access, which happens at the end of setupAttrs while
     * the view is still being constructed.
     */
    private val featureTogglesRepository: FeatureToggleStore by inject()

    /**
     * Inflated with this layout as its parent, before the init block adds the ErrorStateView, and
     * exposed for callers that need the bound views.
     */
    val binding = ErrorStateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.addView(
            errorStateView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        setupAttrs(attrs)
    }

    fun setCallToActionText(@StringRes textRes: Int) {
        errorStateView.setCallToActionText(textRes)
    }

    fun setDescriptionText(@StringRes textRes: Int) {
        errorStateView.setDescriptionText(textRes)
    }

    fun setHeadlineText(@StringRes textRes: Int) {
        errorStateView.setHeadlineText(textRes)
    }

    fun setImage(@DrawableRes imageRes: Int) {
        errorStateView.setImage(imageRes)
    }

    fun setStatusPageButtonText(@StringRes textRes: Int) {
        errorStateView.setStatusPageButtonText(textRes)
    }

    var callToActionText: CharSequence
        get() = errorStateView.callToActionText
        set(value) {
            errorStateView.callToActionText = value
        }

    var descriptionText: CharSequence
        get() = errorStateView.descriptionText
        set(value) {
            errorStateView.descriptionText = value
        }

    var headlineText: CharSequence
        get() = errorStateView.headlineText
        set(value) {
            errorStateView.headlineText = value
        }

    fun setImage(drawable: Drawable?) {
        errorStateView.setImage(drawable)
    }

    var statusPageButtonText: CharSequence
        get() = errorStateView.statusPageButtonText
        set(value) {
            errorStateView.statusPageButtonText = value
        }

    /**
     * Opens the URL held in the service_status_page_url string resource; setupAttrs wires this to
     * the button only when the toggle allows it.
     */
    private fun onStatusPageButtonClicked(it: View) {
        DeepLinkOpener.openUrlFromResource(context, R.string.service_status_page_url)
    }

    var showCallToAction: Boolean
        get() = errorStateView.showCallToAction
        set(value) {
            errorStateView.showCallToAction = value
        }

    var showImage: Boolean
        get() = errorStateView.showImage
        set(value) {
            errorStateView.showImage = value
        }

    var showStatusPageButton: Boolean
        get() = errorStateView.showStatusPageButton
        set(value) {
            errorStateView.showStatusPageButton = value
        }

    fun setCallToActionButtonOnClickListener(listener: OnClickListener) {
        errorStateView.setCallToActionButtonOnClickListener(listener)
    }

    fun setCallToActionIcon(@DrawableRes iconRes: Int) {
        errorStateView.setCallToActionIcon(iconRes)
    }

    fun setStatusPageButtonOnClickListener(listener: OnClickListener) {
        errorStateView.setStatusPageButtonOnClickListener(listener)
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ErrorStateViewWrapper,
            0,
            0
        ).apply {
            // When the attributes are absent, the image and call to action default to hidden and
            // the status page button defaults to shown; a missing image is passed on as
            // ResourcesCompat.ID_NULL.
            showImage = getBoolean(R.styleable.ErrorStateViewWrapper_showImage, false)
            setImage(getResourceId(R.styleable.ErrorStateViewWrapper_image, ResourcesCompat.ID_NULL))

            // orEmpty turns a missing headline or description into an empty string, so these two
            // always overwrite ErrorStateView's current text.
            headlineText = getString(R.styleable.ErrorStateViewWrapper_headlineText).orEmpty()
            descriptionText = getString(R.styleable.ErrorStateViewWrapper_descriptionText).orEmpty()

            showCallToAction = getBoolean(R.styleable.ErrorStateViewWrapper_showCallToAction, false)
            // A blank or missing call to action text leaves ErrorStateView's current text in
            // place; only non-blank text replaces it, and the status page text below follows the
            // same rule.
            getString(R.styleable.ErrorStateViewWrapper_callToActionText).orEmpty().also {
                if (!it.isBlank()) {
                    callToActionText = it
                }
            }

            showStatusPageButton = getBoolean(R.styleable.ErrorStateViewWrapper_showStatusPageButton, true)
            getString(R.styleable.ErrorStateViewWrapper_statusPageButtonText).orEmpty().let {
                if (it.isNotBlank()) {
                    statusPageButtonText = it
                }
            }

            // Recycling here does not affect the check below, which reads showStatusPageButton
            // back through the ErrorStateView property rather than from the array.
            recycle()

            // The button stays only when the SHOW_SERVICE_STATUS_PAGE_LINK toggle is on and the
            // attributes left it shown. In that case the status_page_button_text resource replaces
            // any text set from XML. Otherwise the button is hidden whatever the attribute said.
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.SHOW_SERVICE_STATUS_PAGE_LINK) && showStatusPageButton) {
                setStatusPageButtonText(R.string.status_page_button_text)
                setStatusPageButtonOnClickListener { onStatusPageButtonClicked(it) }
            } else {
                showStatusPageButton = false
            }
        }
    }
}
