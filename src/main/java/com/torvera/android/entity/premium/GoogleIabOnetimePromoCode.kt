/*
 * Pairs a one-time promo code, kept private, with the URL where it is redeemed.
 */
package com.torvera.android.entity.premium

data class GoogleIabOnetimePromoCode(
    private val promoCode: String,
    val redeemUrl: String
)
