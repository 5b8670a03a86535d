/*
 * Inflates a loading layout into this ConstraintLayout and reads its XML attributes once, during
 * construction, to set the message text, the text color and the progress indicator color. The
 * messageText property reads and writes the bound text view directly, so later changes from code
 * replace the XML value.
 */
package com.torvera.android.mise.views.loadingstate

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.ViewLoadingStateBinding
import mise.R

class LoadingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this binding must
     * stay above the init block that uses it through setupAttrs.
     */
    private val binding = ViewLoadingStateBinding.bind(View.inflate(context, R.layout.view_loading_state, this))

    init {
        setupAttrs(attrs)
    }

    var messageText: CharSequence
        set(value) {
            binding.messageText.text = value
        }
        get() = binding.messageText.text

    private fun setupAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingStateView,
            0,
            0
        ).apply {
            // Both setup calls read from the same TypedArray, so they must run before recycle();
            // nothing may read the array after it is recycled.
            setupMessageText(this)
            setupProgressIndicatorColor(this)
            recycle()
        }
    }

    private fun setupMessageText(typedArray: TypedArray) {
        // When the attribute is absent, the message falls back to an empty string.
        messageText = typedArray.getString(R.styleable.LoadingStateView_messageText) ?: ""

        // When no textColor attribute is set, getResourceId returns the default color resource,
        // which is then resolved through ContextCompat.
        val textColor =
            typedArray.getResourceId(R.styleable.LoadingStateView_textColor, R.color.loading_state_text_color)
                .let { ContextCompat.getColor(context, it) }
        binding.messageText.setTextColor(textColor)
    }

    private fun setupProgressIndicatorColor(typedArray: TypedArray) {
        val color =
            typedArray.getResourceId(R.styleable.LoadingStateView_progressIndicatorColor, R.color.loading_state_indicator_color)
                .let { ContextCompat.getColor(context, it) }
        binding.progressIndicator.setIndicatorColor(color)
    }
}
