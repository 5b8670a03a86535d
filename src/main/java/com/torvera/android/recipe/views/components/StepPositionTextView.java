/*
 * Renders a step number as centered white text on a drawable background, at least 24 dp wide.
 * setPosition turns an int into its decimal text.
 */
package com.torvera.android.recipe.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.modules.recipe.R;

public final class StepPositionTextView extends TextView {
    public final void setPosition(int i) {
        // Any int is shown as-is, including 0 or negatives; for example, 3 shows "3".
        setText((CharSequence) String.valueOf(i));
    }

    public StepPositionTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setBackgroundResource(R.drawable.step_position_bg);
        setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels: at density 2.0 the minimum width is 48 px, and at 1.5 it is 36
        // px, with rounding keeping it whole.
        setMinWidth(Math.round(24.0f * context.getResources().getDisplayMetrics().density));
        setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    // Default-arguments constructor: each set bit of mask makes the matching argument take its default
    public StepPositionTextView(Context context, AttributeSet attributeSet, int i, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public StepPositionTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only the style bit, so the style becomes 0 while this attribute set is kept;
        // this is the constructor that layout inflation calls.
        this(context, attributeSet, 0, 4, null);
    }
}
