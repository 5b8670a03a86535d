package com.torvera.android.ui.views.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

class MaxLinesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var configuredMaxLines = maxLines

    override fun setMaxLines(maxLines: Int) {
        configuredMaxLines = maxLines
        super.setMaxLines(maxLines)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This caps the lines to what fits in the given height. For example, 100px with a 24px
        // line height allows 4 lines. The configured maxLines is the upper bound, and an
        // unspecified height applies no cap.
        super.setMaxLines(
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) configuredMaxLines
            else min(View.MeasureSpec.getSize(heightMeasureSpec) / lineHeight, configuredMaxLines)
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
