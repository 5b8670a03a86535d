package com.torvera.android.ui.views.stats;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Orders chart entries by their value, so that Collections.max finds the highest day.
 */
final class EntryValueComparator implements Comparator<Entry> {
    static final EntryValueComparator instance = new EntryValueComparator();

    @Override
    public int compare(Entry first, Entry second) {
        return Float.compare(first.getVal(), second.getVal());
    }
}
