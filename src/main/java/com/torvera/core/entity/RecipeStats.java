/*
 * Immutable value that Moshi fills from the stats JSON, mapping each snake_case key to a field
 * through @Json; the getters only read those fields back.
 */
package com.torvera.core.entity;

import com.squareup.moshi.Json;

/**
 * One recipe's stats as the API sends them: its counts and the graph of its views over the last 30 days (one
 * "label,count" row a day, see app.core.base.util.format.GraphDataParser).
 */
public final class RecipeStats {
    @Json(name = "view_count")
    private final int viewCount;
    @Json(name = "bookmark_count")
    private final int bookmarkCount;
    @Json(name = "print_count")
    private final int printCount;
    @Json(name = "photo_report_count")
    private final int photoReportCount;
    @Json(name = "like_count")
    private final int likeCount;
    /**
     * Moshi leaves a field at its default when its key is missing, so a count becomes 0 and
     * graphData null.
     */
    @Json(name = "graph_data")
    private final String graphData;

    /**
     * Builds stats directly, taking the six values in field order.
     */
    public RecipeStats(int viewCount, int bookmarkCount, int printCount, int photoReportCount, int likeCount, String graphData) {
        this.viewCount = viewCount;
        this.bookmarkCount = bookmarkCount;
        this.printCount = printCount;
        this.photoReportCount = photoReportCount;
        this.likeCount = likeCount;
        this.graphData = graphData;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public int getPrintCount() {
        return printCount;
    }

    public int getPhotoReportCount() {
        return photoReportCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getGraphData() {
        return graphData;
    }
}
