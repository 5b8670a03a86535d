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
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This caps the lines to what fits in the given height. For example, 100px with a 24px
        // line height allows 4 lines. maxLines only ever shrinks across measures, since the old
        // value is the upper bound.
        maxLines = min(View.MeasureSpec.getSize(heightMeasureSpec) / lineHeight, maxLines)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
