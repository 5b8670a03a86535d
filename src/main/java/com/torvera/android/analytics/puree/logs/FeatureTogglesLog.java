package com.torvera.android.analytics.puree.logs;

import logging.LogEntry;

import m70.b_2;

/**
 * Both fields are mutable strings, and nothing here checks them for null.
 */
public final class FeatureTogglesLog implements LogEntry {
    @b_2(value = "event")
    private String event;
    @b_2(value = "keyword")
    private String keyword;
}
