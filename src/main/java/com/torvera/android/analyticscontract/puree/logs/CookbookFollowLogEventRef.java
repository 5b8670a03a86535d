/*
 * Places where a cookbook follow can happen. Gson writes each constant as its annotated lowercase
 * string.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.google.gson.annotations.SerializedName;

public enum CookbookFollowLogEventRef {
    @SerializedName("cookbook_tab")
    COOKBOOK_TAB,

    @SerializedName("cookbook_followers_screen")
    COOKBOOK_FOLLOWERS_SCREEN,

    @SerializedName("network_feed")
    NETWORK_FEED,
};
