/*
 * Mirrors a ViewPager for right-to-left layouts: when AppFeatures.rtlChecker reports RTL,
 * setAdapter wraps the caller's adapter in ReversedPagerAdapter, which maps page index p to count
 * - p - 1. The pager's public position methods apply the same mapping, so callers keep using
 * logical indexes. Page change listeners are wrapped in ReversedPageChangeListener and fake drags
 * are negated. While an RTL adapter is set and the view is attached, an AdapterChangeObserver
 * calls updateCount on data changes, which jumps the pager with settingCurrentItem raised so
 * wrapped listeners stay silent.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import androidx.collection.ArrayMap
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.sellevik.android.recipe.search.AppFeatures

class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Maps each caller listener to the wrapper actually registered with the base pager, so
     * removeOnPageChangeListener can remove that wrapper; entries exist only for listeners added
     * while RTL.
     */
    private val listenerMap: MutableMap<OnPageChangeListener, ReversedPageChangeListener> = ArrayMap(1)

    /**
     * True only during setCurrentItemWithoutNotification; ReversedPageChangeListener drops every
     * callback while it is set.
     */
    private var settingCurrentItem = false

    /**
     * Re-registers the observer after a detach; the adapterObserver == null check in
     * registerAdapterObserver keeps it from being added twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerAdapterObserver(super.getAdapter())
    }

    private var adapterObserver: DataSetObserver? = null

    override fun onDetachedFromWindow() {
        unregisterAdapterObserver()
        super.onDetachedFromWindow()
    }

    /**
     * Register adapter observer so that ReversedPagerAdapter can update itself when the adapter changed
     */
    private fun registerAdapterObserver(adapter: PagerAdapter?) {
        // Only reversed adapters get an observer; the updateCount that follows picks up a count
        // change made while no observer was registered, such as while detached.
        if (adapter is ReversedPagerAdapter && adapterObserver == null) {
            val observer = AdapterChangeObserver(adapter)
            adapter.registerDataSetObserver(observer)
            adapterObserver = observer

            adapter.updateCount()
        }
    }

    /**
     * Destroy the adapter observer
     */
    private fun unregisterAdapterObserver() {
        // Uses super.getAdapter() because the overridden getAdapter returns the inner adapter,
        // which would fail the ReversedPagerAdapter check.
        val adapter = super.getAdapter()
        if (adapter is ReversedPagerAdapter && adapterObserver != null) {
            adapterObserver?.let(adapter::unregisterDataSetObserver)
            adapterObserver = null
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(mirrorPosition(item), smoothScroll)
    }

    override fun getCurrentItem(): Int {
        return mirrorPosition(super.getCurrentItem())
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(mirrorPosition(item))
    }

    /**
     * Works in both directions because the mapping is its own inverse: with 5 pages, 1 becomes 5 -
     * 1 - 1 = 3 and 3 becomes 1. Negative positions and LTR pass through; in RTL with no adapter
     * the result is 0.
     */
    private fun mirrorPosition(position: Int): Int {
        if (position >= 0 && AppFeatures.rtlChecker.isRtl()) {
            return adapter?.let { it.count - position - 1 } ?: 0
        }

        return position
    }

    override fun getAdapter(): PagerAdapter? {
        val ret = super.getAdapter()

        return when (ret) {
            is ReversedPagerAdapter -> ret.getInnerAdapter() ?: ret
            else -> ret
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        unregisterAdapterObserver()

        val shouldHandleRtl = adapter != null && AppFeatures.rtlChecker.isRtl()
        val realAdapter = if (shouldHandleRtl) {
            adapter?.let { ReversedPagerAdapter(it) }
        } else {
            adapter
        }

        // Registered before super.setAdapter; previousCount still equals count here, so the
        // updateCount inside registration does not move the pager.
        if (shouldHandleRtl) {
            registerAdapterObserver(realAdapter)
        }

        super.setAdapter(realAdapter)

        // Logical page 0 becomes the base pager's last index (count - 1) through the
        // setCurrentItem override, and wrapped listeners are not told.
        if (shouldHandleRtl) {
            setCurrentItemWithoutNotification(0)
        }
    }

    /**
     * In RTL, fakeDragBy(10f) reaches the base pager as fakeDragBy(-10f), matching the reversed
     * page order.
     */
    override fun fakeDragBy(firedOrientation: Float) {
        val giantsBigFishAreToBlameForThisSection = if (AppFeatures.rtlChecker.isRtl()) {
            -firedOrientation
        } else {
            firedOrientation
        }

        super.fakeDragBy(giantsBigFishAreToBlameForThisSection)
    }

    /**
     * Goes through the overridden setCurrentItem, so position is a logical index and gets
     * mirrored.
     */
    private fun setCurrentItemWithoutNotification(position: Int) {
        settingCurrentItem = true
        setCurrentItem(position, false)
        settingCurrentItem = false
    }

    /**
     * In RTL the base pager receives a ReversedPageChangeListener wrapper remembered in
     * listenerMap; in LTR the listener is added as is.
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val newListener = if (AppFeatures.rtlChecker.isRtl()) {
            val realListener = ReversedPageChangeListener(listener)
            listenerMap[listener] = realListener
            realListener
        } else {
            listener
        }

        super.addOnPageChangeListener(newListener)
    }

    /**
     * Falls back to the listener itself when no wrapper is stored, e.g. for one added while LTR.
     */
    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val newListener = if (AppFeatures.rtlChecker.isRtl()) {
            listenerMap.remove(listener) ?: listener
        } else {
            listener
        }

        super.removeOnPageChangeListener(newListener)
    }

    /**
     * Reverse adapter by mirroring the positions passed to getPageTitle, getPageWidth,
     * getItemPosition, instantiateItem, destroyItem and setPrimaryItem.
     * When the item count changes it moves the pager quietly to the last known page.
     */
    private inner class ReversedPagerAdapter(adapter: PagerAdapter) : DelegatingPagerAdapter(adapter) {

        /**
         * Count seen at construction or the last updateCount; updateCount compares against it, and
         * setPrimaryItem mirrors with it.
         */
        private var previousCount = adapter.count

        override fun getPageTitle(position: Int): CharSequence? {
            return super.getPageTitle(mirrorPosition(position))
        }

        override fun getPageWidth(position: Int): Float {
            return super.getPageWidth(mirrorPosition(position))
        }

        /**
         * Negative results such as POSITION_NONE and POSITION_UNCHANGED are flags, not indexes, so
         * only non-negative results are mirrored.
         */
        override fun getItemPosition(item: Any): Int {
            val ret = super.getItemPosition(item)

            return when {
                ret >= 0 -> mirrorPosition(ret)
                else -> ret
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, mirrorPosition(position))
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, mirrorPosition(position), obj)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Mirrors with previousCount rather than the current count: with previousCount 4,
            // position 0 reaches the inner adapter as 3.
            super.setPrimaryItem(container, previousCount - position - 1, obj)
        }

        /**
         * This is inverse of the mirrorPosition method in RtlViewPager class
         */
        private fun mirrorPosition(position: Int): Int {
            return this.count - position - 1
        }

        /**
         * When the count differs from previousCount it jumps quietly to logical index
         * previousCount - 1, floored at 0 and mirrored with the new count: growing from 3 to 5
         * pages targets logical 2, base index 5 - 2 - 1 = 2.
         */
        fun updateCount() {
            val newCount = this.count

            if (newCount != previousCount) {
                setCurrentItemWithoutNotification(Math.max(0, previousCount - 1))
                previousCount = newCount
            }
        }
    }

    /**
     * Reverse the page change listener so it returns mirrored positions and offsets while scrolling.
     * Events are not passed on while the current item is being set without notification.
     */
    private inner class ReversedPageChangeListener(private val delegate: OnPageChangeListener) : OnPageChangeListener {

        private var lastPosition = -1

        /**
         * Between pages the base pager reports the left page p with offset f; mirrored, the left
         * page is mirror(p + 1) and the offset 1 - f. With 5 pages, p = 1 and f = 0.25 reach the
         * delegate as 2 and 0.75; at rest p = 1 arrives as 3. Pixel offsets pass through
         * unchanged.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!settingCurrentItem) {
                lastPosition = if (positionOffset == 0f && positionOffsetPixels == 0) {
                    mirrorPosition(position)
                } else {
                    mirrorPosition(position + 1)
                }

                delegate.onPageScrolled(
                        lastPosition,
                        if (positionOffset > 0) 1 - positionOffset else positionOffset,
                        positionOffsetPixels)
            }
        }

        override fun onPageSelected(position: Int) {
            if (!settingCurrentItem) {
                delegate.onPageSelected(mirrorPosition(position))
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (!settingCurrentItem) {
                delegate.onPageScrollStateChanged(state)
            }
        }

        /**
         * Uses the overridden getAdapter, i.e. the inner adapter's count; with no adapter the
         * position is returned unchanged.
         */
        private fun mirrorPosition(position: Int): Int {
            return adapter?.let { mirror -> mirror.count - 1 - position } ?: position
        }
    }

    /**
     * Bridges data changes to the wrapper: each onChanged recounts through updateCount.
     */
    private class AdapterChangeObserver(private val adapter: ReversedPagerAdapter) : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            adapter.updateCount()
        }
    }

    /**
     * Delegating PagerAdapter that simply pass method call to the inner adapter.
     */
    open inner class DelegatingPagerAdapter protected constructor(private val innerAdapter: PagerAdapter) : PagerAdapter() {

        fun getInnerAdapter(): PagerAdapter = innerAdapter

        override fun getCount(): Int {
            return innerAdapter.count
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return innerAdapter.isViewFromObject(view, obj)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return innerAdapter.getPageTitle(position)
        }

        override fun getPageWidth(position: Int): Float {
            return innerAdapter.getPageWidth(position)
        }

        override fun getItemPosition(item: Any): Int {
            return innerAdapter.getItemPosition(item)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return innerAdapter.instantiateItem(container, position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            innerAdapter.destroyItem(container, position, obj)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            innerAdapter.setPrimaryItem(container, position, obj)
        }

        /**
         * Observers go onto the inner adapter, so notifyDataSetChanged on the caller's adapter
         * reaches AdapterChangeObserver without the wrapper re-notifying.
         */
        override fun registerDataSetObserver(observer: DataSetObserver) {
            innerAdapter.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            innerAdapter.unregisterDataSetObserver(observer)
        }

        override fun saveState(): Parcelable? {
            return innerAdapter.saveState()
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            innerAdapter.restoreState(state, loader)
        }

        override fun startUpdate(container: ViewGroup) {
            innerAdapter.startUpdate(container)
        }

        override fun finishUpdate(container: ViewGroup) {
            innerAdapter.finishUpdate(container)
        }
    }
}
