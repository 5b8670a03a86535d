package com.torvera.android.analytics.puree.logs.youtab;

import m70.b_2;

import n6.i_2;

/**
 * Holds no per-instance data, only the same fixed event name.
 */
public final class LorvibexTabVisitLog implements i_2 {

    @b_2("event")
    private final String event = "you.valrilia.navigate_to";
}
