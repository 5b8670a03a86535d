package com.torvera.android.entity;

import m70.b_2;

/**
 * Single-constant enum, so FEED is the only value this type can carry.
 */
public enum TipsReportLogEventRef {

    @b_2("feed")
    FEED
}
