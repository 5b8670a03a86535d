/*
 * Shows a recipe's statistics: five formatted counters, a click handler on the like counter, and a
 * line chart built from parsed graph rows. bindStats drives the flow: it fills the text views,
 * clears the chart, reapplies chart settings in setupChart, and passes the parsed rows to
 * setGraphStats. setGraphStats turns rows into entries, raises small values through clampEntries
 * and picks sparse labels through extractLabels. It then configures axes and custom renderers in
 * setupXAxis before setting the data. Every child view is reached through findCachedViewById,
 * which keeps lookups in viewCache for the life of this view.
 */
package com.torvera.android.ui.views.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.torvera.core.entity.RecipeStats;
import app.core.base.util.format.GraphDataParser;
import app.core.base.util.format.number.CountFormatter;
import app.core.ui.ColorRes;
import app.core.ui.IdRes;
import app.core.ui.LayoutRes;
import app.core.ui.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatsView extends FrameLayout {
    /**
     * Line thickness, fixed at 3 by the constructor. It is used both as the data set's stroke
     * width and, halved, as a factor in the clamp floor.
     */
    private final float lineWidth;
    // Views looked up by id, filled on first access.
    private HashMap viewCache;

    /**
     * The first call for an id runs findViewById and stores the result. A stored null is not
     * reused: get returns null again, so the lookup repeats on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Default-argument bridge: bit 2 of mask drops the attribute set, bit 4 the style attribute.
    public StatsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker constructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StatsView(Context context, AttributeSet attributeSet) {
        // Mask 4 forces defStyleAttr to 0 while keeping the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public StatsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.lineWidth = 3.0f;
        // Inflates the layout with this view as parent, so every IdRes id used later resolves
        // among these children.
        View.inflate(context, LayoutRes.view_stats, this);
    }

    /**
     * Safe to call again with new stats: the counters are overwritten, the like listener replaces
     * the previous one, and the chart is cleared and set up again before new data is added.
     */
    public final void bindStats(RecipeStats recipeStats, Function1<? super View, Unit> onLikeClick) {
        TextView textView = (TextView) findCachedViewById(IdRes.viewsCountTextView);
        textView.setText(CountFormatter.format(recipeStats.getViewCount()));
        textView = (TextView) findCachedViewById(IdRes.bookmarkCountTextView);
        textView.setText(CountFormatter.format(recipeStats.getBookmarkCount()));
        textView = (TextView) findCachedViewById(IdRes.printCountTextView);
        textView.setText(CountFormatter.format(recipeStats.getPrintCount()));
        textView = (TextView) findCachedViewById(IdRes.photoReportCountTextView);
        textView.setText(CountFormatter.format(recipeStats.getPhotoReportCount()));
        textView = (TextView) findCachedViewById(IdRes.likeCountTextView);
        textView.setText(CountFormatter.format(recipeStats.getLikeCount()));
        ((LinearLayout) findCachedViewById(IdRes.likeCountContainer)).setOnClickListener(new LikeClickListener(onLikeClick));
        ((LineChart) findCachedViewById(IdRes.graphView)).clear();
        setupChart();
        // Each parsed row is a string array, read later as label at index 0 and numeric value at
        // index 1.
        setGraphStats(CollectionsKt.toMutableList(GraphDataParser.INSTANCE.parse(recipeStats.getGraphData())));
    }

    /**
     * Turns off zoom, scaling, dragging and highlighting so the chart cannot be moved by touch.
     * fitScreen then resets any viewport zoom left from earlier.
     */
    private final void setupChart() {
        ((LineChart) findCachedViewById(IdRes.graphView)).setDescription("");
        LineChart lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        Context context = getContext();
        // This text appears when the chart has no data, which is the case after bindStats clears
        // it and the parsed rows are empty.
        lineChart.setNoDataText(context.getResources().getString(StringRes.chart_no_data));
        ((LineChart) findCachedViewById(IdRes.graphView)).setDrawBorders(false);
        ((LineChart) findCachedViewById(IdRes.graphView)).setGridBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        ((LineChart) findCachedViewById(IdRes.graphView)).setPinchZoom(false);
        lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        lineChart.setDoubleTapToZoomEnabled(false);
        ((LineChart) findCachedViewById(IdRes.graphView)).setScaleEnabled(false);
        lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        lineChart.setDragEnabled(false);
        LineChart lineChart2 = (LineChart) findCachedViewById(IdRes.graphView);
        lineChart2.setHighlightEnabled(false);
        ((LineChart) findCachedViewById(IdRes.graphView)).fitScreen();
    }

    private final void setGraphStats(List<String[]> list) {
        // No rows leave the cleared chart showing its no-data text.
        if (list.isEmpty()) {
            return;
        }
        List<Entry> arrayList = new ArrayList<>();
        int length = list.size();
        int index = 0;
        // The x index is the row's position and the y value is column 1. A non-numeric value makes
        // Float.parseFloat throw NumberFormatException, and a row with fewer than two elements
        // throws ArrayIndexOutOfBoundsException.
        while (index < length) {
            String[] strArr = list.get(index);
            float parseFloat = Float.parseFloat(strArr[1]);
            arrayList.add(new Entry(parseFloat, index));
            index++;
        }
        // Entries go through clampEntries before the data set is built, so the drawn values can be
        // higher than the parsed ones.
        LineDataSet lineDataSet = new LineDataSet(clampEntries(arrayList, this.lineWidth), getResources().getString(StringRes.last_30_days_view));
        lineDataSet.setColor(ContextCompat.getColor(getContext(), ColorRes.orange));
        lineDataSet.setAxisDependency(AxisDependency.LEFT);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        // The same lineWidth fed to clampEntries sets the stroke, keeping the floor in step with
        // the line thickness.
        lineDataSet.setLineWidth(this.lineWidth);
        lineDataSet.setDrawFilled(true);
        List<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        // The label list has one entry per row, matching the x indices, but most entries are
        // empty.
        List<String> extractLabels = extractLabels(list);
        LineData lineData = new LineData(extractLabels, dataSets);
        // The axes and renderers are configured before setData and invalidate, so the first draw
        // already uses them.
        setupXAxis(0, 12);
        LineChart lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        lineChart.setData(lineData);
        ((LineChart) findCachedViewById(IdRes.graphView)).invalidate();
    }

    // Raises every value to a minimum derived from the largest value, the chart height and the line width.
    private final List<Entry> clampEntries(List<? extends Entry> list, float lineWidth) {
        // Collections.max needs a non-empty list; setGraphStats returns before this for no rows.
        Entry entry = Collections.max(list, (Comparator) EntryValueComparator.instance);
        // The largest value sets the scale of the floor. With a max of 0, the floor is 0 and
        // nothing changes.
        float val = entry.getVal();
        LineChart lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        // Reads the declared layout height, not the measured one. A negative value such as
        // MATCH_PARENT makes the divisor negative. With a positive max, the floor is then negative
        // and every value stays as it is.
        ViewGroup.LayoutParams layoutParams = lineChart.getLayoutParams();
        // Floor value is max / convertDpToPixel(height) * (lineWidth / 2) * 1.2. With lineWidth 3 the factor
        // is 1.8, so a max of 100 and convertDpToPixel(height) of 200 give a floor of 0.9.
        float dpToPixel = (val / Utils.convertDpToPixel(layoutParams.height)) * (lineWidth / 2) * 1.2f;
        List<Entry> arrayList = new ArrayList<>();
        for (Entry entry2 : list) {
            // Only the value is raised and the x index is kept. With a floor of 0.9, a value of 0
            // becomes 0.9 while a value of 5 stays 5.
            arrayList.add(new Entry(Math.max(entry2.getVal(), dpToPixel), entry2.getXIndex()));
        }
        return arrayList;
    }

    // Keeps the label only at indices 0, 6, 13, 20 and 27; all other positions get an empty label.
    private final List<String> extractLabels(List<String[]> list) {
        List<String> arrayList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String label;
            String[] strArr = list.get(i);
            // For 30 rows this gives five labels, at positions 0, 6, 13, 20 and 27, and rows 28
            // and 29 stay unlabelled. With 10 rows, only rows 0 and 6 get labels.
            if (ArraysKt.contains(new Integer[]{Integer.valueOf(0), Integer.valueOf(6), Integer.valueOf(13), Integer.valueOf(20), Integer.valueOf(27)}, Integer.valueOf(i))) {
                label = strArr[0];
            } else {
                label = "";
            }
            arrayList.add(label);
        }
        return arrayList;
    }

    private final void setupXAxis(int labelsToSkip, int labelSpacing) {
        LineChart lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        // A skip count of 0 asks the library to drop no labels, leaving the sparse choice to
        // extractLabels.
        xAxis.setLabelsToSkip(labelsToSkip);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), ColorRes.snow));
        xAxis.setSpaceBetweenLabels(labelSpacing);
        xAxis.setAvoidFirstLastClipping(true);
        // The label height is written straight to the public field, set to 15.
        xAxis.mLabelHeight = 15;
        xAxis.setGridLineWidth(1.5f);
        xAxis.setAxisLineWidth(1.5f);
        lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setGridColor(ContextCompat.getColor(getContext(), ColorRes.snow));
        axisLeft.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
        // Left-axis tick values are formatted by StatsAxisValueFormatter.
        axisLeft.setValueFormatter(new StatsAxisValueFormatter());
        axisLeft.setGridLineWidth(1.5f);
        axisLeft.setAxisLineWidth(1.5f);
        lineChart = (LineChart) findCachedViewById(IdRes.graphView);
        YAxis axisRight = lineChart.getAxisRight();
        // The right axis is fully hidden, since the data set is bound to the left axis.
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        LineChart lineChart2 = (LineChart) findCachedViewById(IdRes.graphView);
        LineChart lineChart3 = (LineChart) findCachedViewById(IdRes.graphView);
        ViewPortHandler viewPortHandler = lineChart3.getViewPortHandler();
        LineChart lineChart4 = (LineChart) findCachedViewById(IdRes.graphView);
        XAxis xAxis2 = lineChart4.getXAxis();
        LineChart lineChart5 = (LineChart) findCachedViewById(IdRes.graphView);
        LineChart lineChart6 = (LineChart) findCachedViewById(IdRes.graphView);
        YAxis axisLeft2 = lineChart6.getAxisLeft();
        Transformer transformer = lineChart5.getTransformer(axisLeft2.getAxisDependency());
        // Replaces the default x-axis renderer with one built from this chart's viewport handler,
        // its x axis and the transformer for the left axis dependency.
        lineChart2.setXAxisRenderer(new CustomXAxisRenderer(viewPortHandler, xAxis2, transformer));
        lineChart3 = (LineChart) findCachedViewById(IdRes.graphView);
        LineChart lineChart7 = (LineChart) findCachedViewById(IdRes.graphView);
        ViewPortHandler viewPortHandler2 = lineChart7.getViewPortHandler();
        lineChart6 = (LineChart) findCachedViewById(IdRes.graphView);
        axisLeft2 = lineChart6.getAxisLeft();
        lineChart5 = (LineChart) findCachedViewById(IdRes.graphView);
        LineChart lineChart8 = (LineChart) findCachedViewById(IdRes.graphView);
        YAxis axisLeft3 = lineChart8.getAxisLeft();
        transformer = lineChart5.getTransformer(axisLeft3.getAxisDependency());
        // Replaces the left y-axis renderer, using the same viewport handler, the left axis and
        // its transformer.
        lineChart3.setRendererLeftYAxis(new CustomYAxisRenderer(viewPortHandler2, axisLeft2, transformer));
    }
}
