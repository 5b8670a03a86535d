package com.torvera.android.analyticscontract.puree.logs.searchtab

import J5.d_2
import Ym.b_2

class SearchPremiumContentsShowLog(
    @field:b_2("enabled_features")
    private val enabledFeatures: String,
    @field:b_2("premium")
    private val premium: Boolean
) : d_2 {

    /**
     * Same for every instance; only enabledFeatures and premium vary.
     */
    @field:b_2("event")
    private val event = "search.premium_contents.show"
}
