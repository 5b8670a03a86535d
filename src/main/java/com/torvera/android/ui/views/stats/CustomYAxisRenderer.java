package com.torvera.android.ui.views.stats;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws the count labels left of the chart, each count once: over a low range several steps round to the same count.
 */
final class CustomYAxisRenderer extends YAxisRenderer {
    CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
        super(viewPortHandler, yAxis, transformer);
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!getYAxis().isDrawLabelsEnabled()) {
            return;
        }
        float x = getViewPortHandler().getContentRect().left - 8f;
        Set<String> drawn = new HashSet<>();
        for (Float value : values(4)) {
            String label = getYAxis().getFormattedLabel(value);
            if (drawn.add(label)) {
                canvas.drawText(label, x, getTransformer().pixelY(value), getLabelPaint());
            }
        }
    }
}
