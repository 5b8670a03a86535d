package com.torvera.android.analytics.puree.logs;

import logging.LogEntry;

import m70.b_2;

/**
 * The find method is held as a plain string, not as a FindMethod.
 */
public final class FeedAllCaughtUpReachedLog implements LogEntry {
    @b_2(value = "event")
    private String event;
    @b_2(value = "find_method")
    private String findMethodString;
    @b_2(value = "position")
    private int position;
}
