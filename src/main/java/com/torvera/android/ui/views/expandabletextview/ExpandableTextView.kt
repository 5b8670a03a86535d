/*
 * Text view that animates its height between a collapsed line limit and the full text.
 * expandWithAnimation measures the collapsed height, lifts the line limit and animates a fixed
 * pixel height up to the full measured height. collapseWithAnimation animates back down to the
 * recorded height. When an animation ends, expand or collapse restores wrap_content sizing, clears
 * the animating flag and reports the state to the callback. Text judged not to overflow switches
 * state at once, with no animation.
 */
package com.torvera.android.ui.views.expandabletextview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import uiresources.R

open class ExpandableTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * A negative value blocks both directions, because canExpand and canCollapse require it to be
     * at least 0.
     */
    private var collapsedMaxLines = 0
    /**
     * Written by expandWithAnimation with the height measured before the line limit is lifted, and
     * used by collapseWithAnimation as the height to animate down to.
     */
    private var expandedHeight = 0
    private var expanded = false
    /**
     * True while a height animation runs, so any toggle is ignored until onAnimationEnd calls
     * expand or collapse.
     */
    private var animating = false
    private val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    private var stateChangedCallback: ((Boolean) -> Unit)? = null

    companion object {}

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0)
            .apply {
                setupToggleOnClick(this)
                recycle()
            }
        // Takes the maxLines in effect after the XML attributes were applied as the initial
        // collapsed limit.
        setCollapsedMaxLines(maxLines)
        setupEllipsize()
    }

    fun setCollapsedMaxLines(collapsedMaxLines: Int) {
        this.collapsedMaxLines = collapsedMaxLines
        // Applies the limit at once without changing the expanded flag.
        maxLines = collapsedMaxLines
    }

    /**
     * Set listener that will be called when collapsing/expanding.
     *
     * @param callback listener
     */
    fun setStateChangedCallback(callback: ((Boolean) -> Unit)?) {
        stateChangedCallback = callback
    }

    /**
     * Toggle between collapsed or expanded state depending on current state.
     *
     * @return `true` if the view started expanding, `false` otherwise.
     */
    fun toggle(): Boolean {
        return if (expanded) collapseWithAnimation() else {
            expandWithAnimation()
        }
    }

    private fun collapse() {
        maxLines = collapsedMaxLines
        // Reassigning layoutParams with WRAP_CONTENT height drops any fixed height from the layout
        // params and requests a new layout.
        layoutParams.run {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = this
        }
        expanded = false
        animating = false
        notifyStateChanged()
    }

    private fun createHeightAnimator(initialHeight: Int, endHeight: Int): ValueAnimator =
        ValueAnimator.ofInt(initialHeight, endHeight).also { animator ->
            animator.addUpdateListener {
                // setHeight pins the view to an exact pixel height on every frame, which is why
                // expand later resets maxHeight and minHeight.
                setHeight(it.animatedValue as Int)
            }
            animator.interpolator = interpolator
            animator.duration = 400
        }

    private fun expand() {
        // Removes the pixel height left by the animator's last frame so the view can wrap the full
        // text.
        maxHeight = Int.MAX_VALUE
        minHeight = 0
        layoutParams.run {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = this
        }
        expanded = true
        animating = false
        notifyStateChanged()
    }

    private fun notifyStateChanged() {
        // Called only from expand and collapse, so the callback hears the final state after an
        // animation, not when it starts.
        stateChangedCallback?.invoke(expanded)
    }

    private fun setupEllipsize() {
        ellipsize = TextUtils.TruncateAt.END
    }

    private fun onToggleClicked(it: View) {
        toggle()
    }

    private fun canCollapse() = expanded && !animating && collapsedMaxLines >= 0

    private fun canExpand() = !expanded && !animating && collapsedMaxLines >= 0

    private fun setupToggleOnClick(typedArray: TypedArray) {
        // Click toggling is on unless the toggleOnClick attribute is set to false.
        if (typedArray.getBoolean(R.styleable.ExpandableTextView_toggleOnClick, true)) {
            this@ExpandableTextView.setOnClickListener {
                onToggleClicked(
                    it
                )
            }
        }
    }

    private fun isTextOverflowing(): Boolean =
        paint.measureText(text.toString()) > (measuredWidth * collapsedMaxLines)

    private fun remeasure() {
        // Measures at the current width with unbounded height, so measuredHeight becomes the
        // height the text needs under the current maxLines.
        measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    fun collapseWithAnimation(): Boolean {
        if (canCollapse()) {
            // The current expanded height is the start of the animation.
            val initialHeight = measuredHeight
            remeasure()
            if (isTextOverflowing()) {
                animating = true
                val animator = createHeightAnimator(initialHeight, expandedHeight)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        collapse()
                    }

                    override fun onAnimationRepeat(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}
                })
                animator.start()
            } else {
                collapse()
            }
        }
        // Always returns false, in line with toggle's contract that true means expanding started,
        // even when a collapse began.
        return false
    }

    fun expandWithAnimation(): Boolean {
        if (canExpand()) {
            remeasure()
            // Height under the collapsed limit, used as the start of this animation and the end of
            // the next collapse.
            expandedHeight = measuredHeight
            maxLines = Int.MAX_VALUE //Temporarily allow a huge height
            remeasure()
            // Without overflow, the view switches straight to expanded and the call still returns
            // true.
            if (isTextOverflowing()) {
                animating = true
                val initialHeight = measuredHeight
                // Animates from the collapsed height up to the full height just measured.
                val animator = createHeightAnimator(expandedHeight, initialHeight)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        expand()
                    }

                    override fun onAnimationRepeat(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}
                })
                animator.start()
            } else {
                expand()
            }
            return true
        }
        return false
    }
}
