package com.torvera.android.ui.views.stats;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the day labels under the chart, the first and the last kept inside the chart's width where the axis avoids
 * clipping them.
 */
final class CustomXAxisRenderer extends XAxisRenderer {
    CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
    }

    @Override
    protected float labelX(int index, String label) {
        float x = super.labelX(index, label);
        if (!getXAxis().isAvoidFirstLastClippingEnabled()) {
            return x;
        }
        float half = getLabelPaint().measureText(label) / 2;
        return Math.max(getViewPortHandler().getContentRect().left + half, Math.min(x, getViewPortHandler().getContentRect().right - half));
    }
}
