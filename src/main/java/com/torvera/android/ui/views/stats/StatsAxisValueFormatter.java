package com.torvera.android.ui.views.stats;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import app.core.base.util.format.number.CountFormatter;

/**
 * The left axis's labels: the view count at that height, as the counts above the chart show it.
 */
final class StatsAxisValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return CountFormatter.format(Math.round(value));
    }
}
