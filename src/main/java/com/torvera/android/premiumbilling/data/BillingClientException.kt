/*
 * Exception holding the billing response code; its message adds the debug text and product ids.
 */
package com.torvera.android.premiumbilling.data

class BillingClientException(
	val responseCode: Int,
	debugErrorMessage: String,
	productIdList: List<String> = emptyList()
) : RuntimeException("BillingClient.BillingResponseCode: $responseCode, DebugMessage: $debugErrorMessage, productIdList: $productIdList")
