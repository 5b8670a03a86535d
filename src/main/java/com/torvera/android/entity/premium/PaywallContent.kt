/*
 * Lists the paywall content variants, each carrying a private string equal to its own name.
 */
package com.torvera.android.entity.premium

enum class PaywallContent(private val value: String) {
    HALL_OF_FAME("HALL_OF_FAME"),
    TEASER("TEASER"),
    RE_SUBSCRIPTION("RE_SUBSCRIPTION"),
    PREMIUM_FILTERS("PREMIUM_FILTERS"),
    RELATED_RECIPES("RELATED_RECIPES")
}
