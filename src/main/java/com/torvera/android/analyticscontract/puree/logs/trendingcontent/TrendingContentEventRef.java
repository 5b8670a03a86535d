/*
 * Names the screen an event came from; Gson writes each constant as its SerializedName string,
 * e.g. gtr_country_page.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.google.gson.annotations.SerializedName;

public enum TrendingContentEventRef {
    @SerializedName("gtr_landing_page")
    GTR_LANDING_PAGE,
    @SerializedName("gtr_country_page")
    GTR_COUNTRY_PAGE,
    @SerializedName("gtr_ingredient_page")
    GTR_INGREDIENT_PAGE,
}
