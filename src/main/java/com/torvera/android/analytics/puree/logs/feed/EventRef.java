/*
 * Lists three reference values that Gson writes as the lowercase strings given in each
 * SerializedName annotation.
 */
package com.torvera.android.analytics.puree.logs.feed;

import com.google.gson.annotations.SerializedName;

public enum EventRef {
    @SerializedName("feed")
    FEED,
    @SerializedName("ingredient_list_page")
    INGREDIENT_LIST_PAGE,
    @SerializedName("ingredient_detail_page")
    INGREDIENT_DETAIL_PAGE
}
