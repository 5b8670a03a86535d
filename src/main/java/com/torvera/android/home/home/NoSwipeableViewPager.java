/*
 * A ViewPager whose two touch handlers always return false without calling the superclass, so it
 * neither intercepts child touches nor scrolls pages on user drags.
 */
package com.torvera.android.home.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoSwipeableViewPager extends ViewPager {
    public NoSwipeableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
