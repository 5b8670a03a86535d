/*
 * Records a link click as the fixed event "link.click", with the comment id and the clicked link.
 * The link is serialized under "target" rather than under its field name.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class LinkClickedLog implements AnalyticsLog {
    @SerializedName(value = "comment_id")
    private final String commentId;
    @SerializedName(value = "event")
    private final String event = "link.click";
    @SerializedName(value = "target")
    private final String linkClicked;

    public LinkClickedLog(String commentId, String linkClicked) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(linkClicked, "linkClicked");
        this.commentId = commentId;
        this.linkClicked = linkClicked;
    }
}
