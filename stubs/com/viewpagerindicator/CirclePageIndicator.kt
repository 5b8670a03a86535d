// Stand-in (README: Stand-ins): ViewPagerIndicator is built only on the old support library's ViewPager, which this
// AndroidX build does not have. Only the calls of the older onboarding intro: setViewPager and setCurrentItem; it
// draws one dot per page of the pager and fills the current page's dot.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {

    private val radius = 4 * resources.displayMetrics.density
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.GRAY; strokeWidth = radius / 2 }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private var pager: ViewPager? = null
    var currentItem = 0
        private set

    fun setViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(this)
        pager = viewPager.also { it.addOnPageChangeListener(this) }
        currentItem = viewPager.currentItem
        invalidate()
    }

    fun setCurrentItem(item: Int) {
        pager?.currentItem = item
        currentItem = item
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (radius * 3).toInt() + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: 0
        val step = radius * 3
        var x = (width - step * (count - 1)) / 2f
        val y = height / 2f
        repeat(count) { page ->
            canvas.drawCircle(x, y, radius, if (page == currentItem) fill else outline)
            x += step
        }
    }

    override fun onPageSelected(position: Int) {
        currentItem = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
