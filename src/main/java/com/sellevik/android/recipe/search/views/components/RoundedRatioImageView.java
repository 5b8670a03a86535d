/*
 * Rounded image view whose measured height is its measured width times a ratio. The ratio comes
 * from the ratioForHeight XML attribute or from setRatioForHeight, and onMeasure applies it after
 * the parent's measure. With the Context-only constructor the ratio stays 0 until set.
 */
package com.sellevik.android.recipe.search.views.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torvera.ui_commons.R;
import com.makeramen.RoundedImageView;

public class RoundedRatioImageView extends RoundedImageView {
    private float ratio;

    public RoundedRatioImageView(Context context) {
        super(context);
    }

    public RoundedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RoundedRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The product is truncated to an int: width 300 with ratio 0.75 gives 225, and ratio 0.333
        // gives 99.
        setMeasuredDimension(width, (int) (width * ratio));
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedRatioImageView, 0, 0);
        // A missing attribute gives 1, which makes the view square.
        ratio = a.getFloat(R.styleable.RoundedRatioImageView_ratioForHeight, 1f);
        a.recycle();
    }

    public float getRatioForHeight() {
        return ratio;
    }

    public void setRatioForHeight(float ratio) {
        this.ratio = ratio;
        invalidate();
        // requestLayout makes onMeasure run again with the new ratio; invalidate alone would only
        // redraw at the old size.
        requestLayout();
    }
}
