/*
 * Exception carrying the BillingClient response code in its message.
 */
package com.torvera.android.premium.billing.data

class BillingClientException(private val responseCode: Int) :
    RuntimeException("BillingClient.BillingResponseCode: $responseCode")
