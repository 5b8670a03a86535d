/*
 * Groups trial length, subscription months and price texts into one immutable value.
 */
package com.torvera.android.entity.premium

data class PricingDetail(
    val trialPeriod: Int,
    val subsDurationMonth: Int,
    val oneMonthPrice: String,
    val pricing: String,
    val introductoryPrice: String,
    val title: String,
    val detail: String
)
