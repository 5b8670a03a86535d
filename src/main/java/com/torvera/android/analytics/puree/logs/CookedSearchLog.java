package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;

import logging.LogEntry;

import m70.b_2;

/**
 * The fields are not final. Page is an int, so it is never null.
 */
public final class CookedSearchLog implements LogEntry {
    @b_2(value = "event")
    private String event;
    @b_2(value = "find_method")
    private FindMethod findMethod;
    @b_2(value = "keyword")
    private String keyword;
    @b_2(value = "page")
    private int page;
}
