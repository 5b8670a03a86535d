/*
 * A banner that shows a translation notice, with an optional tappable action line and an
 * attribution image whose spacing depends on that action. setInfoMessage resolves the string
 * resources and has setInfoText build the styled text. updateAttributionLayout then shows or hides
 * the image and sets its top margin. Taps on the action text reach the caller only through the
 * onToggleTranslationClicked property.
 */
package com.torvera.android.ui.views.translate

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import databinding.TranslationInfoBannerBinding
import res.DimenRes
import res.Layouts as LayoutRes

class TranslationInfoBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val binding: TranslationInfoBannerBinding

    /**
     * Read when the action text is tapped, not when the text is built, so it may be assigned
     * before or after setInfoMessage. While it is null, a tap does nothing.
     */
    var onToggleTranslationClicked: (() -> Unit)? = null

    init {
        // View.inflate with this as root attaches the layout's views to this banner and returns
        // the banner itself, which the binding then searches for its views.
        val rootView = View.inflate(context, LayoutRes.translation_info_banner_attribution, this)
        binding = TranslationInfoBannerBinding.bind(rootView)
    }

    private fun updateAttributionLayout(showAttribution: Boolean, hasRetryText: Boolean) {
        binding.googleTranslateAttributionImageView.isVisible = showAttribution
        // The top margin is attribution_margin_top only when an action line is shown, and 0
        // otherwise.
        val labelMarginTop = if (hasRetryText) {
            resources.getDimensionPixelSize(DimenRes.attribution_margin_top)
        } else {
            0
        }

        binding.googleTranslateAttributionImageView.layoutParams.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(
                    layoutParams.marginStart,
                    labelMarginTop,
                    layoutParams.marginEnd,
                    layoutParams.bottomMargin
                )
            }
        }
    }

    private fun setInfoText(infoText: String, actionText: String) {
        binding.translationInfoTextView.apply {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onToggleTranslationClicked?.invoke()
                }
            }

            val spannableStringBuilder = SpannableStringBuilder().apply {
                append(infoText)
                // The newline is appended even when there is no action text, so the info line
                // always ends with one.
                append('\n')

                if (actionText.isNotBlank()) {
                    val underlineSpan: UnderlineSpan = UnderlineSpan()
                    // Both start indices are the length before the action is appended, so all
                    // three spans cover exactly the action text. With info text of 10 characters
                    // plus the newline, they run from 11 to 11 plus the action's length.
                    val styleSpanStartIndex = this.length
                    val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                    val clickSpanStartIndex = this.length

                    this.append(
                        actionText,
                    )

                    this.setSpan(
                        clickableSpan,
                        clickSpanStartIndex,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    this.setSpan(
                        boldSpan,
                        styleSpanStartIndex,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    this.setSpan(
                        underlineSpan,
                        styleSpanStartIndex,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }

            // An immutable copy of the built text is shown. LinkMovementMethod is what lets the
            // TextView pass taps to the ClickableSpan.
            this.text = SpannedString(spannableStringBuilder)
            this.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setInfoMessage(
        @StringRes infoTextStringRes: Int,
        @StringRes actionTextStringRes: Int?,
        showAttribution: Boolean
    ) {
        val infoText = context.getString(infoTextStringRes)
        // A null resource gives an empty action. setInfoText then skips the action line, and
        // updateAttributionLayout treats it as having no retry text.
        val actionText = actionTextStringRes?.let { context.getString(it) } ?: ""
        setInfoText(infoText, actionText)
        binding.googleTranslateAttributionImageView.isVisible = showAttribution
        updateAttributionLayout(showAttribution, actionText.isNotBlank())
    }
}
