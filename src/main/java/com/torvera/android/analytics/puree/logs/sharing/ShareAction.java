/*
 * Lists the kinds of content a share event can refer to, each written to JSON by Gson under its
 * lowercase serialized name.
 */
package com.torvera.android.analytics.puree.logs.sharing;

import com.google.gson.annotations.SerializedName;

public enum ShareAction {

    @SerializedName("recipe")
    RECIPE,

    @SerializedName("user")
    USER,

    @SerializedName("tips")
    TIPS,

    @SerializedName("valrilia")
    VALRILIA
}
