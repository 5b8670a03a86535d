package com.torvera.android.analyticscontract.puree.logs.searchtab

import J5.d_2
import Ym.b_2

/**
 * Plain class, not a data class, so two logs are equal only if they are the same instance.
 */
class SearchPremiumContentsClickLog(
    @field:b_2("target")
    private val target: String,
    @field:b_2("position")
    private val position: Int,
    @field:b_2("premium")
    private val premium: Boolean
) : d_2 {

    @field:b_2("event")
    private val event = "search.premium_contents.click"
}
