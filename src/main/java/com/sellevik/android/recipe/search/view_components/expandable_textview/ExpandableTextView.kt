/*
 * A LinearLayout that shows a text limited by its layout and, only when the text is actually
 * truncated, reveals a "more" view whose click animates the text open to its full height.
 * configure sets both texts and then defers the truncation check with post, because no layout
 * exists before the view is laid out. expandText is the step shared by the truncated and
 * untruncated paths. onExpanded is either passed on to the height animation or called directly.
 */
package com.sellevik.android.recipe.search.view_components.expandable_textview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torvera.view_components.R
import com.sellevik.android.recipe.search.utils.extensions.animateHeight
import com.sellevik.android.recipe.search.utils.extensions.animateVisibility
import com.sellevik.android.recipe.search.view_components.extensions.blink
import kotlinx.android.synthetic.main.view_expandable_text.view.*

class ExpandableTextView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        inflate(context, R.layout.view_expandable_text, this)
    }

    fun hideExpandableText() {
        expandableTextView.visibility = View.GONE
    }

    fun configure(
        expandableText: String,
        moreText: String = resources.getString(R.string.hint_desc_recipe),
        onExpanded: () -> Unit = {},
        duration: Long = 200
    ) {
        expandableTextView.text = expandableText
        moreTextView.text = moreText
        // Truncation can only be checked once the text has been laid out
        expandableTextView.post {
            // Without a layout no decision is made, so neither the "more" view nor onExpanded is
            // triggered; only the blink below still runs.
            if (expandableTextView.layout != null) {
                if (expandableTextView.isEllipsized()) {
                    moreTextView.animateVisibility(true, duration)
                    moreTextView.setOnClickListener {
                        // Turning clicking off keeps a second tap from restarting the expansion
                        // while the animation runs.
                        moreTextView.isClickable = false
                        // Pinning the height to the current measured size stops the view from
                        // jumping to full height when expandText lifts the line limit, so the
                        // animation can grow it from here.
                        expandableTextView.layoutParams.height = expandableTextView.measuredHeight
                        expandText()
                        // Posting again waits for a new layout pass, so layout.height is the fully
                        // expanded text's height, used as the animation target.
                        expandableTextView.post {
                            expandableTextView.animateHeight(
                                expandableTextView.layout.height,
                                duration,
                                {
                                    // no-op
                                },
                                onExpanded
                            )
                        }
                        moreTextView.animateVisibility(false, duration)
                    }
                } else {
                    // Text that already fits is still expanded, and onExpanded fires at once
                    // inside this posted block, with no animation.
                    expandText()
                    onExpanded()
                }
            }
            expandableTextView.blink(3)
        }
    }

    private fun expandText() {
        expandableTextView.setTextIsSelectable(false)
        // Together with the null ellipsize, this removes both the line limit and the ellipsis.
        expandableTextView.maxLines = Int.MAX_VALUE
        expandableTextView.ellipsize = null
    }
}
