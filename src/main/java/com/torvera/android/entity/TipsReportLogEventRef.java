/*
 * Single-value enum whose only constant, FEED, Gson serializes as "feed".
 */
package com.torvera.android.entity;

import com.google.gson.annotations.SerializedName;

public enum TipsReportLogEventRef {

    @SerializedName("feed")
    FEED
}
