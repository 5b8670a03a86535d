/*
 * Pairs a query string, empty by default, with an optional referral code.
 */
package com.torvera.android.entity.premium

data class PaywallContentParameters(
    val query: String = "",
    val referralCode: PremiumReferralCode? = null
)
