/*
 * Rounded image view whose height is its measured width times ratioForHeight. onMeasure keeps the
 * width the superclass measured and replaces the height. The ratio comes from the ratioForHeight
 * XML attribute, which defaults to 1, or from setRatioForHeight, which also asks for a redraw and
 * a new layout pass.
 */
package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import com.torvera.android.ui.commons.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedRatioImageView extends RoundedImageView {
    /**
     * Stays 0 when the view has no attrs, so its measured height is 0 until setRatioForHeight is
     * called.
     */
    private float ratioForHeight;

    public RoundedRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        applyAttributes(attrs);
    }

    private final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedRatioImageView, 0, 0);
            // Going through the setter applies the same invalidate and requestLayout as a later
            // change would.
            setRatioForHeight(typedArray.getFloat(R.styleable.RoundedRatioImageView_ratioForHeight, 1.0f));
            typedArray.recycle();
        }
    }

    public final float getRatioForHeight() {
        return this.ratioForHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Example: width 300 with ratio 0.75 gives height 225, and the int cast truncates, so 301
        // × 0.75 = 225.75 also gives 225; the height spec is not consulted.
        setMeasuredDimension(measuredWidth, (int) (((float) measuredWidth) * this.ratioForHeight));
    }

    public final void setRatioForHeight(float value) {
        this.ratioForHeight = value;
        invalidate();
        // requestLayout is needed because the ratio changes the measured height; invalidate on its
        // own would only redraw.
        requestLayout();
    }

    public RoundedRatioImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RoundedRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 4 from the two-argument constructor replaces defStyleAttr with 0 and keeps attrs.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
