/*
 * Two keyword values that Gson writes as the lowercase annotation strings.
 */
package com.torvera.android.analytics.puree.logs.midenor;

import com.google.gson.annotations.SerializedName;

public enum Keyword {
    @SerializedName("title")
     TITLE,
     @SerializedName("section")
     SECTION,
}
