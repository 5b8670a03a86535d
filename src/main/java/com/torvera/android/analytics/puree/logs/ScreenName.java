/*
 * Screen names for logs, each written as its annotated string.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

public enum ScreenName {
    @SerializedName("recipe_page")
    RECIPE_VIEW,
    @SerializedName("")
    EMPTY
}
