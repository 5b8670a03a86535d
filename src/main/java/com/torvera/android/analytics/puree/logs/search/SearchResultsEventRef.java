/*
 * Single-value ref enum; Gson writes its only constant as "search".
 */
package com.torvera.android.analytics.puree.logs.search;

import com.google.gson.annotations.SerializedName;

public enum SearchResultsEventRef {
    @SerializedName(value = "search")
    SEARCH
}
