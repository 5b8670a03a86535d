package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

public final class LinkClickedLog implements LogEntry {
    @b_2(value = "comment_id")
    private final String commentId;
    @b_2(value = "event")
    private final String event = "link.click";
    /**
     * The clicked link goes under the "target" key. Both it and the comment id must be non-null.
     */
    @b_2(value = "target")
    private final String linkClicked;

    public LinkClickedLog(String commentId, String linkClicked) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(linkClicked, "linkClicked");
        this.commentId = commentId;
        this.linkClicked = linkClicked;
    }
}
