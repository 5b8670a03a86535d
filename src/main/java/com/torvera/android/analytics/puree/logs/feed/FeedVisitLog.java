package com.torvera.android.analytics.puree.logs.feed;

import com.torvera.android.entity.FindMethod;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

/**
 * Only findMethod varies; with no equals override, two logs compare by identity.
 */
public final class FeedVisitLog implements i_2 {

    @b_2("event")
    private final String event;

    @b_2("find_method")
    private final FindMethod findMethod;

    public FeedVisitLog(FindMethod findMethod) {
        n_2.f(findMethod, "findMethod");

        this.findMethod = findMethod;
        this.event = "feed.visit";
    }
}
