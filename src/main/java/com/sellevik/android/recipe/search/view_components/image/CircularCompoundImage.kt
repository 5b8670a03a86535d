/*
 * Draws image content inside a circle fitted to the view's bounds: each onDraw rebuilds an oval
 * path, fills it with the stored MultiDrawable's paint if one was set, clips the canvas to it, and
 * only then lets ImageView draw.
 */
package com.sellevik.android.recipe.search.view_components.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class CircularCompoundImage(
    context: Context, attrs: AttributeSet
) : ImageView(context, attrs) {

    private val path = Path()
    private val ovalBounds = RectF()
    private var multiDrawable: MultiDrawable? = null

    fun setMultiDrawable(multiDrawable: MultiDrawable) {
        this.multiDrawable = multiDrawable
        setImageDrawable(multiDrawable)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            // Reset first, or each draw would add another oval to the same path.
            path.reset()

            ovalBounds.set(0f, 0f, width.toFloat(), height.toFloat())
            path.addOval(ovalBounds, Path.Direction.CW)

            multiDrawable?.let {
                canvas.drawPath(path, it.paint)
            }

            canvas.clipPath(path)

            super.onDraw(canvas)
        }
    }
}
